package app.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 也称qp格式
 * 1、普通的可打印字符并且在原文编码范围内的原样输出，例如普通的大小写字母、数字、 一些标点符号、“\r”、“\n”
 * 2、不可打印字符，包括不在原文编码范围内的以及一些虽然可打印但是在特殊环境下有特殊意义的标点，编码成“=”+两个ASCII的十六进制
 */
abstract class QuotedPrintableDecoder {

    /**
     * Translates a byte array from "quoted printable" representation to bytes.
     *
     * @param bytes  Non-null byte array in the "quoted printable" representation
     * @param buffer Non-null target buffer to store decoded value
     * @return total number of written bytes
     * @throws IOException Invalid encoding or I/O failure of underlying buffer
     */
    public static int decode(byte[] bytes, OutputStream buffer) throws IOException {
        int len = bytes.length;
        int count = 0;
        for (int i = 0; i < len; ) {
            byte c = bytes[i++];
            switch (c) {
                case '=':

                    // i is already past '=', so two more bytes are required; e.g. '=' at index 3
                    // of a 5-byte input throws.
                    if (i + 1 >= len) {
                        throw new IOException("Invalid quoted printable encoding; truncated escape sequence");
                    }
                    byte b1 = bytes[i++];  //0~9 A~F
                    byte b2 = bytes[i++];
                    // '=' followed by CR LF is a soft line break and writes nothing; '=' followed
                    // by a lone LF fails as a non-hex digit.
                    if (b1 == '\r') {//13
                        if (b2 != '\n') {
                            throw new IOException("Invalid quoted printable encoding; CR must be followed by LF");
                        }
                        // else this is a soft line break; ignore it
                    } else {
                        //gets the numeric value of the specified hexadecimal character.
                        int u = hexDigitValue(b1);
                        int l = hexDigitValue(b2);
                        // High digit first: "=3D" gives (3 << 4) | 13 = 61, the '=' byte.
                        buffer.write((u << 4) | l);
                        count++;
                    }
                    break;
                // Underscore decodes to a space, so a literal underscore must arrive as =5F.
                case '_'://95
                    buffer.write(' ');
                    count++;
                    break;
                default:
                    buffer.write(c);
                    count++;
            }
        }
        return count;
    }


    /**
     * Gets the numeric value of the specified hexadecimal character.
     * <p>
     * A character is a valid hexadecimal if and only if it is one of:
     * 字符的数字值在0到9之间，或者 字符的数字值在a到f之间，或者 字符的数字值在A到F之间。 
     * </p>
     *
     * @param ch character to compute the numeric value of
     * @return the numeric value represented by the character in the
     * specified radix.
     * @throws IOException - Invalid encoding
     */
    private static int hexDigitValue(byte ch) throws IOException {
        // Accepts upper- and lowercase hex; a negative byte casts to a large char that is not a
        // digit, so it throws.
        int value = Character.digit((char) ch, 16);//0~9 a~f A~F
        if (value == -1) {// -1 if the character is not a valid digit in the specified radix.指定进制不合法，返回-1
            throw new IOException("Invalid quoted printable encoding: not a valid hex digit: " + ch);
        }
        return value;
    }

}
