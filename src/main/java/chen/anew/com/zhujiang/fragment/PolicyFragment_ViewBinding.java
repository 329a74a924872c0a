/*
 * Binds a PolicyFragment's recycler list and its empty-state image from the inflated view. unbind
 * clears both fields after the base binding releases its own views, so the fragment keeps no
 * reference to a destroyed layout.
 */
package chen.anew.com.zhujiang.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseFragment_ViewBinding;

import com.aspsine.irecyclerview.IRecyclerView;

public class PolicyFragment_ViewBinding<T extends PolicyFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public PolicyFragment_ViewBinding(T target, View source) {
    super(target, source);

    // The string names the field in the error raised when the id is missing or the view has
    // another type.
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for clearing its fields, whatever super.unbind()
    // does to this.target.
    T target = this.target;

    super.unbind();

    target.iRecyclerView = null;
    target.no_data = null;
  }
}
