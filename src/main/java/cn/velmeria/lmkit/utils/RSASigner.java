/*
 * Builds a query-style string from a parameter map and signs or verifies it with RSA keys supplied
 * as Base64 text. rsaSign sorts the map by key through sortMapByKey, joins non-empty entries in
 * getSignContent, loads a PKCS#8 private key and returns the Base64 of the signature. rsaCheck
 * loads an X.509 public key and verifies a Base64 signature over content the caller has already
 * built. Signature type "RSA" selects SHA1WithRSA and "RSA2" selects SHA256WithRSA, and any other
 * value throws. Key text is read through readText or io and passed through Base64.decodeBase64
 * before the KeyFactory parses it.
 */
package cn.velmeria.lmkit.utils;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RSASigner {
    private static final int DEFAULT_BUFFER_SIZE = 0x2000;
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
    private static final String SIGN_SHA256RSA_ALGORITHMS = "SHA256WithRSA";
    private static final String SIGN_TYPE_RSA = "RSA";
    private static final String SIGN_TYPE_RSA2 = "RSA2";
    /**
     * Uses the platform default charset, because the InputStreamReader is built without one.
     */
    private static String readText(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        StringWriter writer = new StringWriter();
        io(inputStreamReader, writer, -1);
        return writer.toString();
    }
    /**
     * Copies until read returns -1 at end of stream. A bufferSize of -1 means a 4096-char buffer,
     * and each chunk is written with its actual length, so partial reads are copied exactly.
     */
    private static void io(Reader in, Writer out, int bufferSize) throws IOException {
        if (bufferSize == -1) {
            bufferSize = 0x1000;
        }
        char[] buffer = new char[bufferSize];
        int amount;
        while ((amount = in.read(buffer)) >= 0) {
            out.write(buffer, 0, amount);
        }
    }
    /**
     * Returns null when the stream is null or the algorithm is null or empty, before any
     * KeyFactory lookup. Otherwise the text is passed through Base64.decodeBase64 and the bytes
     * are parsed as a PKCS#8 spec, which throws InvalidKeySpecException if they do not form one.
     */
    public static PrivateKey getPrivateKeyFromPKCS8(String algorithm,
                                                    InputStream ins) throws IOException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        if (ins == null || isEmpty(algorithm)) {
            return null;
        }
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        String value = readText(ins);
        byte[] encodedKey = Base64.decodeBase64(value.getBytes());
        return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
    }
    public static PublicKey getPublicKeyFromX509(String algorithm,
                                                 InputStream ins) throws IOException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        // Reads and decodes the key text the same way as getPrivateKeyFromPKCS8, then parses the
        // bytes as an X.509 public key spec.
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        StringWriter writer = new StringWriter();
        io(new InputStreamReader(ins), writer, -1);
        byte[] encodedKey = writer.toString().getBytes();
        encodedKey = Base64.decodeBase64(encodedKey);
        return keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
    }
    /**
     * Example: {b=2, a=1, c=""} sorts to a, b, c, and c is skipped for its empty value, giving
     * "a=1&b=2". A null or empty map yields "". A null value is not skipped, because
     * String.valueOf turns it into "null".
     */
    public static String getSignContent(Map<String, Object> sortedParams) {
        StringBuilder content = new StringBuilder();
        int index = 0;
        Map<String, Object> sortedMap = sortMapByKey(sortedParams);
        if (sortedMap == null) {
            return content.toString();
        }
        for (Map.Entry<String, Object> entry : sortedMap.entrySet()) {
            String key = entry.getKey();
            String value;
            // JSONArray values are rendered by parseJSONArray rather than toString, so the signed
            // text uses the {key=value} form instead of JSON.
            if(entry.getValue() instanceof JSONArray){
                value = parseJSONArray((JSONArray) entry.getValue());
            }else {
                value = String.valueOf(entry.getValue());
            }
            // index counts only appended pairs, so skipped entries never leave a leading or
            // doubled "&".
            if (isEmpty(key) || isEmpty(value)) {
                continue;
            }
            content.append((index == 0 ? "" : "&") + key + "=" + value);
            index++;
        }
        return content.toString();
    }
    private static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
    /**
     * Only JSONObject elements are rendered. Other elements add nothing but still get a separator,
     * so an array holding a string and then {a=1} becomes "[, {a=1}]".
     */
    private static String parseJSONArray(@NonNull JSONArray jsonArray){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < jsonArray.length(); i++) {
            if(i != 0){
                stringBuilder.append(", ");
            }
            final JSONObject jsonObject = jsonArray.optJSONObject(i);
            if(jsonObject != null) {
                stringBuilder.append(parseJSONObject(jsonObject));
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    /**
     * Key order follows JSONObject.keys() and is not sorted here. For a=1 and b=x each pair is
     * appended with a trailing ", ", and the last one is cut before "}", giving {a=1, b=x}. An
     * empty object gives "{}" because lastIndexOf finds nothing.
     */
    private static String parseJSONObject(@NonNull JSONObject jsonObject){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        final Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            stringBuilder.append(key).append("=").append(jsonObject.optString(key)).append(", ");
        }
        final int index = stringBuilder.lastIndexOf(", ");
        if(index != -1){
            stringBuilder.replace(index, stringBuilder.length(), "");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
    /**
     * The public key is parsed before signType is checked, so a bad key throws even when the type
     * is unsupported. With an empty charset the content is encoded in the platform default
     * charset, and it must match the signer's bytes or verify returns false.
     */
    public static boolean rsaCheck(String content, String sign, String publicKey,
                                   String signType, String charset) throws Exception {
        PublicKey pubKey = getPublicKeyFromX509("RSA",
                new ByteArrayInputStream(publicKey.getBytes()));
        java.security.Signature signature = null;
        if (SIGN_TYPE_RSA.equals(signType)) {
            signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
        } else if (SIGN_TYPE_RSA2.equals(signType)) {
            signature = java.security.Signature
                    .getInstance(SIGN_SHA256RSA_ALGORITHMS);
        } else {
            throw new Exception("不是支持的签名类型 : signType=" + signType);
        }
        signature.initVerify(pubKey);
        if (isEmpty(charset)) {
            signature.update(content.getBytes());
        } else {
            signature.update(content.getBytes(charset));
        }
        // The signature text is decoded from Base64 first, since the signature is expected in the
        // same Base64 form that rsaSign returns.
        byte[] data = Base64.decodeBase64(sign.getBytes());
        return signature.verify(data);
    }

    /**
     * RSA签名
     */
    public static String rsaSign(Map<String, Object> sortedParams, String signType, String privateKey, String charset) throws Exception {
        // Both branches load the private key with the "RSA" KeyFactory and differ only in the
        // Signature algorithm. An unsupported signType throws after the content is built but
        // before the key is parsed.
        String algorithms;
        PrivateKey priKey = null;
        java.security.Signature instance = null;
        String res = "";
        String signContent = getSignContent(sortedParams);
        if (SIGN_TYPE_RSA.equals(signType)) {
            algorithms = SIGN_ALGORITHMS;
            priKey = getPrivateKeyFromPKCS8(SIGN_TYPE_RSA, new ByteArrayInputStream(privateKey.getBytes()));
            instance = java.security.Signature.getInstance(algorithms);
        } else if (SIGN_TYPE_RSA2.equals(signType)) {
            algorithms = SIGN_SHA256RSA_ALGORITHMS;
            priKey = getPrivateKeyFromPKCS8(SIGN_TYPE_RSA, new ByteArrayInputStream(privateKey.getBytes()));
            instance = java.security.Signature.getInstance(algorithms);
        } else {
            throw new Exception("不是支持的签名类型 : : signType=" + signType);
        }
        instance.initSign(priKey);
        // The charset must match the one the verifier uses, because the signature covers these
        // exact bytes.
        if (isEmpty(charset)) {
            instance.update(signContent.getBytes());
        } else {
            instance.update(signContent.getBytes(charset));
        }
        byte[] signedBytes = instance.sign();
        // The signed bytes are Base64-encoded and turned into a String with the platform default
        // charset.
        res = new String(Base64.encodeBase64(signedBytes));
        return res;
    }

    /**
     * 按照英文字母的排序规则进行重排 a-z/
     */
    public static Map<String, Object> sortMapByKey(final Map<String, Object> params) {
        // Returns null rather than an empty map for null or empty input, and getSignContent treats
        // that as no content. The comparator is String.compareTo, which orders by UTF-16 code
        // unit, so uppercase sorts before lowercase: keys "b", "A", "a" come out as A, a, b.
        if (params == null || params.isEmpty()) {
            return null;
        }
        Map<String, Object> sortMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        sortMap.putAll(params);
        return sortMap;
    }
}
