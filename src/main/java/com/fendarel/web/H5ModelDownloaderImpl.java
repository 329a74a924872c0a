/*
 * Posts the model name and local MD5 as JSON to requestUrl through NetRequest, and downloads any
 * zip the reply names using OkHttp on an AsyncTask. A null result is a failure, and a reply
 * without a downloadUrl is reported as a failure meaning already up to date. Otherwise needUpdate
 * runs and DownLoadTask fetches the file off the main thread. On success the task passes the
 * update reply back as the Response result.
 */
package com.fendarel.web;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.common.ResultListener;
import com.log.Logger;
import com.net.NetRequest;
import com.net.ResponseListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class H5ModelDownloaderImpl implements H5ModelDownlaoder {

    private String requestUrl;

    public H5ModelDownloaderImpl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    @Override
    public void checkUpdate(final String modelName, final File file, String md5, final CheckUpdateListener listener) {
        H5UpdateReq reqBean = new H5UpdateReq();
        reqBean.setMd5(md5);
        reqBean.setModelName(modelName);
        String reqStr = JSONObject.toJSONString(reqBean);
        // The header set is empty, so no extra headers are sent.
        Headers.Builder builder = new Headers.Builder();
        Headers headers = builder.build();
        NetRequest.getInstance().addPostRequest(requestUrl, reqStr, headers, "checkUpdate", new ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                Object obj = response.getResult();
                if (obj == null) {
                    listener.onFaild(response);
                } else {
                    // The result is turned into text with String.valueOf and then parsed into
                    // H5UpdateResp.
                    H5UpdateResp resp = JSONObject.parseObject(String.valueOf(obj), H5UpdateResp.class);
                    if (TextUtils.isEmpty(resp.getDownloadUrl())) {
                        // The controller only logs this -1 answer.
                        listener.onFaild(new Response(-1, "已是最新版本"));
                    } else {
                        // needUpdate runs synchronously before the task is queued, so the stored
                        // MD5 is cleared before any bytes are written.
                        listener.needUpdate(resp);
                        Logger.d("h5 开始下载Model " + resp.getModelName());
                        DownLoadTask task = new DownLoadTask();
                        task.setFile(file);
                        task.setH5UpdateResp(resp);
                        task.setListener(listener);
                        task.execute();
                    }
                }
            }

            @Override
            public void onFaild(Response response) {
                listener.onFaild(response);
            }
        });
    }

    /**
     * Maximum number of bytes requested per read from the response source.
     */
    public static final int DOWNLOAD_CHUNK_SIZE = 2048;

    /**
     * Each read moves up to DOWNLOAD_CHUNK_SIZE bytes into the sink's buffer until read returns
     * -1, and flush then writes them to outputFile. An IOException from the call or the stream
     * propagates to doInBackground, and the finally block closes the sink and body either way.
     */
    private void download(String url, File outputFile) throws IOException {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        // execute() blocks until the response arrives, which is why this runs inside
        // doInBackground.
        okhttp3.Response okHttpResponse = client.newCall(request).execute();
        ResponseBody body = okHttpResponse.body();
        body.contentLength();
        BufferedSource source = body.source();
        BufferedSink sink = Okio.buffer(Okio.sink(outputFile));
        try {
            long bytesRead = 0;
            long totalRead = 0;
            while ((bytesRead = source.read(sink.buffer(), DOWNLOAD_CHUNK_SIZE)) != -1) {
                totalRead += bytesRead;
            }
            sink.writeAll(source);
            sink.flush();
        } finally {
            sink.close();
            body.close();
        }
    }

    /**
     * All three setters must be called before execute(), because doInBackground and onPostExecute
     * read every field. The controller casts the success result back to H5UpdateResp.
     */
    public class DownLoadTask extends AsyncTask<Void, Void, Boolean> {
        private File file;
        private H5UpdateResp resp;
        private ResultListener listener;

        public void setFile(File file) {
            this.file = file;
        }

        public void setH5UpdateResp(H5UpdateResp resp) {
            this.resp = resp;
        }

        public void setListener(ResultListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Logger.d("文件下载成功: " + resp.getFileName() + "  " + resp.getDownloadUrl());
                listener.onSuccess(new Response(0, "success", resp));
            } else {
                // Code -2 tells a failed download apart from the -1 answers of the check itself.
                listener.onFaild(new Response(-2, "文件下载失败"));
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result;
            try {
                Logger.d("开始下载文件: " + resp.getFileName() + "  " + resp.getDownloadUrl());
                download(resp.getDownloadUrl(), file);
                // localDir is set only after download returns without throwing.
                resp.setLocalDir(file.getAbsolutePath());
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
            return result;
        }
    }

}
