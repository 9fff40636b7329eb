package com.google.android.gms.vision.barcode;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.Collections;
import java.util.Date;

import j.c.b.d.i.j.k4;
import j.c.b.d.n.e.a;

/**
 * Stand-in for the vision library's BarcodeDetector (not served by any registry). Detection hands
 * on to ZXing: it decodes every code in the frame's picture and fills each result's format, values
 * and value-format fields from ZXing's own result parsers.
 */
public class BarcodeDetector {
    private final k4 detector;

    /**
     * The k4 argument is stored but never read, so detection ignores whatever it configures.
     */
    public BarcodeDetector(k4 detector, Object unused) {
        this.detector = detector;
    }

    /** Whether the detector can be used; ZXing is always there. */
    public boolean b() {
        return true;
    }

    /**
     * Only the Bitmap in field c is read, so a frame with no bitmap throws NullPointerException
     * here, unlike the library's detector, which also accepts frames built from image data. A
     * picture with no code gives an empty array. Keys are result positions, 0 upward.
     */
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        Bitmap bitmap = frame.c;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            for (int i = 0; i < results.length; i++) {
                barcodes.put(i, toBarcode(results[i]));
            }
        } catch (NotFoundException e) {
            // no code in the picture
        }
        return barcodes;
    }

    private static Barcode toBarcode(Result result) {
        Barcode barcode = new Barcode();
        barcode.e = format(result.getBarcodeFormat());
        barcode.f = result.getText();
        ParsedResult parsed = ResultParser.parseResult(result);
        barcode.g = parsed.getDisplayResult();
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                barcode.h = 1;
                barcode.q = contact((AddressBookParsedResult) parsed);
                break;
            case EMAIL_ADDRESS:
                barcode.h = 2;
                EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
                barcode.emailInfo = new a.f();
                barcode.emailInfo.f = first(email.getTos());
                barcode.emailInfo.g = email.getSubject();
                barcode.emailInfo.h = email.getBody();
                break;
            case ISBN:
                barcode.h = 3;
                break;
            case TEL:
                barcode.h = 4;
                barcode.phoneInfo = new a.i_2(0, ((TelParsedResult) parsed).getNumber());
                break;
            case PRODUCT:
                barcode.h = 5;
                break;
            case SMS:
                barcode.h = 6;
                SMSParsedResult sms = (SMSParsedResult) parsed;
                barcode.smsResult = new a.SmsResult();
                barcode.smsResult.number = first(sms.getNumbers());
                barcode.smsResult.message = sms.getBody();
                break;
            case URI:
                barcode.h = 8;
                URIParsedResult uri = (URIParsedResult) parsed;
                barcode.url = new Barcode.UrlBookmark();
                barcode.url.title = uri.getTitle();
                barcode.url.url = uri.getURI();
                break;
            case WIFI:
                barcode.h = 9;
                WifiParsedResult wifi = (WifiParsedResult) parsed;
                barcode.m = new a.l_2();
                barcode.m.e = wifi.getSsid();
                barcode.m.f = wifi.getPassword();
                String encryption = wifi.getNetworkEncryption();
                barcode.m.g = "WEP".equalsIgnoreCase(encryption) ? 3 : encryption != null && encryption.toUpperCase().startsWith("WPA") ? 2 : 1;
                break;
            case GEO:
                barcode.h = 10;
                GeoParsedResult geo = (GeoParsedResult) parsed;
                barcode.o = new a.g_2();
                barcode.o.e = geo.getLatitude();
                barcode.o.f = geo.getLongitude();
                break;
            case CALENDAR:
                barcode.h = 11;
                barcode.p = event((CalendarParsedResult) parsed);
                break;
            default:
                barcode.h = 7;
                break;
        }
        return barcode;
    }

    private static a.d contact(AddressBookParsedResult card) {
        a.d contact = new a.d();
        String name = first(card.getNames());
        if (name != null) {
            contact.e = new a.h_2();
            int space = name.lastIndexOf(' ');
            // The name is split at its last space: for example, "Ada King Lovelace" gives h "Ada
            // King" and j_3 "Lovelace". A name with no space goes whole into h, and j_3 is left
            // null.
            contact.e.h = space < 0 ? name : name.substring(0, space);
            contact.e.j_3 = space < 0 ? null : name.substring(space + 1);
        }
        contact.f = card.getOrg();
        contact.g = card.getTitle();
        String[] phones = card.getPhoneNumbers();
        if (phones != null) {
            contact.h = new a.i_2[phones.length];
            for (int i = 0; i < phones.length; i++) {
                contact.h[i] = new a.i_2(0, phones[i]);
            }
        }
        String[] emails = card.getEmails();
        if (emails != null) {
            contact.i = new a.f[emails.length];
            for (int i = 0; i < emails.length; i++) {
                contact.i[i] = new a.f();
                contact.i[i].f = emails[i];
            }
        }
        contact.j_3 = card.getURLs();
        String[] addresses = card.getAddresses();
        if (addresses != null) {
            contact.k = new a.a_2[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                contact.k[i] = new a.a_2();
                contact.k[i].f = new String[]{addresses[i]};
            }
        }
        return contact;
    }

    private static a.c event(CalendarParsedResult calendar) {
        a.c event = new a.c();
        event.e = calendar.getSummary();
        event.f = calendar.getDescription();
        event.g = calendar.getLocation();
        event.h = calendar.getOrganizer();
        event.j_3 = time(calendar.getStartTimestamp());
        // A negative end timestamp gives no end time.
        event.k = calendar.getEndTimestamp() < 0 ? null : time(calendar.getEndTimestamp());
        return event;
    }

    private static a.b_2 time(long timestamp) {
        a.b_2 time = new a.b_2();
        time.l = new Date(timestamp).toString();
        return time;
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }

    /** ZXing's format as the vision library's format constant. */
    private static int format(com.google.zxing.BarcodeFormat format) {
        switch (format) {
            case CODE_128: return 1;
            case CODE_39: return 2;
            case CODE_93: return 4;
            case CODABAR: return 8;
            case DATA_MATRIX: return 16;
            case EAN_13: return 32;
            case EAN_8: return 64;
            case ITF: return 128;
            case QR_CODE: return 256;
            case UPC_A: return 512;
            case UPC_E: return 1024;
            case PDF_417: return 2048;
            case AZTEC: return 4096;
            default: return 0;
        }
    }
}
