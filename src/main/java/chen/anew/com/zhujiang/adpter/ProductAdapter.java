/*
 * Renders product items in a RecyclerView using one of four row layouts, picked from the name of
 * the channel passed at construction. onCreateViewHolder chooses the holder class by that name.
 * onBindViewHolder then fills the holder according to which class it received. Each holder wires
 * its buy button and its whole row to the shared click listener field once, in its constructor.
 * Binding stores the item as the tag of both clickable views, which is how those early-built click
 * handlers learn which item was tapped. updateView swaps the backing list and redraws every row.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.GetItemChannelResp;
import chen.anew.com.zhujiang.bean.GetProductResp;
import chen.anew.com.zhujiang.widget.CornerLabelView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 功能描述 : 产品列表
 */

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by position in onBindViewHolder and sized in getItemCount; it is the
     * caller's list itself, not a copy, so changes made to it show after the next notify.
     */
    public List<GetProductResp.ItemListBean> datas = null;
    public Context context;
    private OnProductItemClickListener onProductItemClickListener;
    /**
     * Channel whose name decides the layout of every row this adapter creates; it is read on each
     * onCreateViewHolder call, so it must be non-null before the list is first laid out.
     */
    private GetItemChannelResp.ItemChannel itemChannel;

    public ProductAdapter(List<GetProductResp.ItemListBean> datas, Context context, GetItemChannelResp.ItemChannel itemChannel) {
        this.context = context;
        this.datas = datas;
        this.itemChannel = itemChannel;
    }

    /**
     * Replaces the list reference rather than copying into the old list, then redraws all rows at
     * once instead of reporting per-item changes.
     */
    public void updateView(List<GetProductResp.ItemListBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }


    /**
     * Callback for the two tap targets on a row: onProductClicked for the row body and onBuy for
     * its buy button, each given the item bound to that row.
     */
    public interface OnProductItemClickListener {
        void onProductClicked(GetProductResp.ItemListBean item);

        void onBuy(GetProductResp.ItemListBean item);
    }

    /**
     * May be set or replaced at any time, even after rows exist, because each holder's click
     * handler reads this field when the tap happens; while it is null, taps do nothing.
     */
    public void setOnProductItemClickListener(OnProductItemClickListener onProductItemClickListener) {
        this.onProductItemClickListener = onProductItemClickListener;
    }


    /**
     * Compares the channel name with three fixed strings; any other name, or a null name, falls
     * through to list_other_products and AccidentViewHolder, since TextUtils.equals handles null
     * without throwing. For example, a channel named "healthProduct" inflates list_health_products
     * into a HealthViewHolder. The view type argument is ignored, so every row in one adapter gets
     * the same holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder mViewHolder = null;

        if (TextUtils.equals("investProduct", itemChannel.getName())) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_financial_products, viewGroup, false);
            mViewHolder = new FinancialViewHolder(view);

        } else if (TextUtils.equals("characteristicProduct", itemChannel.getName())) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_feature_products, viewGroup, false);
            mViewHolder = new FeatureViewHolder(view);

        } else if (TextUtils.equals("healthProduct", itemChannel.getName())){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_health_products, viewGroup, false);
            mViewHolder = new HealthViewHolder(view);

        } else{
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_other_products, viewGroup, false);
            mViewHolder = new AccidentViewHolder(view);
        }

        return mViewHolder;

    }

    /**
     * A single view type means RecyclerView keeps one pool of holders; this works because the
     * holder class depends only on the channel, not on the item.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Branches on the holder's runtime class, which always matches the class chosen in
     * onCreateViewHolder for this adapter's channel.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GetProductResp.ItemListBean item = datas.get(position);

        // Financial rows put each field in its own text view and load no image.
        if (holder instanceof FinancialViewHolder) {

            FinancialViewHolder temp = (FinancialViewHolder) holder;
            temp.insurance_name_tv.setText(item.getItemName());
            temp.history_rate_tv.setText(item.getBillRate());
            temp.startamount_tv.setText(item.getItemPrice());
            temp.mixinterestrates_tv.setText(item.getSureRate());
            temp.refundfee_tv.setText(item.getCostFeePeriod());

            // Tagging both views with the current item lets the click handlers from the holder's
            // constructor report this item; a recycled holder is retagged on each bind, so it
            // reports the item it now shows, not the earlier one.
            temp.btn_buy.setTag(item);
            temp.itemView.setTag(item);

        } else if (holder instanceof FeatureViewHolder) {

            FeatureViewHolder temp = (FeatureViewHolder) holder;

            // The same drawable serves as placeholder and error image. The SOURCE disk cache keeps
            // the downloaded original, so later binds of the same URL can skip the network.
            // centerCrop fills the image view.
            Glide.with(context)
                    .load(item.getItemPicUrl())
                    .placeholder(R.drawable.loading1)
                    .error(R.drawable.loading1)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(temp.img);

            temp.title.setText(item.getItemName());
            // Feature rows append all three labelled values even when a value is empty, so an
            // empty sure rate still yields a line holding only its label.
            String text = item.getItemDesc(); //保险描述
            text += "\n历史年化结算利率" + item.getBillRate();
            text += "\n最低保证利率" + item.getSureRate();
            text += "\n退保扣费期" + item.getCostFeePeriod();
            temp.info.setText(text);
            temp.tvProductAmount.setText(item.getItemPrice());

            temp.btnPay.setTag(item);
            temp.itemView.setTag(item);
        }else if (holder instanceof HealthViewHolder){

            HealthViewHolder temp = (HealthViewHolder) holder;

            Glide.with(context)
                    .load(item.getItemPicUrl())
                    .placeholder(R.drawable.loading1)
                    .error(R.drawable.loading1)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(temp.img);

            temp.title.setText(item.getItemName());
            // Health rows append a labelled line only for non-empty values: with bill rate "4.5%"
            // and empty sure rate and fee period, the text is the description plus one line for
            // the bill rate.
            String text =  item.getItemDesc(); //保险描述

            if (!TextUtils.isEmpty(item.getBillRate())){
                text += "\n历史年化结算利率" + item.getBillRate();
            }

            if (!TextUtils.isEmpty(item.getSureRate())){
                text += "\n最低保证利率" + item.getSureRate();
            }

            if (!TextUtils.isEmpty(item.getCostFeePeriod())){
                text += "\n退保扣费期" + item.getCostFeePeriod();
            }

            temp.info.setText(text);
            temp.tvProductAmount.setText(item.getItemPrice());

            temp.btnPay.setTag(item);
            temp.itemView.setTag(item);

        }else{
            // Reached for every channel name other than the three checked, so the cast holds as
            // long as onCreateViewHolder's final branch builds AccidentViewHolder.
            AccidentViewHolder temp = (AccidentViewHolder) holder;

            Glide.with(context)
                    .load(item.getItemPicUrl())
                    .placeholder(R.drawable.loading1)
                    .error(R.drawable.loading1)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(temp.img);

            temp.title.setText(item.getItemName());
            // Same conditional labelled lines as the health branch.
            String text =  item.getItemDesc(); //保险描述

            if (!TextUtils.isEmpty(item.getBillRate())){
                text += "\n历史年化结算利率" + item.getBillRate();
            }

            if (!TextUtils.isEmpty(item.getSureRate())){
                text += "\n最低保证利率" + item.getSureRate();
            }

            if (!TextUtils.isEmpty(item.getCostFeePeriod())){
                text += "\n退保扣费期" + item.getCostFeePeriod();
            }

            temp.info.setText(text);
            temp.tvProductAmount.setText(item.getItemPrice());

            temp.btnPay.setTag(item);
            temp.itemView.setTag(item);

        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so it changes only through updateView or
        // through changes to the list passed in.
        return datas.size();
    }

    /**
     * Holder for list_financial_products; it finds its views and attaches its click handlers once,
     * so each bind only sets text and tags.
     */
    class FinancialViewHolder extends RecyclerView.ViewHolder {

        public TextView insurance_name_tv;
        public TextView history_rate_tv;
        public TextView startamount_tv;
        public TextView mixinterestrates_tv;
        public TextView refundfee_tv;
        public Button btn_buy;
        public CornerLabelView corner_view;

        public FinancialViewHolder(View view) {
            super(view);
            insurance_name_tv = view.findViewById(R.id.insurance_name_tv);
            history_rate_tv = view.findViewById(R.id.history_rate_tv);
            startamount_tv = view.findViewById(R.id.startamount_tv);
            mixinterestrates_tv = view.findViewById(R.id.mixinterestrates_tv);
            refundfee_tv = view.findViewById(R.id.refundfee_tv);
            btn_buy = view.findViewById(R.id.btn_buy);
            corner_view = view.findViewById(R.id.corner_view);

            // The clicked view is the button itself, so its tag is the item set in
            // onBindViewHolder; the cast expects that tag to be an item bean.
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onProductItemClickListener != null) {
                        onProductItemClickListener.onBuy((GetProductResp.ItemListBean) view.getTag());
                    }
                }
            });

            // Here the clicked view is the row root, tagged separately from the button; a tap on
            // the button is consumed by the button and reaches onBuy, not this handler.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onProductItemClickListener != null) {
                        onProductItemClickListener.onProductClicked((GetProductResp.ItemListBean) view.getTag());
                    }
                }
            });

        }
    }

    /**
     * Holder with image, title, description, amount and a buy button found under the id btn_buy;
     * the health and other-product holders have the same shape.
     */
    class FeatureViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public TextView title;
        public TextView info;
        public TextView tvProductAmount;
        public Button btnPay;

        public FeatureViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            tvProductAmount = itemView.findViewById(R.id.tvProductAmount);
            btnPay = itemView.findViewById(R.id.btn_buy);

            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onProductItemClickListener != null) {
                        onProductItemClickListener.onBuy((GetProductResp.ItemListBean) view.getTag());
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onProductItemClickListener != null) {
                        onProductItemClickListener.onProductClicked((GetProductResp.ItemListBean) view.getTag());
                    }
                }
            });

        }

    }

    /**
     * Same views and click wiring as FeatureViewHolder, built over list_health_products.
     */
    class HealthViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public TextView title;
        public TextView info;
        public TextView tvProductAmount;
        public Button btnPay;

        public HealthViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            tvProductAmount = itemView.findViewById(R.id.tvProductAmount);
            btnPay = itemView.findViewById(R.id.btn_buy);

            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onProductItemClickListener != null) {
                        onProductItemClickListener.onBuy((GetProductResp.ItemListBean) view.getTag());
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onProductItemClickListener != null) {
                        onProductItemClickListener.onProductClicked((GetProductResp.ItemListBean) view.getTag());
                    }
                }
            });

        }

    }

    /**
     * Same views and click wiring, built over list_other_products; this is also the holder for
     * every unmatched channel name.
     */
    class AccidentViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public TextView title;
        public TextView info;
        public TextView tvProductAmount;
        public Button btnPay;

        public AccidentViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            tvProductAmount = itemView.findViewById(R.id.tvProductAmount);
            btnPay = itemView.findViewById(R.id.btn_buy);

            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onProductItemClickListener != null) {
                        onProductItemClickListener.onBuy((GetProductResp.ItemListBean) view.getTag());
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onProductItemClickListener != null) {
                        onProductItemClickListener.onProductClicked((GetProductResp.ItemListBean) view.getTag());
                    }
                }
            });

        }

    }

}
