/*
 * Butter Knife binding for ModifyPayPasswordActivity. The constructor looks up the title, message
 * and password-input views in source and assigns them to the activity's fields, and it fails if
 * any id is absent or has another type. unbind clears those fields once the base binding has been
 * released.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

import com.garvolin.lib.PasswordInput;

public class ModifyPayPasswordActivity_ViewBinding<T extends ModifyPayPasswordActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ModifyPayPasswordActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    target.passwordInputFirst = Utils.findRequiredViewAsType(source, R.id.passwordInput_first, "field 'passwordInputFirst'", PasswordInput.class);
  }

  @Override
  public void unbind() {
    // Kept in a local first, so the fields can still be nulled after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.msgTv = null;
    target.passwordInputFirst = null;
  }
}
