/*
 * Feedback screen at route "/mine/feedback": the toolbar menu's complete item takes the trimmed
 * text from the input box and, if it is not blank, posts it with the current customer id. A
 * progress dialog covers the request. Success thanks the user and closes the screen, while failure
 * shows the server message and keeps the screen open.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.FeedbackReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 帮助与反馈
 */
@Route(path = "/mine/feedback")
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;

    @Override
    protected void initViews() {
        tvTitle.setText("帮助与反馈");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that contains the complete item handled below. Returning true makes
        // the menu show.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.complete_iv) {
            // Trimmed before the empty check, so input of only spaces counts as empty and is not
            // sent; e.g. "  ok " is sent as "ok".
            String content = feedbackEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort(this, "请输入反馈内容");
            } else {
                sendFeedback(content);
            }
        }
        // The base handler runs for every item, including after a send has started or the
        // empty-input toast has been shown.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the non-blank content. Nothing stops a second send if the complete item is pressed
     * again before the reply arrives.
     */
    private void sendFeedback(String content) {
        showProgressDialog();
        FeedbackReq req = new FeedbackReq();
        req.setCustomerId(Common.customer_id);
        req.setContent(content);
        NetRequest.getInstance().addRequest(RequestURL.FeedbackUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT);
                MyTips.show();
                // The screen closes only after the server accepts the feedback.
                finish();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                // The typed text stays in the box, so the user can press complete again to retry.
                dismissProgressDialog();
                MyTips.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }
}
