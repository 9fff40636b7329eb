/*
 * Holds one ScanState per banner or native slot. Each passes mask 3, so every state starts with
 * enabled true and count 0, whatever the first two arguments say.
 */
package app.model.scan;

public final class ScanSettings {
    public ScanState homeBanner = new ScanState(false, 0, 3);
    public ScanState historyBanner = new ScanState(false, 0, 3);
    public ScanState generateBanner = new ScanState(false, 0, 3);
    public ScanState moreBanner = new ScanState(false, 0, 3);
    public ScanState detailBanner = new ScanState(false, 0, 3);
    public ScanState imageCodeBanner = new ScanState(false, 0, 3);
    public ScanState giftNative = new ScanState(false, 0, 3);
    public ScanState viewCodeNative = new ScanState(false, 0, 3);
}
