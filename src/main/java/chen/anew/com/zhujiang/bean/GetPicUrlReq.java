/*
 * BaseReq subclass carrying one pictureSize string, set only through setPictureSize.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetPicUrlReq extends BaseReq {
    private String pictureSize;

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }
}
