/*
 * Links QueryPolicyResultActivity's image, title and list fields to layout views by id and clears
 * them on unbind. Each lookup fails at bind time if the view is missing or has another type. No
 * click listeners are set, so unbind has nothing else to release.
 */
package chen.anew.com.zhujiang.activity.query;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class QueryPolicyResultActivity_ViewBinding<T extends QueryPolicyResultActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public QueryPolicyResultActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.queryImageView = Utils.findRequiredViewAsType(source, R.id.query_imageview, "field 'queryImageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvShowDetailData = Utils.findRequiredViewAsType(source, R.id.lvShowDetailData, "field 'lvShowDetailData'", ListView.class);
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind(), so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.queryImageView = null;
    target.tvTitle = null;
    target.lvShowDetailData = null;
  }
}
