package app.model.scan;

public final class ScanState {
    public ScanState(boolean enabled2, int count2) {
        this.enabled = enabled2;
        this.count = count2;
    }

    // bit 0 of mask selects the default for enabled (true), bit 1 the default for count (0)
    public ScanState(boolean enabled2, int count2, int mask) {
        // For example, mask 3 yields enabled=true and count=0 whatever values are passed.
        this((mask & 1) != 0 ? true : enabled2, (mask & 2) != 0 ? 0 : count2);
    }

    public boolean enabled;

    public int count;
}
