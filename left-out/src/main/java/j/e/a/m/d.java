/*
 * Holds the UCropView passed to its constructor in a final field.
 */
package j.e.a.m;

import com.yalantis.ucrop.view.UCropView;

public class d implements j.e.a.i.c {
    public final UCropView a;

    public d(UCropView cropView) {
        this.a = cropView;
    }
}
