/*
 * Copies three views from the inflated layout into fields of a SetPayPasswordActivity after the
 * base binding has run, and clears those fields again on unbind.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

import com.garvolin.lib.PasswordInput;

public class SetPayPasswordActivity_ViewBinding<T extends SetPayPasswordActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SetPayPasswordActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A missing id or a view of another type makes this lookup throw, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    target.passwordInputFirst = Utils.findRequiredViewAsType(source, R.id.passwordInput_first, "field 'passwordInputFirst'", PasswordInput.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() runs, so the fields below are cleared through this
    // reference.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.msgTv = null;
    target.passwordInputFirst = null;
  }
}
