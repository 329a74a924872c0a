/*
 * Closes itself right in onCreate without setting any content.
 */
package chen.anew.com.zhujiang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NOMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
