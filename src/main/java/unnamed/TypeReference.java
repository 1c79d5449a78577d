package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * A generic type kept at run time: subclass it anonymously and ask for getType().
 */
public class TypeReference<T> extends TypeToken<T> {
}
