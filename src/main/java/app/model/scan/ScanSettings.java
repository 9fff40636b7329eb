package app.model.scan;

public final class ScanSettings {
    /**
     * Mask 3 overrides both arguments, so every option starts enabled with count 0.
     */
    public ScanState option1 = new ScanState(false, 0, 3);
    public ScanState option2 = new ScanState(false, 0, 3);
    public ScanState option3 = new ScanState(false, 0, 3);
    public ScanState option4 = new ScanState(false, 0, 3);
    public ScanState option5 = new ScanState(false, 0, 3);
    public ScanState option6 = new ScanState(false, 0, 3);
    public ScanState option7 = new ScanState(false, 0, 3);
    public ScanState option8 = new ScanState(false, 0, 3);
}
