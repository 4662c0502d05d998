/*
 * Provides byte helpers: a SHA-256 digest, a count of enabled barriers, a big-endian
 * int-to-four-bytes conversion, and a concatenation of three arrays. intToBytes and concat build
 * byte arrays of the kind sha256 accepts, so callers can combine values and hash them.
 */
package com.huawei.hms.kit.awareness.barrier.internal.util;

import com.huawei.hms.kit.awareness.core.model.Barrier;
import com.huawei.hms.kit.awareness.common.log.AwarenessLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

/**
 * hash算法工具
 */
public class HashUtils {
    private static final String TAG = "HashUtils";
    private static final String ALGORITHM = "SHA-256";

    /**
     * 哈希编码
     *
     * @param input 需哈希的byte[]
     * @return 哈希结果byte[]
     */
    public static byte[] sha256(byte[] input) {
        // Returns the 32-byte digest. If the algorithm is unavailable, it logs and returns null,
        // so callers must handle null.
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);
            messageDigest.update(input);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            AwarenessLog.error(TAG, "Generate hashValue Error:" + e.getMessage());
            return null;
        }
    }

    /**
     * 判断栅栏集合内启用栅栏数量
     *
     * @param barriers 栅栏集合
     * @return 启用栅栏数量
     */
    public static int countEnabled(Collection<Barrier> barriers) {
        int count = 0;
        for (Barrier barrier : barriers) {
            // Only barriers reporting isEnabled() are counted. A null collection throws.
            count += barrier.isEnabled() ? 1 : 0;
        }
        return count;
    }

    /**
     * 把int值转换为byte[]
     * @param data int
     * @return byte[]
     */
    public static byte[] intToBytes(int data) {
        byte[] byteNum = new byte[4];
        for (int ix = 0; ix < 4; ++ix) {
            // Offsets run 24, 16, 8, 0, giving big-endian order. For example, 258 (0x102) gives
            // {0, 0, 1, 2}, and -1 gives four bytes of 0xff.
            int offset = 32 - (ix + 1) * 8;
            byteNum[ix] = (byte) ((data >> offset) & 0xff);
        }
        return byteNum;
    }

    /**
     * 拼接为新的byte[]
     */
    public static byte[] concat(byte[] b1, byte[] b2, byte[] b3) {
        // The result is b1, then b2, then b3. For example, lengths 4, 32 and 4 give 40 bytes. A
        // null argument throws on .length.
        byte[] all = new byte[b1.length + b2.length + b3.length];
        System.arraycopy(b1, 0, all, 0, b1.length);
        System.arraycopy(b2, 0, all, b1.length, b2.length);
        System.arraycopy(b3, 0, all, b1.length + b2.length, b3.length);
        return all;
    }
}
