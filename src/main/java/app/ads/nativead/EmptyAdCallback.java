/*
 * Subclass of p.a whose only override, a, does nothing.
 */
package app.ads.nativead;

import j.c.b.d.a.p;

public final class EmptyAdCallback extends p.a {

    @Override
    public void a() {
        // do nothing
    }

}
