// Stand-in for the lock pattern library (com.star.lockpattern.util): SHA-1 hash of a pattern's cell indices, and its check.
package com.star.lockpattern.util;

import com.star.lockpattern.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class LockPatternUtil {
    public static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) pattern.get(i).getIndex();
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean checkPattern(List<LockPatternView.Cell> pattern, byte[] password) {
        return pattern != null && password != null && MessageDigest.isEqual(password, patternToHash(pattern));
    }
}
