package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Size conversion without a Context (system display metrics).
 */
public class bgh {

    /** sp to px. */
    public static float b(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
