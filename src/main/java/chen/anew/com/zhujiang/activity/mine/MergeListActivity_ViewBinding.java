/*
 * Looks up MergeListActivity's title, list, empty-state and content views in the source view and
 * stores them in its fields. unbind sets the same four fields back to null. Each lookup is
 * required, so a layout missing any of these ids fails during construction with an error naming
 * the field.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class MergeListActivity_ViewBinding<T extends MergeListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MergeListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvAccountDetail = Utils.findRequiredViewAsType(source, R.id.lvAccountDetail, "field 'lvAccountDetail'", ListView.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // These are cleared after the base unbind so the activity keeps no references to the views.
    target.tvTitle = null;
    target.lvAccountDetail = null;
    target.no_data = null;
    target.content = null;
  }
}
