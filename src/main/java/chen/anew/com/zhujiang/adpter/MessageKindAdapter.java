/*
 * RecyclerView adapter for pushed messages that picks an image card or a text card for each item.
 * getItemViewType maps a message's type to an ITEM_TYPE ordinal. onCreateViewHolder inflates the
 * layout and holder for that ordinal, and onBindViewHolder fills the holder after checking its
 * class. Both card kinds open the message's URL through the Router, titled "详情", when tapped, if
 * the URL is not empty. setDataChanged copies new messages into the adapter's own list before
 * notifying.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.PushMsgResp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageKindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The list object stays the same for the adapter's lifetime. setDataChanged only clears and
     * refills it.
     */
    private List<PushMsgResp> respList=new ArrayList<>();
    private Context context;

    public MessageKindAdapter(Context ctx){
        this.context=ctx;
    }
    /**
     * datetime is epoch milliseconds, formatted in the device's default time zone. A new
     * SimpleDateFormat is created per call, so no formatter instance is shared between calls.
     */
    public static String formatDate(long datetime){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(datetime));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // Only the image ordinal gets the image layout; every other view type, including the text
        // ordinal, gets the text layout.
        if(viewType==ITEM_TYPE.ITEM_TYPE_IMG.ordinal()){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_img, viewGroup, false);
            holder=new ImageViewHolder(view);
        }else{
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_txt, viewGroup, false);
            holder=new TxtViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only messageType "1" gives a text card (ordinal 1). Any other value, such as "2" or
        // null, gives an image card (ordinal 0). Calling equals on the literal avoids a
        // NullPointerException on a null type.
        return "1".equals(respList.get(position).getMessageType())?ITEM_TYPE.ITEM_TYPE_TXT.ordinal():ITEM_TYPE.ITEM_TYPE_IMG.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Declared final so the click listeners below can capture it.
        final PushMsgResp resp=respList.get(position);
        if(viewHolder instanceof ImageViewHolder){
            final ImageViewHolder holder=(ImageViewHolder)viewHolder;
            // Uses the same Glide setup as the product list: loading1 stands in while loading and
            // on error, the source is cached on disk, and the image is centre-cropped.
            Glide.with(context).load(resp.getImageUrl()).placeholder(R.drawable.loading1).error
                    (R.drawable.loading1).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                    .into(holder.ivConnet);
            holder.tvContent.setText(resp.getContent());
            holder.tvTitle.setText(resp.getTitle());
            holder.tvDate.setText(formatDate(resp.getCreateDate()));
            // A new listener is set on every bind, replacing the one left by the item this holder
            // showed before. A tap therefore always uses the current message's URL.
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty URL makes the tap do nothing.
                    if(!TextUtils.isEmpty(resp.getUrl())){
                        RouterReqBuilder builder = new RouterReqBuilder();
                        builder.path(resp.getUrl()).title("详情");
                        Router.getInstance().to(context, builder.build());
                    }
                }
            });
        }else if(viewHolder instanceof TxtViewHolder){
            // Text cards bind the same title, date and content as image cards, without the
            // picture.
            final TxtViewHolder holder=(TxtViewHolder)viewHolder;
            holder.tvContent.setText(resp.getContent());
            holder.tvDate.setText(formatDate(resp.getCreateDate()));
            holder.tvTitle.setText(resp.getTitle());
            // This repeats the image card's routing, so a tap on either card type behaves the same
            // way.
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!TextUtils.isEmpty(resp.getUrl())){
                        RouterReqBuilder builder = new RouterReqBuilder();
                        builder.path(resp.getUrl()).title("详情");
                        Router.getInstance().to(context, builder.build());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return respList.size();
    }


    public void setDataChanged(List<PushMsgResp> data){
        // Clearing first, then copying, means null leaves the list empty and the caller's list is
        // never held.
        respList.clear();
        if(data!=null){
            respList.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Holder for image cards. card is the view that receives taps, and ivConnet shows the picture.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        protected View card;
        protected TextView tvTitle;
        protected TextView tvDate;
        protected ImageView ivConnet;
        protected TextView tvContent;
        public ImageViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View rootView) {
            card = rootView.findViewById(R.id.card);
            this.tvTitle = rootView.findViewById(R.id.tvTitle);
            this.tvDate = rootView.findViewById(R.id.tvDate);
            this.ivConnet = rootView.findViewById(R.id.ivConnet);
            this.tvContent = rootView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Holder for text-only cards. It has the same fields as the image holder except the ImageView.
     */
    class TxtViewHolder extends RecyclerView.ViewHolder {

        protected View card;
        protected TextView tvTitle;
        protected TextView tvDate;
        protected TextView tvContent;
        public TxtViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View rootView) {
            card= rootView.findViewById(R.id.card);
            this.tvTitle = rootView.findViewById(R.id.tvTitle);
            this.tvDate = rootView.findViewById(R.id.tvDate);
            this.tvContent = rootView.findViewById(R.id.tvContent);
        }
    }
    /**
     * The ordinals (IMG 0, TXT 1) serve as the view-type ints. Reordering the constants swaps
     * those numbers, but getItemViewType and onCreateViewHolder both use the same ordinals, so
     * they stay consistent with each other.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_IMG,
        ITEM_TYPE_TXT
    }
}
