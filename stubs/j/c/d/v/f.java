package j.c.d.v;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import j.c.b.d.m.i_2;

/**
 * Stand-in for Firebase Remote Config (a server), under its shortened name. The values come from a
 * properties file that the system property "barcode.remoteconfig.file" names; with no such file
 * the fetch fails and every key reads as its default (false, 0).
 */
public class f {
    public static final String FILE_PROPERTY = "barcode.remoteconfig.file";

    private final Properties values = new Properties();

    /** Fetches and activates the values. */
    public i_2<Boolean> a() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            return new i_2<>(false, false);
        }
        Properties fetched = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            fetched.load(in);
        } catch (IOException e) {
            return new i_2<>(false, false);
        }
        values.clear();
        values.putAll(fetched);
        return new i_2<>(true, true);
    }

    /** The boolean value of a key. */
    public boolean b(String key) {
        // Only "true" reads as true here; Remote Config also takes "1", "yes" and "on".
        return Boolean.parseBoolean(values.getProperty(key, "false").trim());
    }

    /** The long value of a key. */
    public long d(String key) {
        try {
            return Long.parseLong(values.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
