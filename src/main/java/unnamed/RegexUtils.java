/*
 * Checks email shape only: a local part, one @, a dotted domain, and a final letters-only part of
 * two or more.
 */
package unnamed;

import java.util.regex.Pattern;

public class RegexUtils {

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String input) {
        return input != null && EMAIL.matcher(input.trim()).matches();
    }
}
