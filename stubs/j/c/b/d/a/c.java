package j.c.b.d.a;

/**
 * Stand-in for the ads library's ad listener (no registry serves it), under the shortened name the
 * program calls it by: A loaded, G opened, j closed, o clicked, t failed, u impression.
 */
public abstract class c {
    public void A() {
    }

    public void G() {
    }

    public void j() {
    }

    public void o() {
    }

    public void t(k_2 error) {
    }

    public void u() {
    }
}
