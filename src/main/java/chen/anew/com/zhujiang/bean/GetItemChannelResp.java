/*
 * Serializable wrapper around a list of ItemChannel entries, each holding a name and a description
 * string with plain getters and setters.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetItemChannelResp implements Serializable {
    /**
     * Null until set; getItemChannelList returns the stored list itself, so changes made through
     * it alter this object.
     */
    private List<ItemChannel> itemChannelList;

    public List<ItemChannel> getItemChannelList() {
        return itemChannelList;
    }

    public void setItemChannelList(List<ItemChannel> itemChannelList) {
        this.itemChannelList = itemChannelList;
    }

    public static class ItemChannel implements Serializable {
        private String name;
        private String description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
