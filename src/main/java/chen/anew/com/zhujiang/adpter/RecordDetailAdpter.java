/*
 * Shows accepted-request records in a ListView, one row per record, with fixed captions beside the
 * record's type, amount, number, date and status. Rows are recycled through a ViewHolder kept in
 * each row's tag, and setUpdate is the only way data enters. Tapping a row's detail view opens the
 * "/policy/detial" route through ARouter, with the tapped record in the bundle.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.GetAccpetListResp;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecordDetailAdpter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 until setUpdate supplies records.
     */
    private List<GetAccpetListResp.AcceptListBean> records = new ArrayList<GetAccpetListResp.AcceptListBean>();

    public RecordDetailAdpter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setUpdate calls.
        return position;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    /**
     * Inflation and view lookups happen only when there is no view to recycle; otherwise the
     * holder is read back from the tag, so a newly inflated row must get its tag before it is
     * returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.my_records_detail_item,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
            viewHolder.tvApplyTitle = convertView.findViewById(R.id.tvApplyTitle);
            viewHolder.tvApplyAmount = convertView.findViewById(R.id.tvApplyAmount);
            viewHolder.tvOrderTitle = convertView.findViewById(R.id.tvOrderTitle);
            viewHolder.tvOrderNo = convertView.findViewById(R.id.tvOrderNo);
            viewHolder.tvHandleDateTitle = convertView.findViewById(R.id.tvHandleDateTitle);
            viewHolder.tvOrderTitle = convertView.findViewById(R.id.tvOrderTitle);
            viewHolder.tvHandleDate = convertView.findViewById(R.id.tvHandleDate);
            viewHolder.tvHandleTitle = convertView.findViewById(R.id.tvHandleTitle);
            viewHolder.tvHandleTitleState = convertView.findViewById(R.id.tvHandleTitleState);
            viewHolder.tvHandleTitleState = convertView.findViewById(R.id.tvHandleTitleState);
            viewHolder.tvHandleStateDetail = convertView.findViewById(R.id.tvHandleStateDetail);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GetAccpetListResp.AcceptListBean assetDetailListBean = records.get(position);
        viewHolder.tvTitle.setText(assetDetailListBean.getAcceptType());
        viewHolder.tvApplyTitle.setText("申请金额");
        // The amount is converted to text with String.valueOf before display.
        viewHolder.tvApplyAmount.setText(String.valueOf(assetDetailListBean.getWithdrawMoney()));
        viewHolder.tvOrderTitle.setText("受理号");
        viewHolder.tvOrderNo.setText(assetDetailListBean.getEdorNo());
        viewHolder.tvHandleDateTitle.setText("受理时间");
        viewHolder.tvHandleDate.setText(assetDetailListBean.getApplyDate());
        viewHolder.tvHandleTitle.setText("受理状态");
        viewHolder.tvHandleTitleState.setText(assetDetailListBean.getStatus());
        // The listener is replaced on every bind, so a recycled row opens the record now at this
        // position. It reads records when the tap happens, so it uses whichever list setUpdate
        // installed last. Putting the record into the bundle under "data" requires it to be
        // Serializable, or the cast throws.
        viewHolder.tvHandleStateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) records.get(position));
                ARouter.getInstance().build("/policy/detial").with(bundle).navigation();
            }
        });
        return convertView;
    }

    /**
     * Null or empty input empties the held list; otherwise the passed list itself becomes the
     * data. Either way every row is redrawn.
     */
    public void setUpdate(List<GetAccpetListResp.AcceptListBean> records){
        if (records == null || records.size() == 0){
            this.records.clear();
        }else {
            this.records = records;
        }

        notifyDataSetChanged();

    }

    /**
     * Holds a row's views so getView looks them up only once per inflated row.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvApplyTitle;
        TextView tvApplyAmount;
        TextView tvOrderTitle;
        TextView tvOrderNo;
        TextView tvHandleDateTitle;
        TextView tvHandleDate;
        TextView tvHandleTitle;
        TextView tvHandleTitleState;
        TextView tvHandleStateDetail;
    }
}
