package app.ads.nativead;

import java.util.List;

import app.model.scan.Country;

/**
 * Type holder used when parsing country-by-barcode-prefix.json into a list of Country.
 */
public final class BarcodePrefixListType extends j.c.e.d0.a<List<? extends Country>> {
}
