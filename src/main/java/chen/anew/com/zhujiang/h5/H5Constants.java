/*
 * Holds shared H5 constants; POST_CODE tags navigate replies that carry post data.
 */
package chen.anew.com.zhujiang.h5;

public interface H5Constants {

    public static final int POST_CODE = -1001;
}
