/*
 * Renders text as a square barcode bitmap with ZXing and reads text assets into strings. The two
 * static helpers are independent. Each catches exceptions from its main work, prints the stack
 * trace and returns null instead.
 */
package app.ui.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

import kotlin.jvm.internal.Intrinsics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class BarcodeBitmapGenerator {


    /**
     * @param format: Barcode format
     * @param bitMatrixWidth :  Width
     * @param content :  Content
     * @return Bitmap for barcode, or null on failure
     */
    public static final Bitmap encodeBitmap(BarcodeFormat format, int bitMatrixWidth, String content) {
        Bitmap encodeBitmap = null;
        MultiFormatWriter mWriter = new MultiFormatWriter();
        try {
            // Null or empty content returns null before any encoding is tried.
            if (content == null || content.length() == 0) return null;

            // bitMatrixWidth is requested for both sides, but the returned matrix's own width and
            // height drive the loop below.
            BitMatrix mBitMatrix = mWriter.encode(content, format, bitMatrixWidth, bitMatrixWidth, null);

            int width = mBitMatrix.getWidth();;
            int height = mBitMatrix.getHeight();;
            final int BLACK = 0xFF000000;
            final int WHITE = 0xFFFFFFFF;
            // Row-major layout: pixel (x, y) sits at y * width + x, so in a 200-wide matrix, (3,
            // 2) is index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and unset ones opaque white.
                    pixels[offset + x] = mBitMatrix.get(x, y) ? BLACK : WHITE;
                }
            }
            encodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because rows are packed with no padding.
            encodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            encodeBitmap = null;
        }
        return encodeBitmap;
    }

    /**
     * Reads a text asset as UTF-8; returns null on failure.
     */
    public static final String readAsset( AssetManager assets,  String fileName) {
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        String content = (String)null;

        try {
            // Opening inside the try means a missing asset is caught and yields null.
            InputStream stream = assets.open(fileName);
            Intrinsics.checkNotNullExpressionValue(stream, "assets.open(fileName)");
            Reader streamReader = (Reader)(new InputStreamReader(stream, Charsets.UTF_8));
            // An InputStreamReader is never a BufferedReader, so it is always wrapped with an
            // 8192-char buffer.
            Reader reader = (Reader)(streamReader instanceof BufferedReader ? (BufferedReader)streamReader : new BufferedReader(streamReader, 8192));
            Throwable cause = (Throwable)null;

            try {
                StringWriter writer = new StringWriter();
                char[] buffer = new char[8192];
                int read;
                // read returns -1 at end of stream; a zero-length read just loops again.
                while ((read = reader.read(buffer)) >= 0) {
                    writer.write(buffer, 0, read);
                }
                String text = writer.toString();
                Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
                content = text;
            } catch (Throwable error) {
                cause = error;
                // Keeping the error lets closeFinally attach any close failure to it as suppressed
                // instead of replacing it.
                throw error;
            } finally {
                CloseableKt.closeFinally(reader, cause);
            }
        } catch (Exception e) {
            e.printStackTrace();
            content = null;
        }

        return content;
    }


}
