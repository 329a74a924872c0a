/*
 * Manages offline H5 bundles keyed by model name. Each bundle is a zip unpacked under the external
 * cache h5 directory, and its state (zip MD5, unpack timestamp, online URL) is kept through an
 * H5ModelSaver. init must run before registMode. registMode records the online URL, unpacks the
 * asset zip if the local copy fails verification, then asks the H5ModelDownlaoder for an update.
 * load and getLoadUrl prefer the unpacked index.html as a file URL and fall back to the online
 * URL.
 */
package com.fendarel.web;

import android.content.Context;
import android.text.TextUtils;

import com.common.Response;
import com.common.ResultListener;
import com.common.utils.FileUtil;
import com.log.Logger;
import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class H5ModelController {

    private Context context;

    /**
     * Root for both the zip files and the unpack directories. It is null until init, and
     * registMode uses it as one of its init checks.
     */
    private File H5_DIR;

    private H5ModelDownlaoder downlaoder;
    private H5ModelSaver saver;
    private static H5ModelController controller;
    /**
     * When true, load routes straight to the stored online URL, skips every local-file check and
     * does not append params.
     */
    private boolean onlyOnline = false;

    /**
     * 设置是否只加载在线的地址
     *
     * @param onlyOnline
     */
    public void setOnlyOnline(boolean onlyOnline) {
        this.onlyOnline = onlyOnline;
    }

    private H5ModelController() {
    }

    public void init(Context context, H5ModelDownlaoder downlaoder, H5ModelSaver h5ModelSaver) {
        // The application context is stored, so this singleton does not keep a reference to an
        // activity.
        this.context = context.getApplicationContext();

        H5_DIR = new File(context.getExternalCacheDir(), "h5");
        // The result of mkdirs is ignored, so an already existing directory is fine.
        H5_DIR.mkdirs();

        this.downlaoder = downlaoder;
        this.saver = h5ModelSaver;
    }

    public static H5ModelController getInstance() {
        if (controller == null) {
            controller = new H5ModelController();
        }
        return controller;
    }

    /**
     * 注册h5，初始化模块
     *
     * @param modelName
     * @param onlineUrl 在线加载路径
     */
    public void registMode(final String modelName, String onlineUrl) {
        // Throws if init has not supplied the directory, saver and downloader.
        if (H5_DIR == null || saver == null || downlaoder == null) {
            throw new RuntimeException("do init first!");
        }
        H5ResourceModel model = saver.get(modelName);
        if (model == null) {
            model = new H5ResourceModel();
            model.setModelName(modelName);
            model.setOnlineUrl(onlineUrl);
            saver.update(model);
        } else {
            // An existing record keeps its MD5 and timestamps; only the online URL is replaced.
            model.setOnlineUrl(onlineUrl);
            saver.update(model);
        }
        //对model模块 进行assets相关内容初始化
        releaseFileFromAssets(modelName, onlineUrl);
        //检查模块更新
        checkUpdate(modelName, new ResultListener() {

            @Override
            public void onSuccess(Response response) {
                //仅下载更新
                Logger.d("h5 更新成功 " + modelName);
            }

            @Override
            public void onFaild(Response response) {
                //仅下载更新
                Logger.d("h5 " + modelName + " 更新失败: " + response.getMsg());
            }
        });
    }

    /**
     * 注册H5命令
     *
     * @param h5CmdExcuter
     */
    public void registCmd(H5CmdExcuter h5CmdExcuter) {
        H5CmdExcuterMgr.getInstance().regist(h5CmdExcuter);
    }

    /**
     * 处理H5命令
     *
     * @param cmd
     */
    public void dispatchExcuter(H5Cmd cmd, ResultListener listener) {
        H5CmdExcuterMgr.getInstance().dispatchExcuter(cmd, listener);
    }

    /**
     * 加载H5页面
     *
     * @param modelName
     * @return
     */
    public boolean load(Context context, String modelName) {
        return load(context, modelName, null);
    }

    /**
     * 加载H5页面
     *
     * @param modelName
     * @return
     */
    public boolean load(Context context, String modelName, String params) {
        H5ResourceModel model = saver.get(modelName);
        // An unknown model name returns false without routing anything.
        if (model == null) { //model模块不存在
            return false;
        }
        if (onlyOnline) {
            return Router.getInstance().to(context, model.getOnlineUrl());
        }
        String url;
        // An empty MD5 means there is no usable local copy: needUpdate clears it before a
        // download, and it is set again only after a successful unzip.
        if (TextUtils.isEmpty(model.getZipMD5())) { //本地文件不存在
            url = model.getOnlineUrl();
        } else {
            // Only the existence of index.html is checked here, not verifyLocalFile's timestamp
            // match.
            File localFile = new File(getUnzipDir(modelName), "index.html");
            if (localFile.exists()) {//文件存在 加载本地资源
                // A slash is prepended to the absolute path for the file-scheme route.
                // fullScreen(true) is requested here but not in getLoadUrl.
                RouterReqBuilder builder = new RouterReqBuilder();
                builder.scheme("file")
                        .path("/" + localFile.getAbsolutePath())
                        .fullScreen(true)
                        .build();
                url = builder.build();
            } else { //加载在线资源
                url = model.getOnlineUrl();
            }
        }
        if (params != null) {
            // params are concatenated as they are, so they must include their own separator. For
            // example, a URL ending in index.html plus "?id=3" gives index.html?id=3.
            url += params;
        }

        return Router.getInstance().to(context, url);
    }

    /**
     * 获取H5加载的地址
     *
     * @param modelName
     * @return
     */
    public String getLoadUrl(String modelName) {
        // Returns null for an unknown model or an empty MD5, even when an online URL is stored;
        // otherwise it makes the same local-or-online choice as load, without routing.
        H5ResourceModel model = saver.get(modelName);
        if (model == null || TextUtils.isEmpty(model.getZipMD5())) { //本地文件不存在
            return null;
        }
        File localFile = new File(getUnzipDir(modelName), "index.html");
        String url;
        if (localFile.exists()) {
            RouterReqBuilder builder = new RouterReqBuilder();
            builder.scheme("file")
                    .path("/" + localFile.getAbsolutePath())
                    .build();
            url = builder.build();
        } else {
            url = model.getOnlineUrl();
        }

        return url;
    }

    /**
     * 升级model模块
     *
     * @param modelName
     */
    public void checkUpdate(final String modelName, final ResultListener listener) {
        String md5 = null;
        // A null MD5 is sent when the unpacked copy fails verification.
        if (verifyLocalFile(modelName)) {
            H5ResourceModel model = saver.get(modelName);
            md5 = model.getZipMD5();
        }

        //获取本地压缩文件
        File file = getZipFile(modelName);
        downlaoder.checkUpdate(modelName, file, md5, new H5ModelDownlaoder.CheckUpdateListener() {
            @Override
            public void needUpdate(H5UpdateResp resp) {
                Logger.d("h5 更新本地数据库 " + resp.getModelName());
                H5ResourceModel model = saver.get(modelName);
                model.setOnlineUrl(resp.getOnlineUrl());
                model.setZipMD5("");
                model.setUnZipFileLastTime(-1);
                model.setLastTime(-1);
                model.setVersion(resp.getVersion());
                saver.update(model);
            }

            @Override
            public void onSuccess(Response response) {
                Logger.d("h5 下载完成 " + modelName);
                //清除本地文件内容
                deleteUnzipDir(modelName);
                final H5UpdateResp h5resp = (H5UpdateResp) response.getResult();
                //校验MD5 本地
                File local = getZipFile(modelName);
                String md5 = FileUtil.getFileMD5(local);
                // The server's MD5 string is compared case-sensitively with FileUtil's digest; a
                // mismatch fails with -1 and returns at once.
                if (!h5resp.getMd5().equals(md5)) {
                    Logger.d("h5 md5校验异常" + modelName);
                    listener.onFaild(new Response(-1, "数据校验异常"));
                    return;
                }


                //解压文件
                File unzipDir = getUnzipDir(modelName);
                // entriesStayInside runs first, so if any entry resolves outside unzipDir nothing
                // is extracted and the update fails.
                boolean zipResult = entriesStayInside(local, unzipDir) && FileUtil.unpackZip(local, unzipDir);
                if (zipResult) {
                    H5ResourceModel model = saver.get(modelName);
                    if (model == null) {
                        model = new H5ResourceModel();
                        model.setModelName(modelName);
                    }
                    model.setZipMD5(h5resp.getMd5());
                    // verifyLocalFile later compares against this timestamp, so any later change
                    // to the directory's lastModified invalidates the copy.
                    model.setUnZipFileLastTime(unzipDir.lastModified());
                    model.setLastTime(System.currentTimeMillis());
                    model.setOnlineUrl(h5resp.getOnlineUrl());
                    saver.update(model);
                    listener.onSuccess(new Response(0, "success"));
                } else {
                    Logger.d("h5 解压失败 " + modelName);
                    listener.onFaild(new Response(-1, "文件解析失败"));
                }
                //删除压缩文件
                deleteZipFile(modelName);
            }

            @Override
            public void onFaild(Response response) {
                Logger.d("h5 " + modelName + " -> " + response.getMsg());
                listener.onFaild(response);
            }
        });
    }

    /**
     * 释放assets目录中的文件
     */
    public void releaseFileFromAssets(String modelName, String onlineUrl) {
        // A verified copy is left alone. Otherwise the zip and the directory are both wiped first,
        // so stale files cannot mix with the new copy.
        if (verifyLocalFile(modelName)) {
            Logger.d("h5 文件合法, 无需重新释放文件" + modelName);
            return;
        } else {
            Logger.d("h5 文件不合法, 重新释放文件" + modelName);
            deleteZipFile(modelName);
            deleteUnzipDir(modelName);
        }

        // Copies <modelName>.zip from assets into H5_DIR, the path that getZipFile returns.
        FileUtil.copyAssets(context, modelName + ".zip", H5_DIR.getAbsolutePath());
        File local = getZipFile(modelName);
        // The asset zip's MD5 becomes the stored MD5, which checkUpdate sends once the copy
        // verifies.
        String md5 = FileUtil.getFileMD5(local);

        //解压文件
        File unzipDir = getUnzipDir(modelName);
        boolean zipResult = FileUtil.unpackZip(local, unzipDir);
        if (zipResult) {
            H5ResourceModel model = saver.get(modelName);
            if (model == null) {
                model = new H5ResourceModel();
            }
            // setModelName runs on both paths, so a newly created record also gets its primary
            // key.
            model.setModelName(modelName);
            model.setZipMD5(md5);
            model.setUnZipFileLastTime(unzipDir.lastModified());
            model.setLastTime(System.currentTimeMillis());
            model.setOnlineUrl(onlineUrl);
            saver.update(model);
        } else {
            Logger.d("h5 解压失败 " + modelName);
        }
        //删除压缩文件
        deleteZipFile(modelName);
    }

    /**
     * 校验本地解压目录是否合法
     *
     * @param modelName
     */
    public boolean verifyLocalFile(String modelName) {
        // The copy is valid only if a record exists, the unpack directory exists, and its
        // lastModified equals the stored unZipFileLastTime exactly; the MD5 is not recomputed.
        boolean result = false;
        H5ResourceModel model = saver.get(modelName);
        if (model != null) {
            File file = getUnzipDir(modelName);
            if (file.exists()) {
                if (model.getUnZipFileLastTime() == file.lastModified()) {
                    result = true;
                }
            }
        }
        return result;
    }

    public File getUnzipDir(String modelName) {
        return new File(H5_DIR, modelName);
    }

    /**
     * Canonical paths resolve ".." segments. For example, with base /c/h5/m, entry ../x.js
     * resolves to /c/h5/x.js, which neither equals the base nor starts with /c/h5/m/, so false is
     * returned. The trailing separator keeps a sibling such as /c/h5/mm from passing. Any
     * IOException, including an unreadable zip, also returns false.
     */
    private static boolean entriesStayInside(File zip, File dir) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            String basePath = dir.getCanonicalPath();
            String base = basePath + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String target = new File(dir, entries.nextElement().getName()).getCanonicalPath();
                if (!target.equals(basePath) && !target.startsWith(base)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // The finally block closes the zip on every path, including the early return.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public File getZipFile(String modelName) {
        return new File(H5_DIR, modelName + ".zip");
    }

    public void deleteUnzipDir(String modelName) {
        FileUtil.delete(getUnzipDir(modelName));
    }

    public void deleteZipFile(String modeName) {
        FileUtil.delete(getZipFile(modeName));
    }

}
