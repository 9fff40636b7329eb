/*
 * Shows the scan history as a diffed list of ScanItem rows, binding each barcode result into a
 * preview, a title, a content line, an optional raw-text line, a relative time and several click
 * targets. The preview is either a QR bitmap at the app's bitmap width or, for some long results,
 * text drawn in the app's QR typeface; each branch clears what the other sets, because rows are
 * recycled. Every tappable control gets a ScanActionListener carrying its own action number with
 * this adapter, the holder and the item.
 */
package app.ui.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.barcode.ScanItem;

import app.ui.util.QrTextEncoder;
import app.ui.util.BarcodeBitmapGenerator;

import com.google.zxing.BarcodeFormat;

import java.util.Calendar;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends ListAdapter<ScanItem, HistoryAdapter.HistoryViewHolder> {
    /**
     * ListAdapter diffs each submitted list with these: equal ids mean the same row, and equals
     * decides whether that row must be rebound.
     */
    public static final DiffUtil.ItemCallback<ScanItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ScanItem>() {
        @Override
        public boolean areContentsTheSame(
                ScanItem oldItem,
                ScanItem newItem
        ) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(
                ScanItem oldItem,
                ScanItem newItem
        ) {
            return oldItem.id == newItem.id;
        }
    };

    /**
     * Takes a ScanItem and an Integer; the constructor casts a raw Function2 unchecked, so
     * argument types are not verified when it is stored.
     */
    public final Function2<ScanItem, Integer, Unit> onItemClick;

    @SuppressWarnings("unchecked")
    public HistoryAdapter(Function2 onItemClick) {
        super(DIFF_CALLBACK);
        this.onItemClick = (Function2<ScanItem, Integer, Unit>) onItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows whose raw is exactly "key_ads" report type 1 and all others 0, yet
        // onCreateViewHolder ignores the type, so both use the same layout.
        return Intrinsics.areEqual(getCurrentList().get(position).raw, "key_ads") ? 1 : 0;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // A null item leaves the row unbound.
        ScanItem item = getItem(position);
        View view = holder.itemView;
        if (item != null) {
            j.c.b.d.n.e.a result = item.barcode;
            String qrCodeSizeString;
            int length;
            // A null f counts as length 0, which keeps the item on the QR branch below.
            if (result != null && (qrCodeSizeString = result.f) != null) {
                length = qrCodeSizeString.length();
            } else {
                length = 0;
            }
            int scanFormat = result.e;
            // Formats 3, 5 and 32 longer than 11 characters are shown as text instead of a QR image
            BarcodeFormat tryInputDefaultFormat = (scanFormat != 3 && scanFormat != 5 && scanFormat != 32) || length <= 11
                    ? BarcodeFormat.QR_CODE : BarcodeFormat.EAN_13;
            if (tryInputDefaultFormat == BarcodeFormat.QR_CODE) {
                TextView historyQRImageText = view.findViewById(R.id.historyQRImageText);
                if (historyQRImageText != null) {
                    // Clears text a recycled row may still show from the text branch.
                    historyQRImageText.setText("");
                }
                // The content is always encoded as QR_CODE here, whatever e holds.
                Bitmap bitmap = BarcodeBitmapGenerator.encodeBitmap(
                        BarcodeFormat.QR_CODE,
                        App.getInstance().bitmapWidth.getValue(),
                        result.f
                );
                if (bitmap != null) {
                    ImageView historyIcon = view.findViewById(R.id.historyIcon);
                    if (historyIcon != null) {
                        historyIcon.setImageBitmap(bitmap);
                    }
                }
            } else {
                try {
                    ImageView historyIcon = view.findViewById(R.id.historyIcon);
                    if (historyIcon != null) {
                        // Clears a bitmap left on a recycled row by the QR branch.
                        historyIcon.setImageBitmap(null);
                    }
                    // If building the encoding throws, the exception is printed and the row keeps
                    // the cleared icon and its previous text.
                    QrTextEncoder qrTextEncoder = new QrTextEncoder(result.f);
                    TextView historyQRImageText = view.findViewById(R.id.historyQRImageText);
                    if (historyQRImageText != null) {
                        historyQRImageText.setTypeface(App.getInstance().qrTypeface.getValue());
                        historyQRImageText.setText(qrTextEncoder.mqrText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            TextView historyTitle = view.findViewById(R.id.historyTitle);
            if (historyTitle != null) {
                Context context = view.getContext();
                int title;
                // h picks the title with the same table GenerateAdapter applies to position + 1; 7
                // and any unlisted value show the text title.
                switch (result.h) {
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
                historyTitle.setText(context.getText(title));
            }
            TextView historyPhoto = view.findViewById(R.id.historyPhoto);
            if (historyPhoto != null) {
                // Hidden first so a recycled row does not keep another item's raw text; it is
                // shown again below only when raw is non-empty.
                historyPhoto.setVisibility(View.GONE);
            }
            TextView historyContent = view.findViewById(R.id.historyContent);
            // 1, 9, 10, 11 and 12 show f, and every other h, listed or not, shows g: h of 9 shows
            // f, h of 4 shows g.
            switch (result.h) {
                case 1:
                case 9:
                case 10:
                case 11:
                case 12:
                    if (historyContent != null) {
                        historyContent.setText(result.f);
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    if (historyContent != null) {
                        historyContent.setText(result.g);
                    }
                    break;
                default:
                    if (historyContent != null) {
                        historyContent.setText(result.g);
                    }
                    break;
            }

            // A non-empty raw, "key_ads" included, gets its own line and forces the content back
            // to g, even for h values that chose f above.
            if (item.raw.length() != 0) {
                if (historyPhoto != null) {
                    historyPhoto.setVisibility(View.VISIBLE);
                    historyPhoto.setText(item.raw);
                }
                if (historyContent != null) {
                    historyContent.setText(result.g);
                }
            }
            try {
                TextView historyTime = view.findViewById(R.id.historyTime);
                if (historyTime != null) {
                    // Measured against now at minute resolution, so an item scanned 90 seconds ago
                    // reads "1 minute ago"; a failure is printed and leaves the old time text.
                    historyTime.setText(DateUtils.getRelativeTimeSpanString(
                            item.time, Calendar.getInstance().getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS
                    ));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Each bind installs fresh listeners holding this item, replacing those of the item
            // the recycled row showed before.
            RelativeLayout histotyItem = view.findViewById(R.id.histotyItem);
            if (histotyItem != null) {
                // ScanActionListener turns the tapped control into the callback's action: the row
                // 0, copy 1, search 3, and view, the icon and the text rendering 4. Callers depend
                // on these numbers.
                histotyItem.setOnClickListener(new ScanActionListener(0, this, holder, item));
            }
            // Action numbers passed below: 1 copy, 2 search, 3 view, 4 icon, 5 text rendering.
            TextView historyCopy = view.findViewById(R.id.historyCopy);
            if (historyCopy != null) {
                historyCopy.setOnClickListener(new ScanActionListener(1, this, holder, item));
            }
            TextView historySearch = view.findViewById(R.id.historySearch);
            if (historySearch != null) {
                historySearch.setOnClickListener(new ScanActionListener(2, this, holder, item));
            }
            TextView historyView = view.findViewById(R.id.historyView);
            if (historyView != null) {
                historyView.setOnClickListener(new ScanActionListener(3, this, holder, item));
            }
            ImageView historyIcon = view.findViewById(R.id.historyIcon);
            if (historyIcon != null) {
                historyIcon.setOnClickListener(new ScanActionListener(4, this, holder, item));
            }
            TextView historyQRImageText = view.findViewById(R.id.historyQRImageText);
            if (historyQRImageText != null) {
                historyQRImageText.setOnClickListener(new ScanActionListener(5, this, holder, item));
            }
        }
    }

    /**
     * view is the same object as itemView, which the binding reads.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public HistoryViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
