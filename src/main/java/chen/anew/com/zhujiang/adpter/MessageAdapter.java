/*
 * Lists message categories in item_message rows, each with an icon, title, content, date and an
 * unread-count badge. notifiDataChanged copies the given beans into the adapter's own list and
 * redraws. getMessagekinds hands out that same list object, so edits made through it appear after
 * the next notify.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.MessageKindBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * This list object is never replaced, only cleared and refilled, so a reference from
     * getMessagekinds stays valid.
     */
    private List<MessageKindBean> messagekinds=new ArrayList<>();
    private Context context;
    public MessageAdapter(Context ctx){
        this.context=ctx;
    }
    @Override
    public int getCount() {
        return messagekinds.size();
    }

    @Override
    public MessageKindBean getItem(int position) {
        return messagekinds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message,
                    parent, false);
            // The ViewHolder constructor finds the five child views once per newly inflated row.
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageKindBean kindBean=messagekinds.get(position);
        viewHolder.tvDate.setText(kindBean.getData());
        viewHolder.tvTitle.setText(kindBean.getTitle());
        viewHolder.tvInfo.setText(kindBean.getContent());
        // A count of 0 hides the badge with GONE, so it takes no space. A count of 3 shows "3".
        // VISIBLE is set again because a recycled row may have been hidden by an earlier
        // zero-count item.
        if(kindBean.getNum()==0){
            viewHolder.tvNum.setVisibility(View.GONE);
        }else{
            viewHolder.tvNum.setText(String.valueOf(kindBean.getNum()));
            viewHolder.tvNum.setVisibility(View.VISIBLE);
        }
        // getRes is used as a drawable resource id for the icon's background.
        viewHolder.ivIcon.setBackgroundResource(kindBean.getRes());
        return convertView;
    }

    public void notifiDataChanged(List<MessageKindBean> beans){
        // Both branches clear the current items. Non-null input is then copied in, so the caller's
        // list is never held directly.
        if(beans==null){
            messagekinds.clear();
        }else{
            messagekinds.clear();
            messagekinds.addAll(beans);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<MessageKindBean> getMessagekinds() {
        return messagekinds;
    }

    static class ViewHolder {
        protected ImageView ivIcon;
        protected TextView tvNum;
        protected TextView tvTitle;
        protected TextView tvInfo;
        protected TextView tvDate;
        /**
         * Binds the child views as soon as the holder is built.
         */
        ViewHolder(View rootView) {
            initView(rootView);
        }

        private void initView(View rootView) {
            ivIcon = rootView.findViewById(R.id.ivIcon);
            tvNum = rootView.findViewById(R.id.tvNum);
            tvTitle = rootView.findViewById(R.id.tvTitle);
            tvInfo = rootView.findViewById(R.id.tvInfo);
            tvDate = rootView.findViewById(R.id.tvDate);
        }
    }
}
