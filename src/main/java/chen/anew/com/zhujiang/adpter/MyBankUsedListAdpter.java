/*
 * Turns a list of bound bank cards into swipeable rows, each showing bank name, card number and a
 * bank logo. updateView keeps the raw card list in datas and builds a parallel MessageItem list
 * from it in the same order, and getCount, getItem and getView read only messageItems. Each row
 * wraps the inflated card layout in a SlideView whose tag holds a ViewHolder. A row's delete
 * action looks the card id up in datas by position and hands it to the registered OnDelListener,
 * so setOnDelListener must run before a delete is clicked.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.EbizUserBindcardDTO;

import java.util.ArrayList;
import java.util.List;

public class MyBankUsedListAdpter extends BaseAdapter implements SlideView.OnSlideListener {

    private Context context;
    private OnDelListener onDelListener;
    /**
     * Raw list from the last updateView call, possibly null; indexed by row position to find the
     * id to delete.
     */
    public List<EbizUserBindcardDTO> datas = null;
    /**
     * Display items derived from datas; their count is the row count.
     */
    public List<MessageItem> messageItems = new ArrayList<MessageItem>();


    public MyBankUsedListAdpter(Context context) {
        this.context = context;
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    /**
     * Null input yields no rows, but datas still keeps the null.
     */
    public void updateView(List<EbizUserBindcardDTO> messages) {
        datas = messages;
        if (messages == null) {
            messages = new ArrayList<EbizUserBindcardDTO>();
        }
        if (messageItems.size() != 0) {
            messageItems.clear();
        }

        for (EbizUserBindcardDTO bean : messages) {
            MessageItem item = new MessageItem();
            // The logo key is the bank code without its first character, read as a number: "0102"
            // becomes 102 and selects bank_0102 below. A code whose remainder is not an integer
            // makes Integer.valueOf throw.
            item.bankImg = Integer.valueOf(bean.getBankCode().substring(1));
            item.bankName = bean.getBankName();
            item.bankNumber = bean.getCardBookCode();
            messageItems.add(item);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return messageItems.size();
    }

    public Object getItem(int position) {
        return messageItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        SlideView slideView = (SlideView) convertView;
        ViewHolder holder;
        // A fresh row is built only when no recycled view comes in, and the holder is stored as
        // the tag so recycled rows skip the view lookups.
        if (slideView == null) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_my_bankcard, null);
            slideView = new SlideView(context);
            slideView.setContentView(itemView);

            holder = new ViewHolder(slideView);
            slideView.setOnSlideListener(this);
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }
        MessageItem messageItem = messageItems.get(position);
        // The delete handler captures this bind's position, so it resolves the card id from datas
        // at click time.
        slideView.addOnDelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelListener.onDel(datas.get(position).getId());
            }
        });
        // Records on the item which row currently shows it; shrink is then called on each bind,
        // recycled rows included.
        messageItem.slideView = slideView;
        messageItem.slideView.shrink();

        holder.bank_name.setText(messageItem.bankName);
        holder.bankcard_number_tv.setText(messageItem.bankNumber);

        // Only the listed codes set a logo; any other number leaves the image view untouched.
        switch (messageItem.bankImg) {
            case 100:
                holder.bank_img.setImageResource(R.mipmap.bank_0100);
                break;
            case 102:
                holder.bank_img.setImageResource(R.mipmap.bank_0102);
                break;
            case 103:
                holder.bank_img.setImageResource(R.mipmap.bank_0103);
                break;
            case 104:
                holder.bank_img.setImageResource(R.mipmap.bank_0104);
                break;
            case 105:
                holder.bank_img.setImageResource(R.mipmap.bank_0105);
                break;
            case 301:
                holder.bank_img.setImageResource(R.mipmap.bank_0301);
                break;
            case 302:
                holder.bank_img.setImageResource(R.mipmap.bank_0302);
                break;
            case 303:
                holder.bank_img.setImageResource(R.mipmap.bank_0303);
                break;
            case 304:
                holder.bank_img.setImageResource(R.mipmap.bank_0304);
                break;
            case 305:
                holder.bank_img.setImageResource(R.mipmap.bank_0305);
                break;
            case 306:
                holder.bank_img.setImageResource(R.mipmap.bank_0306);
                break;
            case 307:
                holder.bank_img.setImageResource(R.mipmap.bank_0307);
                break;
            case 308:
                holder.bank_img.setImageResource(R.mipmap.bank_0308);
                break;
            case 309:
                holder.bank_img.setImageResource(R.mipmap.bank_0309);
                break;
        }
        return slideView;
    }

    /**
     * 滑动状态改变，记录日志
     */
    @Override
    public void onSlide(View view, int status) {
        Log.d("status", "" + status);
    }

    /**
     * Receives the id of the card whose row's delete action was clicked.
     */
    public interface OnDelListener {
        void onDel(String id);
    }

    /**
     * View的复用优化
     */
    private static class ViewHolder {

        TextView bank_name;
        TextView bankcard_number_tv;
        ImageView bank_img;

        public ViewHolder(View view) {
            bank_name = view.findViewById(R.id.bankName);
            bankcard_number_tv = view.findViewById(R.id.bankNumber);
            bank_img = view.findViewById(R.id.imgBank);
        }
    }
}
