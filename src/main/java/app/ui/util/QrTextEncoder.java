package app.ui.util;

/**
 * The text that an EAN-13 barcode font draws for a 13-digit value: the first digit, the next six
 * digits in character set A or B as the first digit's parity pattern picks, the centre guard "*",
 * the last six digits in set C and the end guard "+". Any other value gives an empty text.
 */
public final class QrTextEncoder {
    /** Per first digit, which of the six left digits use set B (1) rather than set A (0). */
    private static final String[] PARITY = {
            "000000", "001011", "001101", "001110", "010011",
            "011001", "011100", "010101", "010110", "011010"
    };

    public final String mqrText;

    public QrTextEncoder(String value) {
        this.mqrText = encode(value);
    }

    private static String encode(String value) {
        // String.matches must cover the whole string, so 12 or 14 digits, letters or null give "".
        if (value == null || !value.matches("\\d{13}")) {
            return "";
        }
        // The check above ensures ASCII digits, so this index is always 0 to 9.
        String parity = PARITY[value.charAt(0) - '0'];
        StringBuilder text = new StringBuilder().append(value.charAt(0));
        for (int i = 1; i <= 6; i++) {
            int digit = value.charAt(i) - '0';
            // Example: digit 5 becomes 'F' in set A and 'P' in set B.
            text.append((char) ((parity.charAt(i - 1) == '1' ? 'K' : 'A') + digit));
        }
        text.append('*');
        for (int i = 7; i <= 12; i++) {
            // Example: digit 0 becomes 'a' and digit 9 becomes 'j'.
            text.append((char) ('a' + value.charAt(i) - '0'));
        }
        return text.append('+').toString();
    }
}
