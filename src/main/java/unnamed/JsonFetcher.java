package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON object from a web address; call it off the main thread.
 */
public class JsonFetcher {
    /**
     * In milliseconds; connecting and each read get 15 seconds apiece.
     */
    private static final int TIMEOUT = 15000;

    /** The object at the address, or null when it can't be had. */
    public JSONObject fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // An HTTP error status makes this throw, so the result is null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The body is read as UTF-8 whatever the response says; anything but a JSON object
                // gives null.
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                // Runs whether reading succeeded or not.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
