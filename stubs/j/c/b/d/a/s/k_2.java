package j.c.b.d.a.s;

import android.graphics.drawable.Drawable;

import j.c.b.d.a.p;

/**
 * Stand-in for the ads library's unified native ad, under its shortened name: a() destroy,
 * b() advertiser, c() body, d() call to action, e() headline, f() price, g() stars, h() store,
 * i() video controller. The stand-in ad server never delivers one.
 */
public abstract class k_2 {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract p i();

    public abstract Object getMediaContent();

    public abstract Image getIcon();

    /** An image asset of the ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** Called with each loaded native ad. */
    public interface a {
        void e(k_2 ad);
    }
}
