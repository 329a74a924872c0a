/*
 * Callback contract that hands over a sun ID string plus a no-frame flag.
 */
package chen.anew.com.zhujiang.mInterface;

public interface OnSunIdListener {
    void getSunId(String sunID, boolean isNoFrame);
}
