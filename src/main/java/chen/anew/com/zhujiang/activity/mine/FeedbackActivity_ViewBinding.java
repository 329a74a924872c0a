/*
 * Butter Knife view binding for FeedbackActivity: it assigns the title TextView and the feedback
 * EditText from the source view to the activity, and unbind sets both back to null after the base
 * binding has been released.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so both fields remain reachable for clearing.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.feedbackEt = null;
  }
}
