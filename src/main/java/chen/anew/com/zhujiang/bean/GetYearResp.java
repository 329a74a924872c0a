/*
 * Response holding a list of years as strings; getYearList returns the held list itself, or null
 * if none was set.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetYearResp implements Serializable {
    private List<String> yearList;

    public List<String> getYearList() {
        return yearList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }
}
