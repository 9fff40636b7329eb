/*
 * Value holder for a country name, a barcode string and flagBase64, with toString, hashCode and
 * equals all built from the same three fields, so equal objects hash alike.
 */
package app.model.scan;

import kotlin.jvm.internal.Intrinsics;

public final class Country {

    public String country;
    private String barcode;

    public String flagBase64;

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("Country(country=").append(this.country).append(", barcode=").append(this.barcode).append(", flag_base64=").append(this.flagBase64).append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        String value = this.country;
        // The hash works out to (h(country) * 31 + h(barcode)) * 31 + h(flagBase64), where null
        // counts as 0; all three null gives 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.barcode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.flagBase64;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Country) {
                Country that = (Country)other;
                // Intrinsics.areEqual treats two nulls as equal, so each field is compared
                // null-safely.
                if (Intrinsics.areEqual(this.country, that.country) && Intrinsics.areEqual(this.barcode, that.barcode) && Intrinsics.areEqual(this.flagBase64, that.flagBase64)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
