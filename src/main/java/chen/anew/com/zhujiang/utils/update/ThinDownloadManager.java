/*
 * Each add wraps the request in a Task queued on a fixed-size pool. A worker fetches the URI with
 * OkHttp, streams the body to the destination file and reports through the request's listener via
 * a main-looper Handler. While tasks wait, the PriorityBlockingQueue orders them by Task.compareTo
 * over request priorities. The returned id comes from a counter shared by all managers and is
 * stored on neither the request nor the task.
 */
package chen.anew.com.zhujiang.utils.update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads each added request to its destination on a pool of the given size (higher priority
 * first); progress and outcome are posted to the main thread.
 */
public class ThinDownloadManager {
    /**
     * Static, so ids keep increasing across every manager instance in the process.
     */
    private static final AtomicInteger ids = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final ThreadPoolExecutor executor;

    public ThinDownloadManager(int threadPoolSize) {
        // Core and max sizes are equal, so the pool never grows past threadPoolSize and extra
        // tasks wait in the priority queue. Tasks are only ordered while waiting: one added while
        // fewer than threadPoolSize threads exist starts at once. The queue has no comparator, so
        // its elements must be Comparable, which Task is.
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        // Lets idle workers exit after 30 seconds, so an unused manager holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public int add(final DownloadRequest request) {
        executor.execute(new Task(request));
        // The id is drawn after queuing and nothing else refers to it. With concurrent adds, ids
        // follow the order of incrementAndGet, not of execute.
        return ids.incrementAndGet();
    }

    private class Task implements Runnable, Comparable<Task> {
        private final DownloadRequest request;

        Task(DownloadRequest request) {
            this.request = request;
        }

        @Override
        public int compareTo(Task o) {
            // Reversed compare: HIGH (ordinal 2) against LOW (0) gives 0 - 2 = -2, so the HIGH
            // task sorts first. Equal priorities give 0 and have no set order.
            return o.request.getPriority().ordinal() - request.getPriority().ordinal();
        }

        @Override
        public void run() {
            final DownloadStatusListenerV1 listener = request.getStatusListener();
            File file = new File(request.getDestinationURI().getPath());
            // try-with-resources closes the response on every path, including the early return for
            // HTTP errors.
            try (Response response = client.newCall(new Request.Builder().url(request.getUri().toString()).build()).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx response reports its status as errorCode. The destination file is
                    // never opened in this case, so any existing file there is left as is.
                    fail(response.code(), "HTTP " + response.code());
                    return;
                }
                // contentLength is -1 when the server sends no length, and the progress formula
                // below then stays at 0.
                final long total = response.body().contentLength();
                long done = 0;
                int last = -1;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Percent from the long counters: total 20000 and done 8192 give 819200 /
                        // 20000 = 40. Multiplying in long keeps large files from overflowing int.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts only when the whole percent changes, so a known-length download
                        // sends at most 101 progress callbacks however many buffers it reads. An
                        // unknown length sends one, with 0.
                        if (progress != last && listener != null) {
                            last = progress;
                            // Copied into a final local because the posted Runnable runs later,
                            // after done has moved on.
                            final long downloaded = done;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(request, total, downloaded, progress);
                                }
                            });
                        }
                    }
                }
                // Reached only after the streams closed without error, so completion means the
                // whole body was written.
                if (listener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete(request);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception from the call, the read or the write removes the partly written
                // file before reporting. errorCode is then -1, and a null message becomes the text
                // "null".
                file.delete();
                fail(-1, String.valueOf(e.getMessage()));
            }
        }

        private void fail(final int code, final String message) {
            final DownloadStatusListenerV1 listener = request.getStatusListener();
            if (listener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(request, code, message);
                    }
                });
            }
        }
    }
}
