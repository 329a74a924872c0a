/*
 * Nests a SignInReq under the userInfo field of a BaseReq subclass.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class SignInWrapper extends BaseReq{

    private SignInReq userInfo;

    public SignInReq getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SignInReq userInfo) {
        this.userInfo = userInfo;
    }
}
