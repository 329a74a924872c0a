/*
 * Display model for one message category: title, content and data text with two ints, res and num;
 * it is not Serializable, so it can't be passed where a Serializable is required.
 */
package chen.anew.com.zhujiang.bean;

public class MessageKindBean {
    private String title;
    private String content;
    private String data;
    /**
     * Both int fields default to 0 when never set.
     */
    private int res;
    private int num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
