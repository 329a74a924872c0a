/*
 * Looks up SettleNoticeFragment's spinner, column chart and OK button by id, and routes taps on OK
 * to the fragment's onClick. The button view is kept in btnOkView so that unbind can remove the
 * listener. The fragment's fields are nulled only after the base unbind has run.
 */
package chen.anew.com.zhujiang.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseFragment_ViewBinding;

import fr.ganfra.materialspinner.MaterialSpinner;
import lecho.lib.hellocharts.view.ColumnChartView;

public class SettleNoticeFragment_ViewBinding<T extends SettleNoticeFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public SettleNoticeFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.materialSpinner = Utils.findRequiredViewAsType(source, R.id.materialSpinner, "field 'materialSpinner'", MaterialSpinner.class);
    target.settltChart = Utils.findRequiredViewAsType(source, R.id.settltChart, "field 'settltChart'", ColumnChartView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // DebouncingOnClickListener ignores further taps until its re-enable step, posted to the main
    // thread, has run, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.materialSpinner = null;
    target.settltChart = null;
    target.btnOk = null;

    // Removing the listener drops the anonymous listener's reference to target, so the button no
    // longer keeps the fragment reachable.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }

  private View btnOkView;
}
