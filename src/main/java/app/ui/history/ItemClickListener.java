/*
 * Forwards a click on a generate row to GenerateAdapter's callback with the position fixed when
 * the listener was created.
 */
package app.ui.history;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final GenerateAdapter adapter;
    public final int position;

    public ItemClickListener(GenerateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.onItemClick.invoke(
                position
        );
    }

}
