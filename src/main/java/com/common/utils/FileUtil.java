/*
 * Static helpers for files: an MD5 digest, zip extraction, copying an asset into a directory, and
 * recursive deletion. Extraction and asset copying share the private copy loop, which leaves
 * closing the streams to its callers' try-with-resources.
 */
package com.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    /**
     * Lower-case hex md5 of the file, null when it cannot be read.
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x formats a byte as unsigned, so -1 becomes ff, and the result is always 32
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean unpackZip(File zip, File destDir) {
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent directories are made for each file entry, since an archive may list a
                    // file before, or without, its directory.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(zis, os);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Files written before the failure stay in destDir.
            return false;
        }
    }

    public static void copyAssets(Context context, String assetName, String destDirPath) {
        File dir = new File(destDirPath);
        dir.mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, assetName))) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void delete(File file) {
        // listFiles is null for a plain file, so recursion stops there. Children go first because
        // a directory must be empty to be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
