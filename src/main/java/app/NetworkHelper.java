/*
 * Fetches a URL's body through ByteLoader and decodes it as UTF-8, passing null failures straight
 * through.
 */
package app;

import java.nio.charset.StandardCharsets;

public class NetworkHelper {
    /**
     * The response body as text, or null when the request fails.
     */
    public static String get(String url) {
        byte[] body = ByteLoader.load(url);
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }
}
