/*
 * Lets the banner widget show each item's picture: the item is taken as a PicBean, and its picture
 * URL is loaded by Glide, centre-cropped into the given ImageView.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.widget.ImageView;

import chen.anew.com.zhujiang.bean.PicBean;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        //Glide 加载图片简单用法
        PicBean picBean=(PicBean)path;
        Glide.with(context).load(picBean.getPictureUrl()).centerCrop().into(imageView);

    }
}
