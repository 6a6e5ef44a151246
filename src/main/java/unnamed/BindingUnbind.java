package unnamed;

import java.lang.annotation.*;

/** Same as androidx.annotation.CallSuper (name kept for its users). */
@Documented @Retention(RetentionPolicy.CLASS) @Target({ElementType.METHOD})
public @interface BindingUnbind {
}
