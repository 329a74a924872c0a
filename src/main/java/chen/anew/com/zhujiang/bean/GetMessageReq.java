/*
 * BaseReq subclass holding one string id, set only through setId.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetMessageReq extends BaseReq {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
