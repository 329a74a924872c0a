/*
 * Holds only the result code and result message of an answer, with a getter and a setter for each;
 * the code is 0 until set.
 */
package chen.anew.com.zhujiang.net;

public class BaseRespSuccess {
    private int resultCode;
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
