/*
 * Response holding only a sign date as a long, which reads 0 when absent.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class SignResp implements Serializable {
    private long signDate;

    public long getSignDate() {
        return signDate;
    }

    public void setSignDate(long signDate) {
        this.signDate = signDate;
    }
}
