/*
 * Lets a user who forgot the pay password enter a phone number and go on to set a new pay
 * password. A text watcher turns the Next button on only while the input passes
 * VerifyUtil.VerificationPhone. Tapping Next runs next(), which opens SetPayPasswordActivity only
 * when the typed number exactly matches the mobile stored in Common.userInfo. Otherwise it shows a
 * tip.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.VerifyUtil;

public class ForgetPayPasswdActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.phone_et)
    EditText etPhone;
    @BindView(R.id.next_btn)
    Button btnNext;

    @Override
    protected void initViews() {
        tvTitle.setText("忘记支付密码");

        // Re-checks the number on every edit, so the button's look and enabled state always follow
        // the current text.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The isEmpty test comes first, so an empty field goes straight to the disabled
                // branch without calling VerificationPhone.
                if (!TextUtils.isEmpty(s) && VerifyUtil.VerificationPhone(String.valueOf(s))) {
                    btnNext.setTextColor(getResources().getColor(R.color.colorPrimary));
                    btnNext.setBackgroundResource(R.drawable.btn_green_border_background_off);
                    btnNext.setEnabled(true);
                } else {
                    // Disabling the button here means next() is normally reached only with a
                    // number that passed the format check.
                    btnNext.setBackgroundResource(R.drawable.btn_gray_background_on);
                    btnNext.setTextColor(getResources().getColor(R.color.Gray));
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_pay_passwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.next_btn)
    public void next() {
        String phone = etPhone.getText().toString();
        // next() checks emptiness again on its own and does not rely on the watcher's button
        // state.
        if (TextUtils.isEmpty(phone)) {
            MyTips.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT);
            MyTips.show();
        } else if (!phone.equals(Common.userInfo.getMobile())) {
            MyTips.makeText(this, "请输入注册或绑定的手机号码", Toast.LENGTH_SHORT);
            MyTips.show();
        } else {
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            // Only the phone is passed, under "phoneTxt". No sessionId or verificationCode extras
            // are added, unlike the code-verified path in ForgetPwdActivity.
            intent.putExtra("phoneTxt", phone);
            startActivity(intent);
            // Finishing this screen means Back from SetPayPasswordActivity does not return to the
            // phone entry.
            finish();
        }
    }
}
