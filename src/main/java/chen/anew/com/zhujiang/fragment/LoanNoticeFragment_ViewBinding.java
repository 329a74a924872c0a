/*
 * Connects LoanNoticeFragment's list and empty-text fields to their views by id, and clears them
 * again on unbind. A missing or wrongly typed view makes the constructor throw. The nulls that
 * unbind leaves are what the fragment's network callbacks check before updating anything.
 */
package chen.anew.com.zhujiang.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseFragment_ViewBinding;

public class LoanNoticeFragment_ViewBinding<T extends LoanNoticeFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public LoanNoticeFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.lvLoanRate = Utils.findRequiredViewAsType(source, R.id.lvLoanRate, "field 'lvLoanRate'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lvLoanRate = null;
    target.tvNoData = null;
  }
}
