/*
 * Mutable description of one download that ThinDownloadManager's tasks read: source URI,
 * destination file URI, queue priority and an optional listener. The setters return this so calls
 * can be chained.
 */
package chen.anew.com.zhujiang.utils.update;

import android.net.Uri;

public class DownloadRequest {

    /**
     * Declaration order matters: tasks compare ordinals, so later constants run first.
     */
    public enum Priority {
        LOW, NORMAL, HIGH
    }

    private final Uri uri;
    /**
     * Must be set before the request runs, since the task reads its path.
     */
    private Uri destinationURI;
    private Priority priority = Priority.NORMAL;
    private DownloadStatusListenerV1 statusListener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        this.destinationURI = destinationURI;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri getDestinationURI() {
        return destinationURI;
    }

    public Priority getPriority() {
        return priority;
    }

    public DownloadStatusListenerV1 getStatusListener() {
        return statusListener;
    }
}
