package unnamed;

import java.lang.annotation.*;

/** Same as androidx.annotation.UiThread (name kept for its users). */
@Documented @Retention(RetentionPolicy.CLASS) @Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.PARAMETER})
public @interface UiConstructor {
}
