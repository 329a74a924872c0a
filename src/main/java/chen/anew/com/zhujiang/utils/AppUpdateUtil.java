/*
 * Downloads an APK to one fixed file at the root of external storage, and later hands that same
 * path to the installer. doInstallDownloadApk therefore belongs after the download has finished.
 * Progress and completion reach the caller only through the status listener given to downloadApk.
 */
package chen.anew.com.zhujiang.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import chen.anew.com.zhujiang.utils.update.DownloadRequest;
import chen.anew.com.zhujiang.utils.update.DownloadStatusListenerV1;
import chen.anew.com.zhujiang.utils.update.ThinDownloadManager;

import com.log.Logger;

import java.io.File;

public class AppUpdateUtil {

    public static final String APK_NAME = "zhuJiang.apk";


    public static void downloadApk(final String downloadUrl,
                                   final DownloadStatusListenerV1 downloadStatusListenerV1) {
        // Every download uses the same file name, so each new download targets the file that an
        // earlier one wrote.
        final Uri destinationUri = Uri.parse(Environment.getExternalStorageDirectory() + File.separator + APK_NAME);
        final Uri downloadUri = Uri.parse(downloadUrl);
        Logger.i("Log_Tag", "下载URL为:" + downloadUrl);
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri).setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH).setStatusListener(downloadStatusListenerV1);
        // A new manager is created on each call, and the request is queued on it straight away.
        ThinDownloadManager downloadManager = new ThinDownloadManager(2);
        downloadManager.add(downloadRequest);
    }

    public static void doInstallDownloadApk(Context context) {
        String filePath = Environment.getExternalStorageDirectory() + File.separator + APK_NAME;
        ApkInstaller.installApk(context, filePath);
    }
}
