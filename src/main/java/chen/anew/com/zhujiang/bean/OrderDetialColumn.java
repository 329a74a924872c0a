/*
 * Serializable bean for one column of order detail: a code, display name, order, description, item
 * code and a list of OrderDetialItem entries. It only holds values; no method sorts, filters or
 * validates them.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetialColumn implements Serializable {
    private String columnCode;
    private String columnDisplayName;
    /**
     * Kept as text, so sorting columns by this value as strings puts "10" before "2"; parse it to
     * an integer for numeric order.
     */
    private String columnOrder;
    private String columnDesc;
    private String itemCode;
    /**
     * Null until setItemList runs; the getter returns the stored list itself, not a copy.
     */
    private List<OrderDetialItem> itemList;

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getColumnDisplayName() {
        return columnDisplayName;
    }

    public void setColumnDisplayName(String columnDisplayName) {
        this.columnDisplayName = columnDisplayName;
    }

    public String getColumnOrder() {
        return columnOrder;
    }

    public void setColumnOrder(String columnOrder) {
        this.columnOrder = columnOrder;
    }

    public String getColumnDesc() {
        return columnDesc;
    }

    public void setColumnDesc(String columnDesc) {
        this.columnDesc = columnDesc;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public List<OrderDetialItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<OrderDetialItem> itemList) {
        this.itemList = itemList;
    }
}
