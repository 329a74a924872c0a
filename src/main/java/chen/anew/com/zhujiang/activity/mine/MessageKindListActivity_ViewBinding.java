/*
 * Assigns MessageKindListActivity's title view and RecyclerView from the source view, and
 * construction fails when either required id is missing. unbind nulls both fields after the base
 * class unbind, so the activity holds no view references.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class MessageKindListActivity_ViewBinding<T extends MessageKindListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MessageKindListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.lvData = null;
  }
}
