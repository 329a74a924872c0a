/*
 * Shows the messages of one kind in a vertical RecyclerView. The title and the list come from the
 * intent extras "title" and "list", which MessageActivity supplies. All setup happens in
 * initViews, and onCreate adds nothing beyond the superclass.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.MessageKindAdapter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.PushMsgResp;

import java.util.List;

public class MessageKindListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lvData)
    RecyclerView lvData;

    private MessageKindAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_kind_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvData.setLayoutManager(layoutManager);
        adapter = new MessageKindAdapter(this);
        lvData.setAdapter(adapter);
        // The extra is cast back to a list of PushMsgResp without a check, so the sender must put
        // in a serializable List of that type.
        List<PushMsgResp> resps = (List<PushMsgResp>) getIntent().getSerializableExtra("list");
        adapter.setDataChanged(resps);
    }
}
