/*
 * Opens either the gallery or the camera through the TakePhoto library and hands the chosen image
 * back to the caller. onCreate binds views, sets the title and runs init. init turns on the
 * library's own gallery and rotation correction, enables Luban compression, builds a fresh output
 * file under external storage and starts the pick. The library then ends the flow through
 * takeSuccess, takeFail or takeCancel, and each one sets the activity result and finishes.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chen.anew.com.zhujiang.R;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class MyTakePhotoActivity extends TakePhotoActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Marked nullable so binding does not fail on layouts that have no toolbar.
     */
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_take_photo);
        ButterKnife.bind(this);
        tvTitle.setText("图片选择");
        init();
    }

    private void init() {
        TakePhoto takePhoto = getTakePhoto();

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);//使用TakePhoto自带相册
        builder.setCorrectImage(true);//纠正旋转角度
        takePhoto.setTakePhotoOptions(builder.create());

        // Compressed output is capped at 800 high, 400 wide and 500 * 1024 = 512000 bytes.
        LubanOptions option = new LubanOptions.Builder().setMaxHeight(800).setMaxWidth(400).setMaxSize(500 * 1024).create();
        CompressConfig config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, true);
        Uri url = getUrl();
        // A missing "action" extra defaults to 0 and opens the gallery; any other value, for
        // example 1, opens the camera.
        int type = getIntent().getIntExtra("action", 0);
        if (type == 0) {
            // Both paths pass null crop options along with the same target Uri from getUrl.
            getPic(takePhoto, null, url);
        } else {
            takePhoto(takePhoto, null, url);
        }
    }

    private void takePhoto(TakePhoto takePhoto, CropOptions cropOptions, Uri imageUri) {
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    private void getPic(TakePhoto takePhoto, CropOptions cropOptions, Uri imageUri) {
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    private Uri getUrl() {
        // The millisecond timestamp gives each launch a new file name, and the child path resolves
        // under the external storage root despite its leading slash.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp directory and any missing parents before the library writes into it.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    @Override
    public void takeSuccess(TResult result) {
        Intent intent = new Intent();
        // The caller reads the picked image from the "image" extra, and only after RESULT_OK.
        intent.putExtra("image", result.getImage());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel both return RESULT_CANCELED with no data, so the caller cannot tell
        // them apart.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void takeCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

}
