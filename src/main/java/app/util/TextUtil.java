/*
 * Formats integers as text padded on the left with zeros to a minimum width; longer numbers are
 * kept whole.
 */
package app.util;

public class TextUtil {
    // pads with leading zeros to the given width: padNumber(7, 5) gives "00007"
    public static String padNumber(int value, int width) {
        return String.format("%0" + width + "d", value);
    }
}
