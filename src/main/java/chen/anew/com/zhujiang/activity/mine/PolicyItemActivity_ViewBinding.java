/*
 * Links PolicyItemActivity's title, detail list and animation image fields to their views in the
 * inflated layout, each found by id and cast to its declared type. unbind sets the three fields
 * back to null after the base class's own unbind has run.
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

public class PolicyItemActivity_ViewBinding<T extends PolicyItemActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PolicyItemActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvShowDetailData = Utils.findRequiredViewAsType(source, R.id.lvShowDetailData, "field 'lvShowDetailData'", ListView.class);
    target.queryImageview = Utils.findRequiredViewAsType(source, R.id.query_imageview, "field 'queryImageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvTitle = null;
    target.lvShowDetailData = null;
    target.queryImageview = null;
  }
}
