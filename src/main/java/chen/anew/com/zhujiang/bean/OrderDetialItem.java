/*
 * One labelled value in an order detail, plus an itemType string; all three are plain strings with
 * no checks on their contents.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class OrderDetialItem implements Serializable {
    private String itemLabelName;
    private String itemValue;
    /**
     * The type is plain text; OrderItemDetail offers a simpler title and content pair with no
     * type.
     */
    private String itemType;

    public String getItemLabelName() {
        return itemLabelName;
    }

    public void setItemLabelName(String itemLabelName) {
        this.itemLabelName = itemLabelName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
