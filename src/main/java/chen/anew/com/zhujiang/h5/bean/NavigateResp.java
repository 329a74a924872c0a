package chen.anew.com.zhujiang.h5.bean;

/**
 * Data of the H5 "navigate" command: page path (under H5Host), its JSON parameters and title.
 */
public class NavigateResp {
    private String url;
    private String data;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
