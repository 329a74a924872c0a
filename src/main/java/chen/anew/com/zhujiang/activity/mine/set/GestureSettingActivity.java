/*
 * Shows a switch for gesture-password use, backed by the "UseGesturepsw" preference. Each toggle
 * launches GesturePatternActivity for a result, flagged "isColse" when closing. The result then
 * either confirms the change or puts the switch back. When the gesture is enabled, a setting row
 * is shown that starts the modify flow. In that flow, a successful first result leads to a second
 * launch flagged "isModifying".
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.GesturePatternActivity;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.utils.ACache;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

import com.suke.widget.SwitchButton;

public class GestureSettingActivity extends BaseActivity {
    private final static int REQUEST_CLOSE = 1001;
    private final static int REQUEST_OPEN = 1002;
    private final static int REQUEST_MODIFY = 1003;
    private final static int REQUEST_MODIFYING = 1004;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btnSwitch)
    SwitchButton btnSwitch;
    @BindView(R.id.rlPswSetting)
    RelativeLayout rlPswSetting;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rlPswSwitch)
    RelativeLayout rlPswSwitch;


    /**
     * Set just before a cancelled toggle is reverted with setChecked. If the switch reports that
     * change, the next callback skips launching anything, and the callback then clears the flag
     * again.
     */
    private boolean ignore;

    @Override
    protected void initViews() {
        tvTitle.setText("手势密码");

        // 手势密码标志
        boolean isGesLogin = (boolean) SharedPreferencesUtils.getParam(this, "UseGesturepsw", false);
        // The stored state is applied before the listener is attached, so showing the screen
        // launches nothing.
        btnSwitch.setChecked(isGesLogin);
        if (isGesLogin) {
            showSetting();
        } else {
            hideSetting();
        }
        btnSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Intent intent = new Intent(GestureSettingActivity.this, GesturePatternActivity.class);

                // With ignore false, turning the switch on asks for REQUEST_OPEN and turning it
                // off asks for REQUEST_CLOSE.
                if (!ignore) {
                    if (isChecked) {
                        startActivityForResult(intent, REQUEST_OPEN);
                    } else {
                        intent.putExtra("isColse", true);
                        startActivityForResult(intent, REQUEST_CLOSE);
                    }
                }

                ignore = false;
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gesture_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_OPEN) {
            if (resultCode == RESULT_OK) {// 返回 开启
                btnSwitch.setChecked(true);
                showSetting();
                openGesture();
            } else {// 取消
                // The user backed out of enabling the gesture, so the switch goes back to off
                // without starting another round.
                ignore = true;
                btnSwitch.setChecked(false);
            }
        } else if (requestCode == REQUEST_CLOSE) {
            if (resultCode == RESULT_OK) {// 返回 关闭
                btnSwitch.setChecked(false);
                closeGesture();
                hideSetting();
            } else {// 取消
                // The user backed out of disabling the gesture, so the switch goes back to on.
                ignore = true;
                btnSwitch.setChecked(true);
            }
        } else if (requestCode == REQUEST_MODIFY) {
            // Only RESULT_OK continues to the second launch under REQUEST_MODIFYING; no branch
            // here acts on that later result.
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(GestureSettingActivity.this, GesturePatternActivity.class);
                intent.putExtra("isModifying", true);
                startActivityForResult(intent, REQUEST_MODIFYING);
            }
        }
    }

    /**
     * 关闭手势密码
     */
    private void closeGesture() {
        hideSetting();
        ACache aCache = ACache.get(this);
        // Clears the ACache that holds the stored pattern hash under "GesturePassword" before the
        // preference is turned off.
        aCache.clear();
        SharedPreferencesUtils.setParam(this, "UseGesturepsw", false);
    }

    /**
     * 开启手势密码
     */
    private void openGesture() {

        SharedPreferencesUtils.setParam(this, "UseGesturepsw", true);
    }

    private void showSetting() {
        rlPswSetting.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    private void hideSetting() {
        rlPswSetting.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @OnClick({R.id.rlPswSetting, R.id.rlPswSwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            // The modify row is visible only while the gesture is enabled, since showSetting and
            // hideSetting follow the switch state.
            case R.id.rlPswSetting: {
                Intent intent = new Intent(this, GesturePatternActivity.class);
                intent.putExtra("isModify", true);
                startActivityForResult(intent, REQUEST_MODIFY);
            }

            break;
        }
    }
}
