package unnamed;

/**
 * Third-party login gender ("m"/"f") to the server's sex code ("1" male, "2" female, as the sex
 * picker stores it).
 */
public class GenderUtils {

    public static String convert(String gender) {
        return "f".equalsIgnoreCase(gender) ? "2" : "1";
    }
}
