package j.c.b.d.a;

/** Stand-in for the ads library's ad error: a code, b message, c domain. */
public class k_2 {
    public final int a;
    public final String b;
    public final String c;

    public k_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }
}
