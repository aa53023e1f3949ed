/*
 * Declares the encoder steps the recorder drives: init, then putPcm and getEncoded for each frame,
 * a header string, and close.
 */
package audio5;

public interface Encoder {
    int getFrameSize();
    int putPcm(byte[] data, int start, int length);
    int init(int sampleRate, int bitRate, int channelNum);
    int getEncoded(byte[] data, int offset);
    int close();
    String getHeader();
}
