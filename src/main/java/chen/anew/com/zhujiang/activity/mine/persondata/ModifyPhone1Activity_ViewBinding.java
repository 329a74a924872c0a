/*
 * Binds and clears only the title TextView of a ModifyPhone1Activity, on top of
 * BaseActivity_ViewBinding; binding throws if the layout has no R.id.tv_title.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ModifyPhone1Activity_ViewBinding<T extends ModifyPhone1Activity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ModifyPhone1Activity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so tvTitle can still be cleared on it.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
  }
}
