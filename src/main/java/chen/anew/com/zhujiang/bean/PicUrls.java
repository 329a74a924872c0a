/*
 * Serializable wrapper around one list of PicBean entries; the getter returns the stored list
 * itself, which is null until set.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class PicUrls implements Serializable {
    private List<PicBean> pictureUrlList;

    public List<PicBean> getPictureUrlList() {
        return pictureUrlList;
    }

    public void setPictureUrlList(List<PicBean> pictureUrlList) {
        this.pictureUrlList = pictureUrlList;
    }
}
