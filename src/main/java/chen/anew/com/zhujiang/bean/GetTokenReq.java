/*
 * Request bean extending BaseReq that adds one token string.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetTokenReq extends BaseReq {
    /**
     * Has no access modifier, so code in the same package can read or write it without the
     * accessors.
     */
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
