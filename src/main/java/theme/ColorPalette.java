/*
 * Static map from levels 1 to 7 to display colors: gray for 1, red for 2, yellow for 3 and 4, and
 * green for 5 to 7.
 */
package theme;

import android.graphics.Color;
import android.util.SparseIntArray;

public final class ColorPalette {

    public static final SparseIntArray colors;

    static {
        colors = new SparseIntArray(7);
        // Keys are appended in ascending order, which lets SparseIntArray add each one at the end.
        colors.append(1, Color.GRAY);
        colors.append(2, Color.RED);
        colors.append(3, Color.YELLOW);
        colors.append(4, Color.YELLOW);
        colors.append(5, Color.GREEN);
        colors.append(6, Color.GREEN);
        colors.append(7, Color.GREEN);
    }

}
