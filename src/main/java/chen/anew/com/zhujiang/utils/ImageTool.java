/*
 * Draws a drawable at its intrinsic size, then scales that bitmap to the requested size.
 */
package chen.anew.com.zhujiang.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageTool {

    /**
     * The drawable scaled to w x h pixels.
     */
    public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        // Drawables with no intrinsic size report -1; clamping to 1 keeps createBitmap from
        // getting a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // Filtering is on, so the scaled image is smoothed.
        return new BitmapDrawable(null, Bitmap.createScaledBitmap(bitmap, w, h, true));
    }
}
