/*
 * Connects ForgetPayPasswdActivity to its layout. The constructor looks up the title, phone field
 * and Next button in the source view and stores them in the activity's fields. It routes Next
 * clicks to target.next(). unbind() clears those fields and detaches the click listener, so
 * nothing in the view keeps pointing at the activity.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ForgetPayPasswdActivity_ViewBinding<T extends ForgetPayPasswdActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131689755;

    @UiThread
    public ForgetPayPasswdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'etPhone'", EditText.class);
        // A single lookup serves both the btnNext field and the click handler, so the error
        // description names both.
        View view = Utils.findRequiredView(source, R.id.next_btn, "field 'btnNext' and method 'next'");
        target.btnNext = Utils.castView(view, R.id.next_btn, "field 'btnNext'", Button.class);
        // The button is kept in a field so unbind() can remove its listener later.
        view2131689755 = view;
        // The debouncing listener keeps a quick double tap from running next() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        // Takes a local copy before super.unbind(), so the activity's fields can still be nulled
        // after the base class has done its part.
        T target = this.target;
        super.unbind();

        target.tvTitle = null;
        target.etPhone = null;
        target.btnNext = null;

        // Removing the listener drops the button's reference to the anonymous handler, and through
        // it to the target.
        view2131689755.setOnClickListener(null);
        view2131689755 = null;
    }
}
