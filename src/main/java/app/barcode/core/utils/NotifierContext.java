package app.barcode.core.utils;

import android.app.NotificationManager;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

/** A context and its notification manager, looked up on first use. */
public final class NotifierContext {
    public final Context context;

    public final Lazy<NotificationManager> notificationManager;

    public NotifierContext(Context context) {
        this.context = context;
        // The lambda holds context, and getSystemService runs on first access of the value, not at
        // construction.
        this.notificationManager = LazyKt.lazy(() -> (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
