package units;

import android.content.Context;

public final class DisplayUtil {

    /**
     * Converts dp to whole pixels at the screen's density.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
