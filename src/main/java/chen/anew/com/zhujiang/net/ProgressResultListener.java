/*
 * ResultListener variant that also receives progress callbacks alongside its final result.
 */
package chen.anew.com.zhujiang.net;

public interface ProgressResultListener extends ResultListener {
    //4 方法的含义：progress为进度百分比，msg进度状态文本，dataObj为具体内容
    public void onProgress(int progress, String msg, Object dataObj);
}
