/*
 * Binds AcceptListActivity's views with Butter Knife. The constructor looks up the three annotated
 * views under source and assigns them to the target. unbind clears those fields after the base
 * binding has released its own.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class AcceptListActivity_ViewBinding<T extends AcceptListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AcceptListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and names
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvShowRecordDetail = Utils.findRequiredViewAsType(source, R.id.lvShowRecordDetail,
        "field 'lvShowRecordDetail'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target before super.unbind keeps a reference for the nulling below.
    T target = (T) this.target;
    super.unbind();

    target.tvTitle = null;
    target.lvShowRecordDetail = null;
    target.noData = null;
  }
}
