/*
 * Holds a country and its barcode prefix, which is either one value or a low-high range;
 * containBarCode tests whether a given prefix belongs to it.
 */
package jna.vision.qrc.model

data class Country(
    val country: String,
    val barcode: String?,
    var flag_base64: String?
) {
    fun containBarCode(treeDigits: String): Boolean {
        if (barcode == null) return false
        if (treeDigits == barcode) {
            return true
        }
        if (barcode.indexOf("-") >= 0) {
            val list = barcode.split("-")
            if (list.size == 2) {
                // This compares strings, not numbers, so the range "450-459" accepts "455"; this
                // matches numeric order only when all the strings have the same length.
                if (treeDigits >= list[0].trim() && treeDigits <= list[1].trim()) {
                    return true
                }
            }
        }
        return false
    }
}
