/*
 * Carries a code and a third user type as two strings on top of BaseReq, with plain getters and
 * setters that do no checking.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class QueryUserInfofReq extends BaseReq {

    private String code;

    private String thirdUserType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdUserType() {
        return thirdUserType;
    }

    public void setThirdUserType(String thirdUserType) {
        this.thirdUserType = thirdUserType;
    }
}
