/*
 * Login screen that signs a user in with a name and password, or through a third-party id that
 * arrives as a local "thirdlogin" broadcast. Both paths send a request through NetRequest and hand
 * the reply to parseLoginResp. On success it stores the token, saves the user in two greenDAO
 * tables and in SharedPreferences, and sets the shared Common state. It then opens MainActivity
 * unless the JUST_LOGIN extra is set, and finishes. When JUST_LOGIN is set, leaving the screen by
 * the toolbar or back key logs out instead.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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

import chen.anew.com.zhujiang.BuildConfig;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.set.ForgetPwdActivity;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.LoginReq;
import chen.anew.com.zhujiang.bean.ThridLoginReq;
import chen.anew.com.zhujiang.bean.UserInfo;
import chen.anew.com.zhujiang.bean.UserInfoSave;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.greendao.gen.UserInfoSaveDao;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.Md5Util;
import chen.anew.com.zhujiang.utils.MyLogUtil;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.VerifyUtil;
import chen.anew.com.zhujiang.widget.EditSpinner;
import chen.anew.com.zhujiang.wxapi.WXEntryActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.pay.demo.AlipayLoginActivity;
import com.google.gson.Gson;
import com.microquation.linkedme.android.LinkedME;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private IWXAPI api;
    /**
     * Filled by ARouter injection in onCreate. If it is still empty when a password login starts,
     * it is replaced by the current time in milliseconds and kept for later attempts.
     */
    @Autowired
    public String sid;
    // UI references.
    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;

    @BindView(R.id.pwd_tag)
    TextView pwdTag;

    @BindView(R.id.forget_tv)
    TextView forgetTv;

    @BindView(R.id.login_btn)
    Button loginBtn;


    @BindView(R.id.ivWechatLogin)
    ImageView ivWechatLogin;


    @BindView(R.id.ivAlipayLogin)
    ImageView ivAlipayLogin;
    private UserInfoDao userDao;
    private UserInfoSaveDao userInfoSaveDao;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.phone_login_tv)
    TextView phoneLoginTv;


    @BindView(R.id.email)
    EditSpinner email;

    @BindView(R.id.etInputAmout)
    EditText password;

    @BindView(R.id.head_img)
    CircleImageView headImg;

    @BindView(R.id.ivShowPsw)
    ImageView ivShowPsw;

    @BindView(R.id.noaccount_tag)
    TextView noaccountTag;

    @BindView(R.id.reOtherTypeLogin)
    RelativeLayout reOtherTypeLogin;

    /**
     * 用来接收微信消息
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras arrive as null and are passed to wxThirdLogin as they are.
            String openId = intent.getStringExtra("openId");
            String type = intent.getStringExtra("type");
            wxThirdLogin(openId, type);
        }
    };
    /**
     * Toggled by onClick(); false means the password is masked.
     */
    private boolean isShowPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection must come before any login attempt reads sid.
        ARouter.getInstance().inject(this);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // Registered on the app-local broadcast manager for action "thirdlogin", and removed again
        // in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("thirdlogin"));
        // setWebContentsDebuggingEnabled exists only from KitKat on; debugging is turned on only
        // in debug builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        String device_id = LinkedME.getInstance().getDeviceId();

        Log.d("LINKEDME", "onStart: " + device_id);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.user_login);
        this.userDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
        this.userInfoSaveDao = MyApp.getApplication().getDaoSession().getUserInfoSaveDao();



        // isNotNull still lets empty strings through, so the loop below also drops entries whose
        // mobile is "". For saved mobiles null, "" and a non-empty number, only the last one
        // reaches the spinner.
        Query<UserInfoSave> query = userInfoSaveDao.queryBuilder().where(UserInfoSaveDao.Properties.Mobile.isNotNull()).build();
        List<UserInfoSave> userList = query.list();
        Iterator<UserInfoSave> iterator = userList.iterator();
        while (iterator.hasNext()) {
            UserInfoSave userInfoSave = iterator.next();
            if(TextUtils.isEmpty(userInfoSave.getMobile())){
                iterator.remove();
            }
        }
        email.setHead_img(headImg);
        email.setItemData(userList);

        ivShowPsw.setBackgroundResource(R.mipmap.ic_closeeye);

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits to the password field run this check. The button switches to the
                // active style only when both the name and the password are non-empty.
                String emailContent = email.getEditString();
                if(!TextUtils.isEmpty(emailContent)  && !TextUtils.isEmpty(s)) {
                    loginBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    loginBtn.setBackgroundResource(R.drawable.btn_green_border_background_off);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.register_iv:
                //注册
                jump2Register();
                break;
        }

        // Every item, including register_iv, is still passed on to the base handler.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.login_btn, R.id.ivWechatLogin, R.id.forget_tv, R.id.phone_login_tv, R.id.ivAlipayLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                //登录按钮
                String pass = password.getText().toString();
                String username = email.getEditString();
                // Checks run in order: names under 6 characters are rejected. A name that
                // VerifyUtil.checkNumber accepts must also pass VerificationPhone; other names of
                // 6 or more characters go through. Then the password needs at least 6 characters
                // before loginRemote runs.
                if (username.length() < 6) {
                    ToastUtil.showShort(this, "用户名格式不对");
                } else {
                    if (VerifyUtil.checkNumber(username)&&!VerifyUtil.VerificationPhone(username)) {
                        ToastUtil.showShort(this, "用户名格式不对");
                    } else {
                        if (pass.length() < 6) {
                            ToastUtil.showShort(this, "密码不能少于6位");
                        }else {
                            loginRemote();
                        }
                    }
                }


                break;
            case R.id.phone_login_tv:
                //手机登录
                ARouter.getInstance().build("/login/phone")
                        .withBoolean("justLogin", getIntent().getBooleanExtra("JUST_LOGIN", false))
                        .navigation();
                finish();
                break;
            case R.id.forget_tv:

                //忘记密码
                ARouter.getInstance().build("/login/forget").withInt("actionType", ForgetPwdActivity.ACTION_TYPE_RESET_LOGIN_PASSWD).navigation();

                break;
            case R.id.ivWechatLogin:
                //微信登录
                Intent intent = new Intent(this, WXEntryActivity.class);
                intent.putExtra("login", true);
                startActivity(intent);
                break;
            case R.id.ivAlipayLogin:
                //支付宝登录

                startActivity(new Intent(this, AlipayLoginActivity.class));
                break;

        }
    }


    /**
     * Sends only the third-party type and id, with blank customer id, password and name. On
     * success the reply is parsed with a fresh LoginReq, so the password copied into UserInfo is
     * whatever a new LoginReq holds. The type and openId are recorded on the saved user.
     */
    private void wxThirdLogin(final String openId, final String type) {


        showProgressDialog();
        ThridLoginReq req = new ThridLoginReq();
        req.setThirdUserType(type);
        req.setThirdUserId(openId);
        req.setCustomerId("");
        req.setPassword("");
        req.setThirdUserName("");

        NetRequest.getInstance().addRequest(RequestURL.addRelationThirdCustomer, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                parseLoginResp(result,new LoginReq(), type
                        ,openId);
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                // The progress dialog shown above is closed here on failure; on success
                // parseLoginResp closes it.
                dismissProgressDialog();
                MyTips.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    private void loginRemote() {
        final String phone = email.getEditString();
        final String pass = password.getText().toString();

        final LoginReq req = new LoginReq();
        req.setUser(phone);
        req.setPassword(pass);
        // Login type "1" marks this account-and-password request; third-party logins use a
        // different request.
        req.setLoginType("1");
        if (TextUtils.isEmpty(sid)) {
            sid = String.valueOf(System.currentTimeMillis());
        }
        req.setSid(sid);
        showProgressDialog();
        NetRequest.getInstance().addRequest(RequestURL.LoginUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                // Password logins record an empty third-party type and openId on the saved user.
                parseLoginResp(result, req,  "",
                       "");

            }

            @Override
            public void onFailed(int code, String message, Object result) {
                ToastUtil.showShort(LoginActivity.this, message);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Closes the progress dialog first on every path. The status comes from loginResult, or else
     * from relatedResult. "0" shows resultMessage and "1" completes the login. Any other value,
     * including "" when neither key exists, only closes the dialog. If there is no top-level token
     * and no userInfo object, getJSONObject throws and the parse-error toast is shown.
     */
    public void parseLoginResp(Object result, LoginReq req,final String thirdUserType, final String openId) {
        dismissProgressDialog();
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(result));
            String loginResult = "";
            if (jsonObject.has("loginResult")) {
                loginResult = jsonObject.getString("loginResult");
            } else if (jsonObject.has("relatedResult")) {
                loginResult = jsonObject.getString("relatedResult");
            }
            if ("0".equals(loginResult)) {
                //登陆失败
                ToastUtil.showShort(LoginActivity.this, jsonObject.getString("resultMessage"));
            } else if ("1".equals(loginResult)) {


                // The hash is taken from the password field, not from req. For a third-party login
                // this is whatever the field holds, possibly empty.
                String pass = password.getText().toString();
                //登陆成功
                if (jsonObject.has("token")) {
                     String token = jsonObject.getString("token");
                    TokenMgr.updateToken(token);

                } else if (jsonObject.getJSONObject("userInfo").has("token")) {
                     String token = jsonObject.getJSONObject("userInfo").getString("token");
                    TokenMgr.updateToken(token);
                }

                // The same userInfo JSON is deserialized twice: UserInfo feeds userDao and Common,
                // UserInfoSave feeds the saved-account list shown in the spinner.
                UserInfo userInfo = gson.fromJson(jsonObject.getString("userInfo"), UserInfo.class);
                userInfo.setThirdUserType(thirdUserType);
                userInfo.setOpenId(openId);


                UserInfoSave userInfoSave = gson.fromJson(jsonObject.getString("userInfo"), UserInfoSave.class);
                userInfoSave.setThirdUserType(thirdUserType);
                userInfoSave.setOpenId(openId);

                MyLogUtil.i("msg","-userInfo-"+userInfo.toString());
                // Common.customer_id is set here before the later preference writes and the
                // isOldUser check that reuse it.
                Common.userInfo = userInfo;
                Common.customer_id = userInfo.getCustomerId();
                userInfo.setPasswd(req.getPassword());
                SharedPreferencesUtils.setParam(this, "passwd", Md5Util.MD5(pass));
                SharedPreferencesUtils.setParam(this, "phone", userInfo.getMobile());
                SharedPreferencesUtils.setParam(this, "customerId", userInfo.getCustomerId());

                if (!TextUtils.isEmpty(userInfo.getHeadimgurl())) {
                    headImg.setImageURI(Uri.parse(userInfo.getHeadimgurl()));
                }
                Common.updateUserInfo(this);
                // insertOrReplace overwrites an existing row with the same key instead of failing
                // on a duplicate.
                userDao.insertOrReplace(userInfo);
                userInfoSaveDao.insertOrReplace(userInfoSave);
                SharedPreferencesUtils.setParam(this, "customer_id_", Common.customer_id);
                SharedPreferencesUtils.setParam(this, "customer_password", Md5Util.MD5(pass));
                //恢复密码
                if (Common.isOldUser(LoginActivity.this, Common.customer_id)) {
                    Common.resorePasswd(LoginActivity.this);
                }
                Common.isLoggin = false;

                // Without JUST_LOGIN, MainActivity opens with loginSuccess=true. With it, the
                // screen just finishes and returns to the caller.
                if (!getIntent().getBooleanExtra("JUST_LOGIN", false)) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("loginSuccess", true);
                    startActivity(intent);
                }
                this.finish();

            }

        } catch (JSONException e) {
            // Any malformed or missing field in the reply ends here, leaving the user on this
            // screen with a toast.
            e.printStackTrace();
            ToastUtil.showShort(LoginActivity.this, "数据解析异常");
        }
    }

    @OnClick(R.id.ivShowPsw)
    public void onClick() {
        // Showing uses HideReturnsTransformationMethod to reveal the text. Hiding restores
        // PasswordTransformationMethod, and the eye icon is switched to match.
        isShowPassword = !isShowPassword;
        String pass = password.getText().toString();
        if (isShowPassword) {
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if(!TextUtils.isEmpty(pass)){
                password.setText(pass);
            }
            ivShowPsw.setBackgroundResource(R.mipmap.ic_openeye);
        } else {
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPsw.setBackgroundResource(R.mipmap.ic_closeeye);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {

            // Any exception from unregistering is swallowed so that teardown continues.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        } catch (Exception e) {
        }
        // Reset here as well as after a successful login, so the flag is false once this screen is
        // gone.
        Common.isLoggin = false;

    }

    @OnClick(R.id.noaccount_tag)
    public void toSign() {
        jump2Register();
    }

    private void jump2Register() {
        startActivity(new Intent(LoginActivity.this, RegisterOneActivity.class));
        overridePendingTransition(R.anim.bottom_in, R.anim.fade_in);
    }

    @Override
    protected void getToolbarClick() {
        // A normal launch just closes the screen. A JUST_LOGIN launch logs out instead, as
        // onBackPressed does.
        if (!getIntent().getBooleanExtra("JUST_LOGIN", false)) {
            this.finish();
        } else {
            logout();
        }

    }


    private void logout() {
        // Clears the login through Common with the user DAO, closes every open activity, then
        // starts MainActivity in a new task.
        Common.logout(userDao, this);
        //关闭当前的其它页面
        MyApp.getApplication().finishAllActivity();
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (!getIntent().getBooleanExtra("JUST_LOGIN", false)) {
            super.onBackPressed();
        } else {
            logout();
        }
    }
}
