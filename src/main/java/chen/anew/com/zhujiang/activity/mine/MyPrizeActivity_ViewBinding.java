/*
 * Binds the three views that MyPrizeActivity declares with @BindView to its fields, on top of the
 * base activity's bindings, and clears them again in unbind.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyPrizeActivity_ViewBinding<T extends MyPrizeActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public MyPrizeActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup throws if the layout lacks the id or the view has a different type, naming
        // the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ImageView.class);

        target.rvMyPrize = Utils.findRequiredViewAsType(source, R.id.rvMyPrize, "field 'rvMyPrize'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        // Clearing the fields drops the activity's references to these views after unbinding.
        target.tvTitle = null;
        target.no_data = null;
        target.rvMyPrize = null;

    }
}
