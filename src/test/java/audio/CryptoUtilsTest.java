/*
 * Checks CryptoUtils against the JDK's own AES: data encrypted with the 16-byte key that a
 * password should yield must decrypt to the same bytes, and readStream must return what
 * toInputStream was given.
 */
package audio;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CryptoUtilsTest {

    private static byte[] encrypt(byte[] key16, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // A fixed IV with CBC and PKCS5 padding: decrypt passes only if it uses the same
        // transformation and IV.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key16, "AES"),
                new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.US_ASCII)));
        return cipher.doFinal(plain);
    }

    @Test
    public void decryptsWithThePasswordCutOrPaddedToSixteenBytes() throws Exception {
        byte[] config = "<config><audio mode=\"1\"/></config>".getBytes(StandardCharsets.UTF_8);
        // copyOf pads the six bytes of "secret" with ten zero bytes.
        byte[] shortKey = Arrays.copyOf("secret".getBytes(StandardCharsets.US_ASCII), 16);
        assertArrayEquals(config, CryptoUtils.decrypt("secret", encrypt(shortKey, config)));
        // Only the first 16 of the 19 password bytes should count.
        byte[] longKey = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(config, CryptoUtils.decrypt("0123456789abcdefXYZ", encrypt(longKey, config)));
        assertArrayEquals(config, CryptoUtils.readStream(CryptoUtils.toInputStream(config)));
    }
}
