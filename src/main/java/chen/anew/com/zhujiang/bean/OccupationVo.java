/*
 * Pairs an occupation code with its display name; the two setters are independent, so nothing
 * keeps a code and its name matched.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class OccupationVo implements Serializable {
    private String occupationCode;
    private String occupationName;

    public String getOccupationCode() {
        return occupationCode;
    }

    public void setOccupationCode(String occupationCode) {
        this.occupationCode = occupationCode;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }
}
