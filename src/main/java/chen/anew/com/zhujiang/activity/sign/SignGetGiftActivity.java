/*
 * Shows a screen titled for prize collection, opened by the ARouter path /sign/getGift. Apart from
 * the title, all its content comes from the layout.
 */
package chen.anew.com.zhujiang.activity.sign;

import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sign/getGift")
public class SignGetGiftActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tvTitle;

	@Override
	protected void initViews() {
		tvTitle.setText("奖品领取");
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_sign_get_gift;
	}
}
