/*
 * Holds the UCropView passed to its constructor in a final field.
 */
package j.e.a.m;

import com.yalantis.ucrop.view.UCropView;

public class e implements j.e.a.i.d {
    public final UCropView a;

    public e(UCropView cropView) {
        this.a = cropView;
    }
}
