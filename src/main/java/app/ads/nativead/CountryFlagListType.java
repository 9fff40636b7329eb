package app.ads.nativead;

import java.util.List;

import app.model.scan.Country;

/**
 * Type holder used when parsing country-by-flag.json into a list of Country.
 */
public final class CountryFlagListType extends j.c.e.d0.a<List<? extends Country>> {
}
