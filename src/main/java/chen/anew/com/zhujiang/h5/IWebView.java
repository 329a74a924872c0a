/*
 * Declares an empty class; AbsWebActivity uses com.fendarel.web.IWebView instead.
 */
package chen.anew.com.zhujiang.h5;

public class IWebView {
}
