/*
 * Helpers for loading an encrypted config: read a stream fully into bytes, decrypt them with AES
 * in CBC mode with PKCS5 padding under a key built from a password, and wrap the plain bytes back
 * into a stream for the XML parser.
 */
package audio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <b>Description:</b> 配置文件解密工具
 */
public abstract class CryptoUtils {
    public static byte[] decrypt(String password, byte[] content)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // the key is the password, cut or zero-padded to 16 bytes
        byte[] keyBytes = new byte[16];
        byte[] uPassword = password.getBytes();

        // Only the first 16 bytes count: a 20-byte password is cut to 16, and a 5-byte one fills
        // bytes 0 to 4 while the rest stay zero, giving a 128-bit AES key either way.
        int len = Math.min(uPassword.length, 16);
        int j;
        j = 0;

        while (j < len)
        {
            keyBytes[j] = uPassword[j];
            j += 1;
        }

        IvParameterSpec ivParameterSpec = new IvParameterSpec("0102030405060708".getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE. doFinal usually throws BadPaddingException when the key
        // is wrong or the data is damaged, and loadEncryptedConfig catches it and returns false.
        cipher.init(2, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(content);
    }

    public static byte[] readStream(InputStream is)
            throws IOException
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        for (;;)
        {
            // read returns -1 only at the end of the stream, so the loop blocks until the source
            // is exhausted; the stream is not closed here.
            int i = is.read(buffer);
            if (i == -1) {
                break;
            }
            byteArrayOutputStream.write(buffer, 0, i);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static InputStream toInputStream(byte[] data)
    {
        return new ByteArrayInputStream(data);
    }
}
