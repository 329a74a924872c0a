/*
 * Picture with a link target: the image URL, the URL to open and a link type string, each stored
 * as given.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class PicBean implements Serializable {
    private String pictureUrl;
    private String linkUrl;
    /**
     * The link type is text, and nothing here interprets it; callers decide what each value means.
     */
    private String linkType;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
