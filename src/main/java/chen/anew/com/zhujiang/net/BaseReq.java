/*
 * Empty serializable base for request payloads; NetRequest wraps one in a BaseReqWrapper before
 * turning it into JSON.
 */
package chen.anew.com.zhujiang.net;

import java.io.Serializable;

public class BaseReq implements Serializable {

}
