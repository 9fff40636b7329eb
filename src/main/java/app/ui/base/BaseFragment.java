/*
 * Base for fragments that inflate a layout chosen by the subclass, log their class name once the
 * host activity is created, and drop per-view state when the view is destroyed. Subclasses supply
 * getLayoutId and clearViews, and onDestroyView calls clearViews after the superclass call.
 */
package app.ui.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import common.util.text.helpers.StringUtils;

public abstract class BaseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String msg = StringUtils.newBuilder("").append(getClass().getSimpleName()).toString();
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.d("ScanDebug", msg);
    }

    /**
     * Called from onDestroyView so that references to the old view hierarchy are released.
     */
    public abstract void clearViews();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
