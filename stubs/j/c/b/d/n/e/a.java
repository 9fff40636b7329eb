package j.c.b.d.n.e;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Stand-in for the vision library's barcode result (not served by any registry), under the
 * shortened name the program calls it by. A plain data holder that Gson stores as JSON.
 */
public class a {
    /** Barcode format (the library's bit constants, e.g. 256 QR code, 32 EAN-13). */
    public int e;
    /** Raw value. */
    public String f;
    /** Display value. */
    public String g;
    /** Value format: 1 contact, 2 e-mail, 3 ISBN, 4 phone, 5 product, 6 SMS, 7 text, 8 URL, 9 Wi-Fi, 10 geo, 11 calendar. */
    public int h;
    public l_2 m;
    public g_2 o;
    public c p;
    public d q;
    public f emailInfo;
    public i_2 phoneInfo;
    public SmsResult smsResult;
    public Barcode.UrlBookmark url;

    /** Postal address. */
    public static class a_2 {
        public String[] f;
    }

    /** Calendar date and time, as its raw text. */
    public static class b_2 {
        public String l;
    }

    /** Calendar event: summary, description, location, organizer, status, start, end. */
    public static class c {
        public String e;
        public String f;
        public String g;
        public String h;
        public String i;
        public b_2 j_3;
        public b_2 k;
    }

    /** Contact: name, organization, title, phones, e-mails, URLs, addresses. */
    public static class d {
        public h_2 e;
        public String f;
        public String g;
        public i_2[] h;
        public f[] i;
        public String[] j_3;
        public a_2[] k;
    }

    /** E-mail: address, subject, body. */
    public static class f {
        public String f;
        public String g;
        public String h;
    }

    /** Geo point: latitude, longitude. */
    public static class g_2 {
        public double e;
        public double f;
    }

    /** Person name: first, last. */
    public static class h_2 {
        public String h;
        public String j_3;
    }

    /** Phone: type, number. */
    public static class i_2 {
        public int e;
        public String f;

        public i_2() {
        }

        public i_2(int type, String number) {
            this.e = type;
            this.f = number;
        }
    }

    /** Wi-Fi: SSID, password, encryption type (1 open, 2 WPA, 3 WEP). */
    public static class l_2 {
        public String e;
        public String f;
        public int g;
    }

    /** SMS: number, message. */
    public static class SmsResult {
        public String number;
        public String message;
    }
}
