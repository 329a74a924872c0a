/*
 * Scales a bitmap until it covers a target size, then crops its top-left corner to exactly w by h
 * pixels.
 */
package chen.anew.com.zhujiang.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    /**
     * 图片缩放裁剪
     */
    public static Bitmap resizeBitmap(int w, int h, Bitmap bmp) {
        float mWidth = w;//要缩放的宽度
        float mHeight = h;//要缩放的高度
        float bitW = bmp.getWidth();
        float bitH = bmp.getHeight();
        float scaleX = mWidth / bitW;
        float scaleY = mHeight / bitH;
        float scale = 1;

        // Together these conditions pick the larger of scaleX and scaleY, so the scaled image
        // covers both target sides. For example, a 200x100 bitmap with a 100x100 target gives
        // scaleX 0.5 and scaleY 1, so scale is 1. The image stays 200x100 and is then cropped to
        // 100x100.
        if (((scaleX >= scaleY) && (scaleY >= 1)) || ((scaleX >= scaleY) && (scaleX < 1)) || ((scaleX >= 1) && (scaleY < 1))) {
            scale = scaleX;
        } else if (((scaleY > scaleX) && (scaleX >= 1)) || ((scaleY > scaleX) && (scaleY < 1)) || ((scaleX < 1) && (scaleY >= 1))) {
            scale = scaleY;
        }


        Matrix matrix = new Matrix();

        matrix.postScale(scale, scale);//设置缩放的倍数

        bmp = Bitmap.createBitmap(bmp, 0, 0, (int) bitW, (int) bitH, matrix, true);//缩放完成之后的图片

        bmp = Bitmap.createBitmap(bmp, 0, 0, (int) mWidth, (int) mHeight);

        return bmp;
    }


}
