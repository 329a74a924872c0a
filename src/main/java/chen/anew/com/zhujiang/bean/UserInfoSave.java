/*
 * Keeps a small greenDAO entity per customer holding only the mobile number, head image address,
 * third-party user type and open id, keyed by customerId. These five fields repeat ones in
 * UserInfo under the same names, so values copy across directly. DaoMaster creates a separate
 * table for this entity beside the UserInfo table.
 */
package chen.anew.com.zhujiang.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserInfoSave {
    @Id
    private String customerId;
    private String mobile;
    private String headimgurl;
    private String thirdUserType;
    private String openId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getThirdUserType() {
        return thirdUserType;
    }

    public void setThirdUserType(String thirdUserType) {
        this.thirdUserType = thirdUserType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
