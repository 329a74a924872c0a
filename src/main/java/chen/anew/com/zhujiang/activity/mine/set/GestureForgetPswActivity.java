/*
 * Lets the user set a new gesture pattern after re-entering the account password. initViews shows
 * the pattern-setting panel and opens a dialog. The MD5 of the typed password must match the
 * stored "passwd" preference; leaving the dialog any other way finishes the screen. The pattern
 * listener records a first drawing of at least four cells in mChosenPattern and compares a later
 * drawing with it into confirmed. The first btnNext press moves from the drawing phase to the
 * confirming phase through firstSetting. The second press, once confirmed is true, hashes the
 * pattern into ACache under "GesturePassword" and finishes.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.utils.ACache;
import chen.anew.com.zhujiang.utils.Md5Util;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GestureForgetPswActivity extends BaseActivity {
    private static final String TAG = "CreateGestureActivity";
    /**
     * Delay handed to postClearPatternRunnable so that a mismatched confirmation stays on screen
     * briefly before the view clears it.
     */
    private static final long DELAYTIME = 600L;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatterIndicator;
    @BindView(R.id.resetBtn)
    Button resetBtn;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvRemind)
    TextView tvRemind;
    @BindView(R.id.loginImg)
    CircleImageView loginImg;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.tvGesLoginName)
    TextView tvGesLoginName;
    @BindView(R.id.reSetting)
    RelativeLayout reSetting;
    @BindView(R.id.tvForgetPsw)
    TextView tvForgetPsw;
    @BindView(R.id.tvLoginOtherTye)
    TextView tvLoginOtherTye;
    @BindView(R.id.llGesLogin)
    LinearLayout llGesLogin;

    /**
     * Null until a first drawing of four or more cells is accepted, and set back to null by
     * resetLockPattern; while it is null, the next drawing counts as a first attempt.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;

    private ACache aCache;
    /**
     * True during the first drawing phase; only the first btnNext press with a recorded pattern
     * switches it to false.
     */
    private boolean firstSetting = true;
    /**
     * Holds the result of the latest comparison between a drawing and mChosenPattern; btnNext
     * checks it before saving.
     */
    private boolean confirmed;
    private boolean isLogin = false;

    @Override
    protected void initViews() {
        // The panel setup runs before showDialog, so the dialog opens over the pattern-setting
        // screen.
        tvTitle.setText("手势密码");
        aCache = ACache.get(this);

        lockPatternView.setOnPatternListener(patternListener);
        llSetting.setVisibility(View.VISIBLE);
        llLogin.setVisibility(View.GONE);
        llGesLogin.setVisibility(View.GONE);
        reSetting.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);

        showDialog();
    }

    /**
     * Each constant pairs a prompt string resource with the color resource that updateStatus
     * applies to messageTv.
     */
    private enum Status {
        //默认的状态
        DEFAULT(R.string.create_gesture_default, R.color.grey_a5a5a5),

        //第一次记录成功
        CORRECT(R.string.create_gesture_correct, R.color.grey_a5a5a5),

        //连接的点数小于4
        LESSERROR(R.string.create_gesture_less_error, R.color.red_f4333c),

        //二次验证错误
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red_f4333c),

        //二次验证正确
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;

        private int colorId;
    }

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            //由于绘制状态过程中会发送延时消息，发送新消息前需先移除上条消息
            lockPatternView.removePostClearPatternRunnable();
            //更新状态
            lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {

            // In this branch, a drawing is checked against the hash stored under the same
            // "GesturePassword" key that saveChosenPattern writes.
            if (isLogin) {
                if (LockPatternUtil.checkPattern(pattern, aCache.getAsBinary("GesturePassword"))) {
                    startActivity(new Intent(GestureForgetPswActivity.this, MainActivity.class));
                } else {
                    ToastUtil.showShort(GestureForgetPswActivity.this, "密码错误");
                }
            } else {
                //第一次绘制手势
                if (mChosenPattern == null && pattern.size() >= 4) {
                    // The drawing is copied into a new list, so it no longer depends on the list
                    // object the view passed in.
                    mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
                    confirmed = false;
                    updateStatus(Status.CORRECT, pattern);
                    return;
                }

                //绘制的手势点数小于4
                if (mChosenPattern == null && pattern.size() < 4) {
                    updateStatus(Status.LESSERROR, pattern);
                    return;
                }

                //第二次绘制手势
                if (mChosenPattern != null) {
                    // List equality needs the same size and equal cells in the same order, so the
                    // same dots joined in a different order count as a mismatch.
                    confirmed = mChosenPattern.equals(pattern);
                    //两次手势正确
                    if (confirmed) {
                        updateStatus(Status.CONFIRMCORRECT, pattern);

                        //两次手势不一致
                    } else {
                        updateStatus(Status.CONFIRMERROR, pattern);
                    }
                    return;

                }
            }

        }
    };

    /**
     * 更新各种状态下的提示信息
     *
     * @param status
     * @param pattern
     */
    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {

        // The prompt text and color come from the enum constant, so the switch below only has to
        // choose the view's display mode.
        messageTv.setTextColor(getResources().getColor(status.colorId));
        messageTv.setText(status.strId);
        messageTv.setVisibility(View.VISIBLE);

        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;

            case CORRECT:
                updateLockPatternIndicator();
                lockPatternView.setPattern(LockPatternView.DisplayMode.NORMAL);
                break;

            case LESSERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;

            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The delayed clear is cancelled by onPatternStart if the user starts drawing
                // again before it runs.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;

            case CONFIRMCORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.NORMAL);
                break;

            default:
                break;
        }

    }

    /**
     * 更新LockPatternIndicator的View
     */
    private void updateLockPatternIndicator() {
        // The indicator only shows a recorded pattern; before the first accepted drawing it is
        // left unchanged.
        if (mChosenPattern != null) {
            lockPatterIndicator.setIndicator(mChosenPattern);
        }
    }
    /**
     * 重设手势密码
     */
    @OnClick(R.id.resetBtn)
    void resetLockPattern() {
        // This clears only the pattern and its display; firstSetting and confirmed keep their
        // values.
        mChosenPattern = null;
        lockPatterIndicator.setDefaultIndicator();
        // updateStatus does not read its pattern argument, so passing null here is harmless.
        updateStatus(Status.DEFAULT, null);
        lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
    }

    private void setLockPatternSuccess() {
        // Resets the "passwdError" preference to zero before the new pattern is stored.
        SharedPreferencesUtils.setParam(this, "passwdError", 0);
        //存储
        saveChosenPattern(mChosenPattern);
        MyTips.makeText(this, "设置成功", Toast.LENGTH_SHORT);
        MyTips.show();
        finish();
        // finish() does not end this method, so the field is still cleared after the finish
        // request.
        mChosenPattern = null;
    }

    /**
     * 存储手势密码
     *
     * @param cells
     */
    private void saveChosenPattern(List<LockPatternView.Cell> cells) {
        // Only the hash from LockPatternUtil is stored, never the list of cells itself.
        byte[] bytes = LockPatternUtil.patternToHash(cells);
        aCache.put("GesturePassword", bytes);
    }

    /**
     * 确定
     */
    @OnClick(R.id.btnNext)
    public void onClick() {
        // Two-phase button: the first press with a recorded pattern asks for the drawing again,
        // and the second press saves only when that drawing matched.
        if (firstSetting) {
            if (mChosenPattern == null) {
                MyTips.makeText(this, "请设置手势密码", Toast.LENGTH_SHORT);
                MyTips.show();
            } else {
                btnNext.setText("确定");
                // Clears the drawn pattern from the view so the confirming drawing starts on an
                // empty grid.
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                firstSetting = false;
                tvRemind.setText("请再次绘制手势图案");
                messageTv.setVisibility(View.GONE);
            }
        } else {
            // Both checks are needed: a pattern must exist, and the latest drawing must have
            // equalled it.
            if (mChosenPattern == null || !confirmed) {
                MyTips.makeText(this, "请设置手势密码", Toast.LENGTH_SHORT);
                MyTips.show();
            } else {
                tvRemind.setVisibility(View.GONE);
                messageTv.setVisibility(View.VISIBLE);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);

                setLockPatternSuccess();
            }
        }

    }

    /**
     * 其它方式登录
     *
     * @param view
     */
    @OnClick({R.id.tvForgetPsw, R.id.tvLoginOtherTye})
    public void onClick(View view) {
        // Only tvLoginOtherTye has a case: it opens LoginActivity and closes this screen.
        switch (view.getId()) {
            case R.id.tvLoginOtherTye:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gesture_pattern;
    }

    //弹窗
    private void showDialog() {
        // These values come from SharedPreferences with "" as the default when a key is absent.
        String passwd = (String) SharedPreferencesUtils.getParam(this, "passwd", "");
        String phone = (String) SharedPreferencesUtils.getParam(this, "phone", "");
        String param = (String) SharedPreferencesUtils.getParam(this, "customerId", "");

        LayoutInflater inflater = getLayoutInflater();
        final View dialog = inflater.inflate(R.layout.dialog_item, findViewById(R.id.dialog));
        TextView tvPhone = dialog.findViewById(R.id.tvShowTelphone);
        EditText editText = dialog.findViewById(R.id.etSavePsd);
        Button btnCancle = dialog.findViewById(R.id.btnCancle);
        Button btnDialogOk = dialog.findViewById(R.id.btnDialogOk);
        ImageView ivCancle = dialog.findViewById(R.id.ivCancle);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);
        builder.setIcon(R.mipmap.ic_launcher);
        // Cancelling the dialog (for example with Back) also closes the activity, so the pattern
        // screen cannot be used without the password.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        final AlertDialog alertDialog = builder.show();

        // The value from VerifyUtil is shown only when it is non-empty; otherwise the layout's own
        // text stays.
        String phoneNum = VerifyUtil.encryptPhone(phone);
        if (!TextUtils.isEmpty(phoneNum)){
            tvPhone.setText(phoneNum);
        }
        ivCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnDialogOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String passWord = editText.getText().toString().trim();
                // Empty input is rejected before hashing; otherwise the MD5 of the trimmed text
                // must equal the stored value exactly.
                if (!TextUtils.isEmpty(passWord) && Md5Util.MD5(passWord).equals(passwd)) {
                    resetLockPattern();
                    // dismiss() does not fire the cancel listener, so on success the activity
                    // stays open for drawing.
                    alertDialog.dismiss();
                } else {
                    ToastUtil.showShort(GestureForgetPswActivity.this, "密码有误");
                }
            }
        });
    }

}
