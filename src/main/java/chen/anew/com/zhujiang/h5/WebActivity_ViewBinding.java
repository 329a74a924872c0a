/*
 * Butter Knife binding for WebActivity: after the base binding runs, it looks up flWeb and tvTitle
 * in the source view with type checks, and unbind clears both fields after the base unbind.
 */
package chen.anew.com.zhujiang.h5;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding<T extends WebActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public WebActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the view is missing or of another type, and the field text
    // names the field in that message.
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.flWeb, "field 'flWeb'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.flWeb = null;
    target.tvTitle = null;
  }
}
