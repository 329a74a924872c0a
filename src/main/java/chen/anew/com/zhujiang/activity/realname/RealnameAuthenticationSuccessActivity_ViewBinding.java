/*
 * Connects RealnameAuthenticationSuccessActivity's view fields to the views in its layout and
 * sends retry-button clicks to its onClick, passing along the clicked view. The constructor looks
 * up each required view and casts it to the field's widget type, and unbind later clears those
 * fields. The retry button is also kept in its own field, so unbind can still remove its listener
 * after the target's fields are cleared.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class RealnameAuthenticationSuccessActivity_ViewBinding<T extends RealnameAuthenticationSuccessActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689991;

  @UiThread
  public RealnameAuthenticationSuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.etIdCardNo, "field 'etIdCardNo'", EditText.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    View view;
    // One lookup serves both the btnRetry field and the click listener, and the message names both
    // uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onClick'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
    view2131689991 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just accepted,
    // so a quick double tap on retry runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.etRealName = null;
    target.tvIdCardNo = null;
    target.etIdCardNo = null;
    target.ivState = null;
    target.tvState = null;
    target.tvReason = null;
    target.btnRetry = null;

    // The listener is removed through the cached view, so the button no longer holds the target
    // after unbinding.
    view2131689991.setOnClickListener(null);
    view2131689991 = null;
  }
}
