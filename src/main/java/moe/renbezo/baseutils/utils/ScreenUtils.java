/*
 * Converts dp to pixels with the system density and rounds; at density 2.5, 3 dp gives 8 px.
 */
package moe.renbezo.baseutils.utils;

import android.content.res.Resources;

public class ScreenUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
