/*
 * A message centre that shows one summary row per message kind, trades and notices, each with its
 * newest message, that message's date and an unread count. loadData sends the same request to the
 * notice endpoint and the trade endpoint. handle stores each successful reply in the local
 * greenDAO table, then re-reads both lists through updateData and rebuilds the rows in
 * udpateAdapter. A local broadcast on the push action re-runs updateData. Tapping a row marks that
 * kind read, refreshes the rows and opens MessageKindListActivity with the list.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.adpter.MessageAdapter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.LoadMessageResp;
import chen.anew.com.zhujiang.bean.LoadPublicMessageReq;
import chen.anew.com.zhujiang.bean.MessageKindBean;
import chen.anew.com.zhujiang.bean.PushMsgResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.greendao.gen.PushMsgRespDao;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 我的消息
 */
@Route(path = "/mine/msg")
public class MessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lvData)
    ListView lvData;

    /**
     * Holds the summary rows. It is created in onCreate before any data arrives.
     */
    private MessageAdapter adapter;

    /**
     * updateData fills both lists from the database, and the row builder and the click handler
     * read them. They stay null until the first query runs.
     */
    private List<PushMsgResp> publicMsgs;
    private List<PushMsgResp> transMsgs;
    @BindView(R.id.no_data)
    View noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MessageAdapter(this);
        lvData.setAdapter(adapter);
        // The row's title decides which list goes to the detail screen. The notice title picks
        // publicMsgs, and any other title picks transMsgs.
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageActivity.this, MessageKindListActivity.class);
                MessageKindBean item = adapter.getItem(position);
                if (item.getTitle().equals("公告消息")) {
                    intent.putExtra("list", (Serializable) publicMsgs);
                    intent.putExtra("title", "公告消息");
                    // updateList flags the chosen list as read in memory straight away and writes
                    // it to the database on another thread. The unread badge therefore drops to
                    // zero without waiting for the write.
                    updateList(publicMsgs);
                } else {
                    intent.putExtra("list", (Serializable) transMsgs);
                    intent.putExtra("title", "交易消息");
                    updateList(transMsgs);
                }
                startActivity(intent);
            }
        });
        // The receiver is registered before loading, so a push that arrives during the requests
        // still triggers a re-query. onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("chen.anew.com.zhujiang.push"));
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        LoadPublicMessageReq.QueryParamBean queryParamBean = new LoadPublicMessageReq.QueryParamBean();
        queryParamBean.setId(Common.customer_id);
        LoadPublicMessageReq req = new LoadPublicMessageReq();
        req.setQueryParam(queryParamBean);
        // Both requests reuse one request object keyed by the customer id, and their replies may
        // arrive in either order. Each success runs handle on its own.
        NetRequest.getInstance().addRequest(RequestURL.noticeContent,
                req, new ResultListener() {
                    @Override
                    public void onSuccess(int code, String message, Object result) {
                        handle(result);
                    }

                    @Override
                    public void onFailed(int code, String message, Object result) {
                        // A failure only closes the progress dialog. No re-query runs for it.
                        dismissProgressDialog();
                    }
                });
        NetRequest.getInstance().addRequest(RequestURL.tradeContent,
                req, new ResultListener() {
                    @Override
                    public void onSuccess(int code, String message, Object result) {
                        handle(result);
                    }

                    @Override
                    public void onFailed(int code, String message, Object result) {
                        dismissProgressDialog();
                    }
                });
    }

    private void handle(Object result) {
        // The reply is parsed with fastjson. Each message is tagged with the current customer id
        // before insertion, so the trade query, which filters on Account, can find it.
        LoadMessageResp loadMessageResp = JSONObject.parseObject(String.valueOf(result), LoadMessageResp.class);
        if (loadMessageResp != null) {
            List<PushMsgResp> data = loadMessageResp.getData();
            Log.d("msgmsg", "handle: " + data.size());
            for (PushMsgResp pushMsgResp : data) {
                // An insert that throws is skipped and the loop continues, so one rejected row
                // does not stop the others from being stored.
                try {
                    pushMsgResp.setAccount(Common.customer_id);
                    MyApp.getApplication().getDaoSession().getPushMsgRespDao().insert(pushMsgResp);
                } catch (Exception e) {
                }
            }
        }
        dismissProgressDialog();
        // This runs after every successful reply. With two replies the rows are rebuilt twice, and
        // the later pass includes everything both replies stored.
        updateData();
    }

    private void updateList(final List<PushMsgResp> msgs) {
        // The DAO is captured here because the write happens on a background thread after this
        // method returns.
        final PushMsgRespDao pushMsgRespDao = MyApp.getApplication().getDaoSession().getPushMsgRespDao();
        for (PushMsgResp msg : msgs) {
            msg.setIsRead(true);
        }
        udpateAdapter();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // updateInTx writes all the read flags in one transaction. The UI has already been
                // refreshed from the in-memory flags.
                pushMsgRespDao.updateInTx(msgs);
            }
        }).start();
    }

    private void updateData() {
        PushMsgRespDao pushMsgRespDao = MyApp.getApplication().getDaoSession().getPushMsgRespDao();
        QueryBuilder<PushMsgResp> transQuery = pushMsgRespDao.queryBuilder();
        // A trade row must meet all three conditions: this customer's account, flag "1", and type
        // "1" or "3". The or() clause is built from the same builder so it can be combined inside
        // where().
        transQuery.where(PushMsgRespDao.Properties.Account.eq(Common.customer_id),
                PushMsgRespDao.Properties.Flag.eq("1"),
                transQuery.or(PushMsgRespDao.Properties.Type.eq("1"),
                        PushMsgRespDao.Properties.Type.eq("3")));
        // Sorting by ModifiedDate, newest first, makes index 0 the message udpateAdapter shows as
        // the row's preview.
        transQuery.orderDesc().orderDesc(PushMsgRespDao.Properties.ModifiedDate);
        transMsgs = transQuery.list();
        QueryBuilder<PushMsgResp> publicQuery = pushMsgRespDao.queryBuilder();
        // Notices are selected by type "2" alone, without the account and flag conditions applied
        // to trades.
        publicQuery.where(PushMsgRespDao.Properties.Type.eq("2"));
        publicQuery.orderDesc().orderDesc(PushMsgRespDao.Properties.ModifiedDate);
        publicMsgs = publicQuery.list();
        udpateAdapter();
    }

    private void udpateAdapter() {
        // Trades are added before notices, so when both kinds exist the trade row sits at position
        // 0.
        List<MessageKindBean> data = new ArrayList<>();
        if (transMsgs != null && !transMsgs.isEmpty()) {
            PushMsgResp trans = transMsgs.get(0);
            MessageKindBean bean = new MessageKindBean();
            bean.setContent(trans.getContent());
            bean.setTitle("交易消息");
            // The row's date comes from the newest message's create date, even though the ordering
            // used ModifiedDate.
            bean.setData(VerifyUtil.formatDate(trans.getCreateDate()));
            bean.setRes(R.mipmap.ic_jyxx1);
            bean.setNum(getNum(transMsgs));
            data.add(bean);
        }
        if (publicMsgs != null && !publicMsgs.isEmpty()) {
            PushMsgResp notice = publicMsgs.get(0);
            MessageKindBean bean = new MessageKindBean();
            bean.setContent(notice.getContent());
            bean.setTitle("公告消息");
            bean.setData(VerifyUtil.formatDate(notice.getCreateDate()));
            bean.setRes(R.mipmap.ic_ggxx1);
            bean.setNum(getNum(publicMsgs));
            data.add(bean);
        }
        // When neither list has messages, the list view is hidden and the empty view is shown. The
        // adapter then keeps its previous rows.
        if (!data.isEmpty()) {
            adapter.notifiDataChanged(data);
            noData.setVisibility(View.GONE);
            lvData.setVisibility(View.VISIBLE);
        } else {
            lvData.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts the messages whose read flag is false. For example, three messages with one already
     * read give 2, and after updateList marks them all read the count is 0.
     */
    private int getNum(List<PushMsgResp> msgs) {
        int count = 0;
        for (PushMsgResp msg : msgs) {
            if (!msg.getIsRead()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Any broadcast with the push action re-reads both lists from the database. The intent's
     * contents are not used.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregistering is wrapped in try, so a failure there is only printed and does not interrupt
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initViews() {
        tvTitle.setText("消息");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }
}
