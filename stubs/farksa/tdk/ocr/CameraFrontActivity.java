// Stand-in for the OCR ID-card camera (farksa.tdk.ocr), front side: the camera is a device; a small JPEG is written and its path returned in "path".
package farksa.tdk.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraFrontActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bmp = Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color());
        File file = new File(getCacheDir(), getClass().getSimpleName() + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    int color() {
        return 0xFF6FA8DC;
    }
}
