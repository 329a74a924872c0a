/*
 * Binds a PayPasswordActivity's title and makes two rows forward taps to the activity's
 * onClick(View). Neither row is stored on the activity. The binding holds them itself so unbind()
 * can clear their listeners and references.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class PayPasswordActivity_ViewBinding<T extends PayPasswordActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PayPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup still throws if the row is missing, even though no activity field receives it.
    view = Utils.findRequiredView(source, R.id.modifypaypwd_relayout, "method 'onClick'");
    modifypaypwdRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_paypwd_relayout, "method 'onClick'");
    forgetPaypwdRelayoutView = view;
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

    // The listeners capture target, so clearing them cuts the link from these views back to the
    // activity.
    modifypaypwdRelayoutView.setOnClickListener(null);
    modifypaypwdRelayoutView = null;
    forgetPaypwdRelayoutView.setOnClickListener(null);
    forgetPaypwdRelayoutView = null;
  }

  private View modifypaypwdRelayoutView;
  private View forgetPaypwdRelayoutView;
}
