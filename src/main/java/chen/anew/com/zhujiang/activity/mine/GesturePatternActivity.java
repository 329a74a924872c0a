/*
 * Gesture-lock screen with three modes picked from intent extras. With "isLogin" a drawn pattern
 * is checked against the stored hash to sign in, with "isColse" or "isModify" it is checked to
 * confirm the old pattern, and with neither it sets a new pattern drawn twice. The LockPatternView
 * listener drives every mode, sending checks to checkPattern and running the two-step set flow
 * with mChosenPattern as its state. Patterns are stored only as a hash in ACache under
 * "GesturePassword", and failed login attempts are counted in SharedPreferences under
 * "passwdError" so the count survives restarts.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.set.GestureForgetPswActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.activity.splashlogin.SplashActivity;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.utils.ACache;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码：isLogin 手势登录；isColse/isModify 验证原手势；无参数/isModifying 设置新手势。成功返回 RESULT_OK
 */
public class GesturePatternActivity extends BaseActivity {
    /**
     * Milliseconds an error pattern stays on screen before the view clears it.
     */
    private static final long DELAYTIME = 600L;
    /**
     * Failed login drawings allowed before the user is sent to LoginActivity. Verify mode does not
     * count failures.
     */
    private static final int MAX_ERROR = 5;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatterIndicator;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvRemind)
    TextView tvRemind;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.tvGesLoginName)
    TextView tvGesLoginName;
    @BindView(R.id.reSetting)
    RelativeLayout reSetting;
    @BindView(R.id.llGesLogin)
    LinearLayout llGesLogin;

    /**
     * Holds the pattern hash, read in checkPattern and written when a new pattern is confirmed.
     */
    private ACache aCache;
    private boolean isLogin;
    private boolean isVerify;
    /**
     * First drawing in set mode; null means the next drawing is treated as the first.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;

    @Override
    protected void initViews() {
        tvTitle.setText("手势密码");
        aCache = ACache.get(this);
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        // Both extras lead to the same check-only behaviour, so either one puts the screen in
        // verify mode.
        isVerify = getIntent().getBooleanExtra("isColse", false) || getIntent().getBooleanExtra("isModify", false);
        lockPatternView.setOnPatternListener(patternListener);
        btnNext.setVisibility(View.GONE);
        llLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llGesLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (isLogin) {
            // The saved phone, read with "" as the default, is shown in the login header in the
            // form VerifyUtil.encryptPhone returns.
            tvGesLoginName.setText(VerifyUtil.encryptPhone((String) SharedPreferencesUtils.getParam(this, "phone", "")));
        }
        // Checking modes hide the reset row, the preview indicator and the remind text, which only
        // the set flow uses.
        if (isLogin || isVerify) {
            reSetting.setVisibility(View.GONE);
            lockPatterIndicator.setVisibility(View.GONE);
            tvRemind.setVisibility(View.GONE);
            messageTv.setText(isLogin ? "请绘制手势密码" : "请绘制原手势密码");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gesture_pattern;
    }

    /**
     * One listener serves all modes; which branch runs depends on isLogin, isVerify and whether a
     * first drawing is stored.
     */
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Cancels a pending clear from an earlier error, so the timer cannot wipe the new
            // drawing while it is being drawn.
            lockPatternView.removePostClearPatternRunnable();
            lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // Checking modes never touch mChosenPattern; only set mode uses the two-step flow
            // below.
            if (isLogin || isVerify) {
                checkPattern(pattern);
            } else if (mChosenPattern == null) {
                // A first drawing of fewer than 4 cells is rejected and mChosenPattern stays null,
                // so the next attempt is again a first drawing.
                if (pattern.size() < 4) {
                    showMessage(getString(R.string.create_gesture_less_error), true);
                    return;
                }
                // Copied into a new list so the stored first drawing does not depend on the list
                // passed in, and shown on the indicator as a preview.
                mChosenPattern = new ArrayList<>(pattern);
                lockPatterIndicator.setIndicator(mChosenPattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.NORMAL);
                tvRemind.setText("请再次绘制手势图案");
                showMessage(getString(R.string.create_gesture_correct), false);
            } else if (mChosenPattern.equals(pattern)) {
                lockPatternView.setPattern(LockPatternView.DisplayMode.NORMAL);
                // Setting a new pattern also clears the failed-login counter, so a fresh pattern
                // starts with all 5 attempts.
                SharedPreferencesUtils.setParam(GesturePatternActivity.this, "passwdError", 0);
                // Only the hash of the pattern is stored, and checkPattern later compares drawings
                // against it.
                aCache.put("GesturePassword", LockPatternUtil.patternToHash(mChosenPattern));
                MyTips.makeText(GesturePatternActivity.this, "设置成功", Toast.LENGTH_SHORT);
                MyTips.show();
                setResult(RESULT_OK);
                finish();
            } else {
                // On a mismatch the first drawing is kept, so the user only redraws the
                // confirmation; the reset button is what discards it.
                showMessage(getString(R.string.create_gesture_confirm_error), true);
            }
        }
    };

    /**
     * Compares the drawing with the stored hash. A match resets the failure counter, restores the
     * session and opens MainActivity in login mode, or just returns RESULT_OK in verify mode.
     */
    private void checkPattern(List<LockPatternView.Cell> pattern) {
        if (LockPatternUtil.checkPattern(pattern, aCache.getAsBinary("GesturePassword"))) {
            SharedPreferencesUtils.setParam(this, "passwdError", 0);
            if (isLogin) {
                SplashActivity.restoreLogin(this);
                Common.updateUserInfo(this);
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                // above it; the "loginSuccess" extra tells it a login just happened.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("loginSuccess", true);
                startActivity(intent);
            }
            setResult(RESULT_OK);
            finish();
            return;
        }
        // In verify mode a wrong drawing only shows an error and allows unlimited retries.
        if (!isLogin) {
            showMessage("密码错误", true);
            return;
        }
        // The counter is read, increased and saved before the limit check. A stored 3 becomes 4
        // and shows "还可以再输入1次", while a stored 4 becomes 5, meets MAX_ERROR and leaves for
        // LoginActivity.
        int error = (int) SharedPreferencesUtils.getParam(this, "passwdError", 0) + 1;
        SharedPreferencesUtils.setParam(this, "passwdError", error);
        if (error >= MAX_ERROR) {
            MyTips.makeText(this, "手势密码错误次数过多，请使用其他方式登录", Toast.LENGTH_SHORT);
            MyTips.show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            showMessage("密码错误，还可以再输入" + (MAX_ERROR - error) + "次", true);
        }
    }

    /**
     * 显示提示，出错时图案标红并在600毫秒后清除
     */
    private void showMessage(String text, boolean error) {
        messageTv.setText(text);
        // Red for errors and grey for hints. Only errors change the pattern view.
        messageTv.setTextColor(getResources().getColor(error ? R.color.red_f4333c : R.color.grey_a5a5a5));
        if (error) {
            lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
            lockPatternView.postClearPatternRunnable(DELAYTIME);
        }
    }

    /**
     * 重新绘制
     */
    @OnClick(R.id.resetBtn)
    void resetLockPattern() {
        // Discards the first drawing so the set flow starts over, and restores the indicator and
        // prompts to their initial state.
        mChosenPattern = null;
        lockPatterIndicator.setDefaultIndicator();
        tvRemind.setText("请绘制手势图案");
        showMessage(getString(R.string.create_gesture_default), false);
        lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
    }

    @OnClick({R.id.tvForgetPsw, R.id.tvLoginOtherTye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvForgetPsw:
                // Opens GestureForgetPswActivity on top of this screen without finishing it.
                startActivity(new Intent(this, GestureForgetPswActivity.class));
                break;
            case R.id.tvLoginOtherTye:
                // Switching to password login finishes this screen, so back does not return to the
                // gesture prompt.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }
}
