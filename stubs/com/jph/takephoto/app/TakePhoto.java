// Stand-in for TakePhoto (com.jph.takephoto.app): camera and gallery are devices; a pick writes a small JPEG to the given Uri, compresses it by the Luban limits and reports takeSuccess.
package com.jph.takephoto.app;

import android.graphics.Bitmap;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhoto {
    private final TakePhotoActivity activity;
    private TakePhotoOptions options;
    private CompressConfig compress;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options;
    }

    /**
     * showCompressDialog is ignored, where the library shows a progress dialog.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compress = config;
    }

    /**
     * Opens no camera or crop screen and ignores cropOptions: it writes a 640x480 solid JPEG to
     * outPutUri and reports before returning, unlike the library, which reports through the
     * activity result.
     */
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions cropOptions) {
        take(outPutUri, 0xFF6FA8DC);
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions cropOptions) {
        take(outPutUri, 0xFFF6B26B);
    }

    private void take(Uri outPutUri, int color) {
        Bitmap bmp = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        File raw = new File(outPutUri.getPath());
        try {
            write(bmp, raw, 90);
            String compressPath = null;
            if (compress != null) {
                LubanOptions o = compress.getLubanOptions();
                float scale = Math.min(1f, Math.min(o.getMaxWidth() / 640f, o.getMaxHeight() / 480f));
                Bitmap small = Bitmap.createScaledBitmap(bmp, Math.round(640 * scale), Math.round(480 * scale), true);
                File out = new File(activity.getCacheDir(), "compress_" + raw.getName());
                for (int quality = 90; ; quality -= 10) {
                    write(small, out, quality);
                    if (out.length() <= o.getMaxSize() || quality <= 10) break;
                }
                if (!compress.isEnableReserveRaw()) raw.delete();
                compressPath = out.getPath();
            }
            activity.takeSuccess(TResult.of(new TImage(compressPath)));
        } catch (IOException e) {
            activity.takeFail(null, e.getMessage());
        }
    }

    private static void write(Bitmap bmp, File file, int quality) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
