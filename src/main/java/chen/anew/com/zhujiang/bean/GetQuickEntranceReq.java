package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

/**
 * Image sizes for the entrance icon, its corner mark and the popup picture.
 */
public class GetQuickEntranceReq extends BaseReq {
    private String pictureSize;
    private String cornerPicSize;
    private String popupPicSize;

    public GetQuickEntranceReq(String pictureSize, String cornerPicSize, String popupPicSize) {
        this.pictureSize = pictureSize;
        this.cornerPicSize = cornerPicSize;
        this.popupPicSize = popupPicSize;
    }
}
