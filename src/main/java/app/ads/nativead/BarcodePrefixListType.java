/*
 * Gson type token that supplies the List of Country type for parsing the barcode-prefix asset.
 */
package app.ads.nativead;

import java.util.List;

import app.model.scan.Country;

import com.google.gson.reflect.TypeToken;

public final class BarcodePrefixListType extends TypeToken<List<? extends Country>> {
}
