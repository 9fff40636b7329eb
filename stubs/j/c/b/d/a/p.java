package j.c.b.d.a;

/** Stand-in for the ads library's video controller: a() has video, b(callbacks) sets the callbacks. */
public class p {
    private a callbacks;

    public boolean a() {
        // Always false here, unlike the ads library, which reports whether the ad has video.
        return false;
    }

    public void b(a callbacks) {
        this.callbacks = callbacks;
    }

    /** Video lifecycle callbacks: a() when the video ends. */
    public abstract static class a {
        public void a() {
        }
    }
}
