/*
 * Binds OrderFragment's list and no-data image from the inflated layout by id, throwing if either
 * is missing or of the wrong type. unbind clears both fields after the base binding's own unbind.
 */
package chen.anew.com.zhujiang.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseFragment_ViewBinding;

import com.aspsine.irecyclerview.IRecyclerView;

public class OrderFragment_ViewBinding<T extends OrderFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Clearing the fields stops the fragment from holding views of a destroyed layout.
    target.iRecyclerView = null;
    target.no_data = null;
  }
}
