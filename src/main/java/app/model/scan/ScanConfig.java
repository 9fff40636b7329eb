/*
 * Wraps one ScanSettings, created fresh with each ScanConfig.
 */
package app.model.scan;

public final class ScanConfig {
    public final ScanSettings settings = new ScanSettings();

    public ScanConfig() {
    }
}
