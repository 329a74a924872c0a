/*
 * Binds the title text, tab strip and view pager of an OrderActivity, adding these three fields to
 * what BaseActivity_ViewBinding binds, and clears them on unbind.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class OrderActivity_ViewBinding<T extends OrderActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each of these lookups is required, so a layout lacking tv_title, tabs or viewpager, or
    // holding a view of another type under one of them, makes binding throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() so its three fields can be cleared on that
    // instance afterwards.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
