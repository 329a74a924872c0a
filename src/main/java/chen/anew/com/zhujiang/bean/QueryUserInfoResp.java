/*
 * Response wrapping one UserInfo; getUserInfo returns null when the field was never set.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class QueryUserInfoResp implements Serializable {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
