package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Size conversion without a Context (system display metrics).
 */
public class SizeUtils {

    /** sp to px. */
    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
