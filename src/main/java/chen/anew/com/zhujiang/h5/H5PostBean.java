package chen.anew.com.zhujiang.h5;

/**
 * A page to open by form POST: url, the JSON parameters (result), title and whether the page menu
 * shows its action.
 */
public class H5PostBean {
    private String url;
    private String result;
    private String title;
    private boolean showAction;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowAction() {
        return showAction;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }
}
