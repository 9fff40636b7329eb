package app.history.fragment;

import android.content.DialogInterface;

import app.ui.util.CoroutinesKt;

import g.a.a.l_2;
import g.a.a1;
import g.a.r;
import g.a.t;
import g.a.y;

/**
 * Confirms "delete all history". The dialog closes first, then the deletion runs as a coroutine.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        HistoryViewModel viewModel = HistoryFragment.getViewModel(this.fragment);
        // The view model's coroutine scope is kept as a tag; create it on first use
        t scope = (t) viewModel.a("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (scope == null) {
            // On first use a new scope is built and stored under the same key, so later clicks
            // reuse one scope tied to this view model.
            a1 job = new a1(null);
            r dispatcher = y.a;
            m.k.f context = m.k.f.a.a_2.d(job, l_2.b_4.C());
            Object tagged = viewModel.c("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new i.p.c(context));
            scope = (t) tagged;
        }
        // Each confirmation starts a separate DeleteAllTask.
        CoroutinesKt.launch(scope, y.b, null, new DeleteAllTask(viewModel, null), 2, null);
    }

    public DeleteConfirmListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
