/*
 * Push message record that serves both as an item in LoadMessageResp's list and as a greenDAO
 * entity stored in a local database. Each field becomes a column, id is the key, and isRead is a
 * boolean flag that defaults to false. The fixed serialVersionUID keeps older Java-serialized
 * instances readable across compatible field changes.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Marks the class for greenDAO's generator, which maps every non-transient field to a column, so
 * adding or renaming a field changes the stored table.
 */
@Entity
public class PushMsgResp implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key column; two messages with the same id refer to the same row.
     */
    @Id
    private String id;
    private String account;
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private String messageType;
    private String flag;
    private String type;
    /**
     * Both timestamps are primitive longs, so missing values read as 0.
     */
    private long createDate;
    private long modifiedDate;
    /**
     * Defaults to false, so a message built from received data counts as unread until
     * setIsRead(true) is called.
     */
    private boolean isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * The accessors are named getIsRead and setIsRead, not the isRead form often used for
     * booleans; code and tools that look up accessors by name must use these names.
     */
    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
