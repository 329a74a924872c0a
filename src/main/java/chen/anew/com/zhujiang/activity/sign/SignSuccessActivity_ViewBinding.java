/*
 * Binds SignSuccessActivity's three text fields to views in the given source, failing on any
 * missing id, and clears them on unbind. There are no click handlers, so no views need to be kept.
 */
package chen.anew.com.zhujiang.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class SignSuccessActivity_ViewBinding<T extends SignSuccessActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SignSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tvRankNum, "field 'tvRankNum'", TextView.class);
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tvTotalDays, "field 'tvTotalDays'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind so the fields can still be cleared on the activity.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.tvRankNum = null;
    target.tvTotalDays = null;
  }
}
