/*
 * Rounds the display's screen density down to one of three steps: 1, 1.5 or 2. That step turns the
 * fixed dp sizes of a few image kinds into pixel sizes, and it also picks a screen-size suffix
 * string. Both public methods read the current display metrics from the application object on each
 * call.
 */
package chen.anew.com.zhujiang.utils;

import android.util.DisplayMetrics;

import chen.anew.com.zhujiang.activity.MyApp;

import com.log.Logger;

public class DensityUtil {

    public final static int TYPE_MAIN_MENUITEM = 1;
    public final static int TYPE_MAIN_ITEM_CORNER_MARK = 2;
    public final static int TYPE_MAIN_CAMPAIGN_POSTER = 3;

    /**
     * An unknown type logs a warning and returns null, so callers must check for null before
     * reading sizes.
     */
    public static DensityImageSize getDensityImageSize(int type) {
        DensityImageSize densityImageSize;
        switch (type) {
            case TYPE_MAIN_MENUITEM:
                densityImageSize = new DensityImageSize(TYPE_MAIN_MENUITEM, 40, 40);
                break;
            case TYPE_MAIN_ITEM_CORNER_MARK:
                densityImageSize = new DensityImageSize(TYPE_MAIN_ITEM_CORNER_MARK, 20, 10);
                break;
            case  TYPE_MAIN_CAMPAIGN_POSTER:
                densityImageSize = new DensityImageSize(TYPE_MAIN_CAMPAIGN_POSTER, 300, 300);
                break;
            default:
                Logger.w("该图片不支持大小适配");
                return null;
        }
        android.util.DisplayMetrics dm =MyApp.getApplication().getResources().getDisplayMetrics();
        float density = dm.density;
        // Below 1.5 becomes 1, from 1.5 up to and including 2 becomes 1.5, and above 2 becomes 2.
        // A density of exactly 2.0 therefore maps to 1.5, while 3.0 maps to 2, turning a 300 dp
        // poster into 600 px.
        if (density < MID_DENSITY) {
            density = SMALL_DENSITY;
        } else if (density >= MID_DENSITY && density <= LARGE_DENSITY) {
            density = MID_DENSITY;
        } else if (density > LARGE_DENSITY) {
            density = LARGE_DENSITY;
        }
        densityImageSize.setDensity(density);
        return densityImageSize;
    }

    public static String getDeviceSizeString() {
        android.util.DisplayMetrics dm =MyApp.getApplication().getResources().getDisplayMetrics();
        float density = dm.density;
        if (density < MID_DENSITY) {
            density = SMALL_DENSITY;
        } else if (density >= MID_DENSITY && density <= LARGE_DENSITY) {
            density = MID_DENSITY;
        } else if (density > LARGE_DENSITY) {
            density = LARGE_DENSITY;
        }
        // After the bucketing above, density always equals one of the three constants, so the
        // final null branch is never reached.
        if (SMALL_DENSITY == density) {
            return "_320_568";
        } else if (MID_DENSITY == density) {
            return "_375_667";
        } else if (LARGE_DENSITY == density) {
            return "_414_736";
        } else {
            return null;
        }
    }


    /**
     * Holds a dp width and height and a density, and gives pixel sizes as dp times density,
     * truncated. For example, 20x10 dp at density 1.5 gives 30x15 px.
     */
    public static class DensityImageSize {
        public DensityImageSize(int type, int width_dp, int height_dp) {
            this.type = type;
            this.width_dp = width_dp;
            this.height_dp = height_dp;
        }

        private int width_dp;
        private int height_dp;
        /**
         * Stays 1 until setDensity is called, so pixel sizes equal dp sizes until then.
         */
        private float density= SMALL_DENSITY;

        private int type;

        public int getWidth_px() {
            return (int) (width_dp * density);
        }

        public int getHeight_px() {
            return (int) (height_dp * density);
        }

        public int getHeight_dp() {
            return height_dp;
        }

        public int getWidth_dp() {
            return width_dp;
        }

        public float getDensity() {
            return density;
        }

        public void setDensity(float density) {
            this.density = density;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private static final float SMALL_DENSITY = 1f;

    private static final float MID_DENSITY = 1.5f;

    private static final float LARGE_DENSITY = 2f;


}
