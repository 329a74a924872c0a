/*
 * Looks up the four text views of a RevokeResultActivity and assigns them to its fields, and wires
 * the complete button to the activity's no-argument onClick(). The button is not stored on the
 * activity, so this binding keeps it in btnCompleteView for unbind() to clear.
 */
package chen.anew.com.zhujiang.activity.revoke;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class RevokeResultActivity_ViewBinding<T extends RevokeResultActivity> extends BaseActivity_ViewBinding<T> {
  private View btnCompleteView;

  @UiThread
  public RevokeResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvTransAmount = Utils.findRequiredViewAsType(source, R.id.tvTransAmount, "field 'tvTransAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onClick'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is not passed on, because the target method takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.tvResult = null;
    target.tvInfo = null;
    target.tvTransAmount = null;

    // Calling unbind() a second time would fail here, because btnCompleteView is already null.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
