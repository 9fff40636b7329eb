package app.history.fragment;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Confirms "delete all history". The dialog closes first, then the deletion runs as a coroutine.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        HistoryViewModel viewModel = this.fragment.getViewModel();
        // The view model's coroutine scope is kept as a tag and created on first use, so later
        // clicks reuse one scope tied to this view model.
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        // Each confirmation starts a separate DeleteAllTask.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteAllTask(viewModel, null));
    }

    public DeleteConfirmListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
