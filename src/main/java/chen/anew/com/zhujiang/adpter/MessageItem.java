/*
 * Plain data holder pairing a SlideView with bank name, number, manager name and an image value.
 */
package chen.anew.com.zhujiang.adpter;

public class MessageItem {
    public SlideView slideView;
    public String bankName;
    public String bankNumber;
    public String managerName;
    public int bankImg;
}
