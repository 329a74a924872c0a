/*
 * Attaches OnlineActivityActivity's title TextView and activity ListView from the layout and
 * detaches them on unbind. Each lookup fails with the quoted field name if the id is missing or
 * has the wrong type.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class OnlineActivityActivity_ViewBinding<T extends OnlineActivityActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OnlineActivityActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvShowActivities = Utils.findRequiredViewAsType(source, R.id.lvShowActivities, "field 'lvShowActivities'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding is released first, then this class's two fields are set to null.
    super.unbind();
    target.tvTitle = null;
    target.lvShowActivities = null;
  }
}
