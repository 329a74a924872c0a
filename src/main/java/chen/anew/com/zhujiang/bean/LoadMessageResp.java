/*
 * Response whose data field is a list of PushMsgResp messages; getData returns null when no list
 * was set.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class LoadMessageResp implements Serializable {
    private List<PushMsgResp> data;

    public List<PushMsgResp> getData() {
        return data;
    }

    public void setData(List<PushMsgResp> data) {
        this.data = data;
    }
}
