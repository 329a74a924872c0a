/*
 * Immutable carrier: the public final message is set once by the constructor and read directly,
 * with no getter.
 */
package chen.anew.com.zhujiang.bean;

public class MessageEvent {

    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

}
