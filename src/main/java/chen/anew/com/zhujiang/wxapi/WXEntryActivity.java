package chen.anew.com.zhujiang.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页。extra "login"：微信授权登录，结果以本地广播 "thirdlogin"（openId、type="WX"）交给登录页。
 * 未安装微信时（本机即如此）由这里的简易授权框代替微信的登录服务：输入的微信号即 openId。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        if (!getIntent().getBooleanExtra("login", false)) {
            api.handleIntent(getIntent(), this);
            finish();
        } else if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            api.sendReq(req);
            finish();
        } else {
            showSignIn();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void showSignIn() {
        final EditText account = new EditText(this);
        account.setHint("微信号");
        new AlertDialog.Builder(this)
                .setTitle("微信授权登录")
                .setView(account)
                .setPositiveButton("确认登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String openId = account.getText().toString().trim();
                        if (!TextUtils.isEmpty(openId)) {
                            sendLogin(openId);
                        }
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void sendLogin(String openId) {
        Intent intent = new Intent("thirdlogin");
        intent.putExtra("openId", openId);
        intent.putExtra("type", "WX");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(resp.openId)) {
            sendLogin(resp.openId);
        }
        finish();
    }
}
