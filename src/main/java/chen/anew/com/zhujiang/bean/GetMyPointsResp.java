/*
 * Serializable holder for four strings, goldCoin, goldBead, freezeCoin and freezeBead, each with a
 * plain getter and setter. They are separate values; nothing here derives one from another or
 * checks that they parse as numbers.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class GetMyPointsResp implements Serializable {
    private String goldCoin;
    private String goldBead;
    private String freezeCoin;
    private String freezeBead;

    public String getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(String goldCoin) {
        this.goldCoin = goldCoin;
    }

    public String getGoldBead() {
        return goldBead;
    }

    public void setGoldBead(String goldBead) {
        this.goldBead = goldBead;
    }

    public String getFreezeCoin() {
        return freezeCoin;
    }

    public void setFreezeCoin(String freezeCoin) {
        this.freezeCoin = freezeCoin;
    }

    public String getFreezeBead() {
        return freezeBead;
    }

    public void setFreezeBead(String freezeBead) {
        this.freezeBead = freezeBead;
    }
}
