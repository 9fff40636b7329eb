package common.util.text.helpers;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/** String helpers shared by the screens' log and message code. */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Escapes the characters that end or split a field of a WIFI: or MECARD: code with a backslash. */
    public static String escapeCodeField(String value) {
        // A backslash goes before each backslash, semicolon, comma, colon or double quote, so
        // a;b:c becomes a\;b\:c. A null value stays null.
        return value == null ? null : value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    /** Appends prefix and the class's simple name to sb and logs the text at debug under tag. */
    public static void logClassMessage(Class<?> cls, StringBuilder sb, String prefix, String name, String tag) {
        String msg = sb.append(prefix).append(cls.getSimpleName()).toString();
        // msg comes from toString, which never returns null, so this check never throws.
        Intrinsics.checkNotNullExpressionValue(msg, name);
        Log.d(tag, msg);
    }
}
