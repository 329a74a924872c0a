// Stand-in for hellocharts (lecho.lib.hellocharts.util): colour palette.
package lecho.lib.hellocharts.util;

/**
 * Picks a random colour from five fixed colours.
 */
public class ChartUtils {
    private static final int[] COLORS = {0xFF33B5E5, 0xFFAA66CC, 0xFF99CC00, 0xFFFFBB33, 0xFFFF4444};

    public static int pickColor() {
        return COLORS[(int) Math.round(Math.random() * (COLORS.length - 1))];
    }
}
