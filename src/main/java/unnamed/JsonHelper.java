package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON and back.
 */
public class JsonHelper {
    private final Gson gson = new Gson();

    /** The object of the given type that the JSON holds, or null for no JSON. */
    public Object fromJson(String json, Type type) {
        return json == null ? null : gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
