/*
 * Binds ModifyEmailActivity's title and email views from the source view onto the activity's
 * fields. unbind calls the base unbind before setting both fields to null, and no click listeners
 * are attached.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ModifyEmailActivity_ViewBinding<T extends ModifyEmailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ModifyEmailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // These are required lookups, so a layout lacking either id fails when binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emialEt = Utils.findRequiredViewAsType(source, R.id.emial_et, "field 'emialEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvTitle = null;
    target.emialEt = null;
  }
}
