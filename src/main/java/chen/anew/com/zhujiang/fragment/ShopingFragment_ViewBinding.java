package chen.anew.com.zhujiang.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseFragment_ViewBinding;

/**
 * Binds a ShopingFragment's tab bar, pager, content area and no-data view from its layout, and
 * nulls them in unbind after the base binding is released.
 */
public class ShopingFragment_ViewBinding<T extends ShopingFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ShopingFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // content and no_data are found as plain Views with no type cast, matching their View fields.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
  }

  @Override
  public void unbind() {
    // The local copy keeps the target available to clear after super.unbind().
    T target = this.target;

    super.unbind();

    target.tabs = null;
    target.viewpager = null;
    target.content = null;
    target.no_data = null;
  }
}
