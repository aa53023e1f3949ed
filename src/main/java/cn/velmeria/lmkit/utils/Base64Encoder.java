package cn.velmeria.lmkit.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 编码转换类
 */
public class Base64Encoder {
    /**
     * Static helpers only; not meant to be instantiated.
     */
    private Base64Encoder() {
    }

    /**
     * Base64解码
     * @param src   编码过的字符串
     * @return      字节数组
     */
    public static byte[] base64Decode(String src) {
        // DEFAULT accepts line breaks in the input; malformed Base64 throws
        // IllegalArgumentException.
        return Base64.decode(src, Base64.DEFAULT);
    }

    /**
     * Base64编码
     * @param data  字节数组
     * @return      编码后的string
     */
    public static String base64Encode(byte[] data) {
        // DEFAULT wraps output at 76 characters and ends with a newline, so strip it if a single
        // line is needed.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * 把字节数组里的值转换成int
     * @param bBytes    字节数组
     * @param off       偏移值
     * @return          int值
     */
    public static int getInt(byte[] bBytes, int off) {
        // Big-endian. The & 0xFF stops sign extension, e.g. bytes 00 00 01 FF give 511, not a
        // negative value. Needs off + 3 < length.
        int i = (bBytes[off + 0] & 0xFF) << 24
                | (bBytes[off + 1] & 0xFF) << 16
                | (bBytes[off + 2] & 0xFF) << 8
                | (bBytes[off + 3] & 0xFF) << 0;
        return i;
    }

    /**
     * 把字节数组里的值转换成long
     * @param bBytes    字节数组
     * @param off       偏移值
     * @return          long值
     */
    public static long getLong(byte[] bBytes, int off) {
        // Each byte is widened to long before shifting. An int shift by 56 would wrap modulo 32
        // and corrupt the result.
        long i = ((long) bBytes[off + 0] & 0xFF) << 56
                | ((long) bBytes[off + 1] & 0xFF) << 48
                | ((long) bBytes[off + 2] & 0xFF) << 40
                | ((long) bBytes[off + 3] & 0xFF) << 32
                | ((long) bBytes[off + 4] & 0xFF) << 24
                | ((long) bBytes[off + 5] & 0xFF) << 16
                | ((long) bBytes[off + 6] & 0xFF) << 8
                | ((long) bBytes[off + 7] & 0xFF) << 0;
        return i;
    }

    /**
     * 把字节数组转换成short型
     * @param bBytes    字节数组
     * @param off       偏移量
     * @return          short值
     */
    public static short getShort(byte[] bBytes, int off) {
        // The high byte is left unmasked because the short cast drops its sign-extended bits, e.g.
        // FF FE gives -2.
        return (short) ((bBytes[off] << 8) | (bBytes[off + 1] & 0xff));
    }

    /**
     * 按长度截取字节数组转换成string
     * @param bBytes    字节数组
     * @param off       偏移量
     * @param length    获取长度
     * @return          string值
     */
    public static String getStringByte(byte[] bBytes, int off, int length) {
        byte[] temp = new byte[length];
        System.arraycopy(bBytes, off, temp, 0, length);
        // Decodes with the platform default charset.
        return new String(temp);
    }

    /**
     * int转字节数组
     * @param val       int值
     * @return          字节数组
     * @throws IOException  异常信息
     */
    public static byte[] intToBytes(int val) throws IOException {
        ByteArrayOutputStream bouts = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bouts);
        // DataOutputStream writes 4 bytes big-endian, the same layout putInt and getInt use.
        dos.writeInt(val);
        return bouts.toByteArray();
    }

    /**
     * 把字节转换成int
     * @param b 字节
     * @return  int值
     */
    public static int oneByte2Int(byte b) {
        // Unsigned value 0..255, e.g. (byte) -1 gives 255.
        return b & 0xFF;
    }

    /**
     * 向字节数组中赋值int
     * @param d     字节数组
     * @param i     数值
     * @param off   偏移位
     */
    public static void putInt(byte[] d, int i, int off) {
        // Big-endian, mirroring getInt. The caller must leave room for 4 bytes from off.
        d[off + 0] = (byte) (i >> 24);
        d[off + 1] = (byte) (i >> 16);
        d[off + 2] = (byte) (i >> 8);
        d[off + 3] = (byte) i;
    }

    /**
     * 向字节数组中赋值long
     * @param d     字节数组
     * @param i     数值
     * @param off   偏移位
     */
    public static void putLong(byte[] d, long i, int off) {
        d[off + 0] = (byte) (i >> 56);
        d[off + 1] = (byte) (i >> 48);
        d[off + 2] = (byte) (i >> 40);
        d[off + 3] = (byte) (i >> 32);
        d[off + 4] = (byte) (i >> 24);
        d[off + 5] = (byte) (i >> 16);
        d[off + 6] = (byte) (i >> 8);
        d[off + 7] = (byte) i;
    }

    /**
     * 向字节数组中赋值short
     * @param d     字节数组
     * @param i     数值
     * @param off   偏移位
     */
    public static void putShort(byte[] d, short i, int off) {
        d[off + 0] = (byte) (i >> 8);
        d[off + 1] = (byte) i;
    }

    /**
     * 把字节转换成int
     * @param b     字节
     * @param off   偏移位
     * @return      int值
     */
    public static int oneByte2Int(byte[] b, int off) {
        return b[off] & 0xFF;
    }
}
