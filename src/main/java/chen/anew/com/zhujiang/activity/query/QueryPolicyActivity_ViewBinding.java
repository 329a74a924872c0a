/*
 * Links QueryPolicyActivity's view fields to layout views by id and sends clicks on the send-code
 * and query buttons to target.onClick; unbind reverses all of this. findRequiredViewAsType and
 * castView fail at bind time if a view is missing or has another type. DebouncingOnClickListener
 * drops a second click until the main thread re-enables clicks, so one tap does not fire two
 * requests.
 */
package chen.anew.com.zhujiang.activity.query;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class QueryPolicyActivity_ViewBinding<T extends QueryPolicyActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Both button views are kept so unbind can remove their click listeners.
     */
    private View view2131689746;
    private View view2131689974;

    @UiThread
    public QueryPolicyActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.etPolicyNo = Utils.findRequiredViewAsType(source, R.id.etPolicyNo, "field 'etPolicyNo'", EditText.class);
        target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
        target.etIDcardNo = Utils.findRequiredViewAsType(source, R.id.etIDcardNo, "field 'etIDcardNo'", EditText.class);
        target.tvVerificationcode = Utils.findRequiredViewAsType(source, R.id.tvVerificationcode, "field 'tvVerificationcode'", TextView.class);
        target.etVerificationcode = Utils.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnSendcode, "field 'btnSendcode' and method 'onClick'");
        target.btnSendcode = Utils.castView(view, R.id.btnSendcode, "field 'btnSendcode'", Button.class);
        view2131689746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
        target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", Button.class);
        view2131689974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is captured before super.unbind(), so it can still be cleared here whatever the
        // base does with its own reference.
        T target = this.target;
        super.unbind();

        target.tvTitle = null;
        target.tvName = null;
        target.etPolicyNo = null;
        target.tvIdCardNo = null;
        target.etIDcardNo = null;
        target.tvVerificationcode = null;
        target.etVerificationcode = null;
        target.btnSendcode = null;
        target.btnQuery = null;

        // Removing the listeners stops the buttons from holding the activity through their
        // anonymous click handlers.
        view2131689746.setOnClickListener(null);
        view2131689746 = null;
        view2131689974.setOnClickListener(null);
        view2131689974 = null;
    }
}
