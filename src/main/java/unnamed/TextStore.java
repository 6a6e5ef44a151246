package unnamed;

/**
 * Named texts kept across launches (newline-joined URL lists), in the app's state store.
 */
public class TextStore {

    private static final String PREFIX = "text_";

    public static void save(String key, String value) {
        PayStateHolder.putString(PREFIX + key, value);
    }
}
