package j.c.b.d.a.u;

/** Stand-in for the ads library's adapter status: c0() description, e0() latency. */
public class a {
    private final String description;
    private final int latency;

    public a(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String c0() {
        return description;
    }

    public int e0() {
        return latency;
    }
}
