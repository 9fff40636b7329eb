package app.ui.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import m.m.b.j_2;

/**
 * Base for screens whose layout comes from getLayoutId. Subclasses must also drop any cached view
 * references in clearViews.
 */
public abstract class BaseFragment extends Fragment {
    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j_2.d(inflater, "inflater");
        // Inflated without attaching; the fragment framework attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    @Override
    public void H(Bundle savedInstanceState) {
        this.G = true;
        String msg = j.a.a.a.a.l("").append(getClass().getSimpleName()).toString();
        j_2.d(msg, "msg");
        Log.d("ScanDebug", msg);
    }

    public abstract void clearViews();

    @Override
    public void S() {
        this.G = true;
        // Cached views are released here, so a later layout is looked up afresh instead of reusing
        // views from the old one.
        clearViews();
    }
}
