/*
 * Reads one colour attribute from the context's theme, falling back to defaultColor when unset,
 * then recycles the TypedArray.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeAttrs {
    public static int getThemeColor(int attrId, int defaultColor, Context context) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attrId});
        int color = ta.getColor(0, defaultColor);
        ta.recycle();
        return color;
    }
}
