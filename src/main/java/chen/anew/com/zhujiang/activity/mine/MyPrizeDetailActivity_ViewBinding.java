/*
 * Binds the prize-detail screen's views into the fields of MyPrizeDetailActivity, then releases
 * them. The constructor first lets BaseActivity_ViewBinding bind its shared views. It then looks
 * up each id in the source view, and a missing id or a wrong view class fails with the quoted
 * field name. unbind reverses this by nulling the same fields.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class MyPrizeDetailActivity_ViewBinding<T extends MyPrizeDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyPrizeDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCardSecrect = Utils.findRequiredViewAsType(source, R.id.tvCardSecrect, "field 'tvCardSecrect'", TextView.class);
    target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tvGetTime, "field 'tvGetTime'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvGiftName, "field 'tvGiftName'", TextView.class);
    target.tvActiviyName = Utils.findRequiredViewAsType(source, R.id.tvActiviyName, "field 'tvActiviyName'", TextView.class);
    target.ivMyPrize = Utils.findRequiredViewAsType(source, R.id.ivMyPrize, "field 'ivMyPrize'", ImageView.class);
    target.rlSecrect = Utils.findRequiredViewAsType(source, R.id.rlSecrect, "field 'rlSecrect'", RelativeLayout.class);
    // vSecrect is fetched without a type check, so any View subclass in the layout is accepted for
    // it.
    target.vSecrect = Utils.findRequiredView(source, R.id.vSecrect, "field 'vSecrect'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the activity is still reachable
    // for the nulling below even if the base class clears its own reference.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.tvCardSecrect = null;
    target.tvGetTime = null;
    target.tvGiftName = null;
    target.tvActiviyName = null;
    target.ivMyPrize = null;
    target.rlSecrect = null;
    target.vSecrect = null;
  }
}
