/*
 * Byte cache on disk: each key names one file in a private cache folder. put overwrites that file,
 * getAsBinary reads it whole, and clear deletes every file in the folder.
 */
package chen.anew.com.zhujiang.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small file cache: one file per key under cacheDir/ACache.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The result of mkdirs is ignored; if the folder cannot be made, put fails later with an
        // IOException, which it prints.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, byte[] value) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] getAsBinary(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        // Buffer sized from the file length at call time, cast to int.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            // read may return fewer bytes than asked, so the loop runs until the buffer is full or
            // the stream ends.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                // If the file shrank meanwhile, the loop stops and the rest of the buffer stays
                // zero.
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            // A read error returns null, just like a missing key.
            return null;
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
