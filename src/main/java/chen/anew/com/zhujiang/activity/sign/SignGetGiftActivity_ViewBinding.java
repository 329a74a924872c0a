/*
 * Binds the title view of a SignGetGiftActivity onto the base binding and nulls it in unbind().
 * The lookup throws if tv_title is missing from the layout.
 */
package chen.anew.com.zhujiang.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class SignGetGiftActivity_ViewBinding<T extends SignGetGiftActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SignGetGiftActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
  }
}
