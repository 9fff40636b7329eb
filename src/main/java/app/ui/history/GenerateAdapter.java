/*
 * Fills a fixed list of eleven rows, one per kind of code that can be generated, each showing an
 * icon and a title chosen from its position alone, with no backing data. A tap on a row reaches
 * the callback given at construction through ItemClickListener, which passes the row's position.
 * The icon and title tables map position + 1 the same way, and any value they do not list falls
 * back to plain text.
 */
package app.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import jna.vision.barcode.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GenerateAdapter extends RecyclerView.Adapter<GenerateAdapter.GenerateViewHolder> {
    /**
     * Invoked by ItemClickListener with the zero-based position of the tapped row.
     */
    public final Function1<Integer, Unit> onItemClick;

    /**
     * The cast only narrows the wildcard so the callback can be called with an Integer; with
     * erased generics it adds no check at runtime.
     */
    @SuppressWarnings("unchecked")
    public GenerateAdapter(Function1<? super Integer, Unit> onItemClick) {
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        // Positions 0 to 10 make position + 1 run from 1 to 11, so every listed case is reachable
        // and only 7 reaches the default.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every row, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public GenerateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_generate, parent, false);
        return new GenerateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenerateViewHolder holder, int position) {
        // Each lookup is null-checked, so a layout lacking one of these ids leaves that part
        // unbound.
        View view = holder.itemView;
        AppCompatImageView historyIcon = view.findViewById(R.id.historyIcon);
        if (historyIcon != null) {
            int icon;
            // Position + 1 is the value format of the code type to generate
            switch (position + 1) {
                case 1:
                    icon = R.drawable.ic_contact;
                    break;
                case 2:
                    icon = R.drawable.ic_email;
                    break;
                case 3:
                    icon = R.drawable.ic_isbn;
                    break;
                case 4:
                    icon = R.drawable.ic_call;
                    break;
                case 5:
                    icon = R.drawable.ic_product;
                    break;
                case 6:
                    icon = R.drawable.ic_sms;
                    break;
                case 8:
                    icon = R.drawable.ic_link;
                    break;
                case 9:
                    icon = R.drawable.ic_wifi;
                    break;
                case 10:
                    icon = R.drawable.ic_location;
                    break;
                case 11:
                    icon = R.drawable.ic_event;
                    break;
                // Only 7 lands here: position 6 shows ic_text_format, and its title below is the
                // text string.
                default:
                    icon = R.drawable.ic_text_format;
                    break;
            }
            historyIcon.setImageResource(icon);
        }
        TextView historyTitle = view.findViewById(R.id.historyTitle);
        if (historyTitle != null) {
            Context context = view.getContext();
            int title;
            // Uses the same numbering as the icon switch, so a row's title always matches its
            // icon.
            switch (position + 1) {
                case 1:
                    title = R.string.contact_infor;
                    break;
                case 2:
                    title = R.string.email;
                    break;
                case 3:
                    title = R.string.isbn;
                    break;
                case 4:
                    title = R.string.phone;
                    break;
                case 5:
                    title = R.string.product;
                    break;
                case 6:
                    title = R.string.sms;
                    break;
                case 8:
                    title = R.string.url;
                    break;
                case 9:
                    title = R.string.wifi;
                    break;
                case 10:
                    title = R.string.geo;
                    break;
                case 11:
                    title = R.string.calendar_event;
                    break;
                default:
                    title = R.string.text;
                    break;
            }
            // getText keeps any styling in the string resource.
            historyTitle.setText(context.getText(title));
        }

        LinearLayout histotyItem = view.findViewById(R.id.histotyItem);
        if (histotyItem != null) {
            // The position is captured at bind time, and each bind replaces the old listener, so a
            // recycled row reports its new position.
            histotyItem.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    /**
     * view is the same object as itemView, which the binding reads instead.
     */
    public static final class GenerateViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public GenerateViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
