/*
 * Binds a list of ContList policies to RecyclerView cards. Each card has a product name, a policy
 * number, a date line, an optional amount and two buttons. The detail button opens
 * PolicyItemActivity with the policy number, product type and revisit flag. The action button
 * reads getIsSurrenderRseceive to show a tip, open SurrenderEntryStepOneActivity with the policy,
 * or refuse. contStatus is fixed at construction and picks which date is shown, and updateView
 * replaces the list and redraws.
 */
package chen.anew.com.zhujiang.adpter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.PolicyItemActivity;
import chen.anew.com.zhujiang.activity.mine.SurrenderEntryStepOneActivity;
import chen.anew.com.zhujiang.bean.ContList;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import java.util.ArrayList;

/**
 * 我的保单列表
 */

public class PolicyAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up every child view once, when the card is inflated, so binding only sets text,
     * visibility and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            rlAmount = view.findViewById(R.id.rlAmount);
            tvProductName = view.findViewById(R.id.tvProductName);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvContValue = view.findViewById(R.id.tvContValue);
            tvDate = view.findViewById(R.id.tvDate);
            btnAction = view.findViewById(R.id.btnAction);
            btnDetial = view.findViewById(R.id.btnDetial);
        }

        View rlAmount;
        TextView tvProductName;
        TextView tvAmount;
        TextView tvContValue;
        TextView tvDate;

        TextView btnAction;
        TextView btnDetial;
    }

    /**
     * The list is kept by reference. The activity is used for strings and tips and for starting
     * the next screens.
     */
    public PolicyAdpter(ArrayList<ContList> datas, Activity activity,String contStatus) {
        this.activity = activity;
        this.datas = datas;
        this.contStatus = contStatus;
    }

    public ArrayList<ContList> datas = null;
    public Activity activity;
    private String contStatus;

    /**
     * Replaces the whole list and redraws every card; the list must not be null, because
     * getItemCount calls size on it.
     */
    public void updateView(ArrayList<ContList> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_mypolicy, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ContList contList = datas.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvProductName.setText(VerifyUtil.clearStr(contList.getMainRiskName()));
        viewHolder.tvContValue.setText(activity.getString(R.string.insured_num) + "：" + contList.getContNo());

        // With contStatus "01" the date line shows the surrender date and is hidden when there is
        // none; any other status shows the effective date from getVlidDate.
        if("01".equals(contStatus)) {
            if (TextUtils.isEmpty(contList.getSurrenderDate())) {
                viewHolder.tvDate.setVisibility(View.GONE);
            } else {
                viewHolder.tvDate.setVisibility(View.VISIBLE);
                viewHolder.tvDate.setText("终止日期：" + contList.getSurrenderDate());
            }
        }else {
            viewHolder.tvDate.setText("生效日期：" + contList.getVlidDate());
        }
        // The amount block is hidden for an empty value or for exactly the strings "0.00" and "0";
        // any other value is shown as given.
        if(TextUtils.isEmpty(contList.getContValue())||"0.00".equals(contList.getContValue())||"0".equals(contList.getContValue())){
            viewHolder.rlAmount.setVisibility(View.GONE);
        }else {
            viewHolder.rlAmount.setVisibility(View.VISIBLE);
            viewHolder.tvAmount.setText(contList.getContValue());
        }

        String isSurrenderRseceive = contList.getIsSurrenderRseceive();
        // A surrender flag of "0" hides the action button; any other value, including empty or
        // null, shows it and leaves the outcome to the click handler.
        if ("0".equals(isSurrenderRseceive)) {
            viewHolder.btnAction.setVisibility(View.GONE);
        }else {
            viewHolder.btnAction.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind, so a recycled card always acts on the policy now
        // bound to it.
        viewHolder.btnDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(activity, PolicyItemActivity.class);
                intent.putExtra("contNo", contList.getContNo());
                intent.putExtra("productType", contList.getProductType());
                intent.putExtra("canRevisit", contList.getCanRevisit());
                activity.startActivity(intent);
            }
        });

        viewHolder.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isSurrenderRseceive = contList.getIsSurrenderRseceive();
                if (!TextUtils.isEmpty(isSurrenderRseceive)) {
                    // A flag starting with "2" carries a message after '#', as in "2#text", and
                    // only that message is shown as a short tip.
                    if(isSurrenderRseceive.startsWith("2")) {
                        String[] split = isSurrenderRseceive.split("#");
                        MyTips.makeText(activity,split[1],Toast.LENGTH_SHORT);
                        MyTips.show();
                    }else if("1".equals(isSurrenderRseceive)){
                        Intent intent = new Intent(activity, SurrenderEntryStepOneActivity.class);
                        intent.putExtra("data", datas.get(position));
                        activity.startActivity(intent);
                    } else {
                        MyTips.makeText(activity,"不允许退保",Toast.LENGTH_SHORT);
                        MyTips.show();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Adds nothing beyond the default recycling behaviour.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
