/*
 * Reads the whole content behind a URL string, local file or network, as bytes, turning any
 * failure into null.
 */
package app;

import java.io.InputStream;
import java.net.URL;

public class ByteLoader {
    /**
     * Reads everything at the URL. Returns null on any failure.
     */
    public static byte[] load(String path) {
        try (InputStream input = new URL(path).openStream()) {
            return input.readAllBytes();
        } catch (Exception e) {
            return null;
        }
    }
}
