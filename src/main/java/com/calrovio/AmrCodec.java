/*
 * Wraps a native AMR encoder in the Encoder interface. Incoming PCM is buffered in a ring buffer
 * and encoded one fixed-size frame at a time. init must run first because it opens the encoder and
 * creates the buffers that putPcm and getEncoded use; calling either of them earlier throws
 * NullPointerException. Callers push PCM with putPcm and then poll getEncoded, which returns zero
 * until a whole frame is buffered.
 */
package com.calrovio;

import audio5.Encoder;
import audio5.RingBuffer;

public class AmrCodec implements Encoder
{
	private RingBuffer ringBuffer;
	
	private byte[] pcmBuffer;
	private byte[] encodedBuffer;
	
	private int frameBytes;
	
	/**
	 * Load failures are only printed, so a missing library shows up as UnsatisfiedLinkError at the
	 * first native call.
	 */
	public AmrCodec() {
		try {
			System.loadLibrary("mpegutils");
			System.loadLibrary("audiocodec");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getFrameSize() {
		return frameBytes;
	}

	@Override
	public int putPcm(byte[] data,int beginPos, int length) 
	{
		return ringBuffer.write(data, beginPos, length);
	}

	@Override
	public int init(int sampleRate, int channels, int bitrate) {
		
		openEncoder(1,0);
		
		// bytes of 16-bit PCM in one 20 ms frame
		frameBytes = (int) (sampleRate*0.02f*2*1); 
		pcmBuffer = new byte[frameBytes+1];
		encodedBuffer = new byte[320+1];
		// 10 × 320 × 2 = 6400 bytes, which is twenty 320-byte frames of backlog.
		ringBuffer = new RingBuffer(10*320*2);
		return 0;
	}

	@Override
	public int getEncoded(byte[] data,int beginPos) 
	{
		int read = ringBuffer.read(pcmBuffer,0,frameBytes,false);
		if(read != frameBytes)
			return 0;
		
		int ret = Encode(pcmBuffer, 0, encodedBuffer);
		// Zero or negative results from Encode pass straight through. A positive result is the
		// byte count copied into data, which must have that much room from beginPos.
		if(ret <= 0)
			return ret;

		System.arraycopy(encodedBuffer, 0, data, beginPos, ret);
		return ret;
	}
	@Override
	public int close() 
	{
		Close();
		return 0;
	}
	
	public int openEncoder(int bitrate, int sampleSize)
	{
		return Open(bitrate, sampleSize, 0, 3);	
	}


	@Override
	public String getHeader() {
		return "#!AMR\n";
	}
	
	public native int Encode ( byte[] pcmBuf, int startOffset, byte[] amrBuf );
	public native int Decode ( byte[] amrBuf, int startOffset, byte[] pcmBuf );
	public native int GetFrameSize ();
	public native int GetFrameType ( byte bStandard );
	public native int GetFrameLength ( byte bStandard );
	public native int GetMaxAmplitude ();	
	public native void Close ();
	public native int Resample ( byte[] pSrc, int iSrc, byte[] pDst );
	public native int GetFileTime ( String szFileName );
	public native int Open ( int iBitrate, int iSampleSize, int second, int InputSource);
	public native int OpenResampler ( int iOldSampleRate, int iOldChannels, int iNewSampleRate, int iNewChannels );
	public native int CloseResampler ();
	public native int IsSlience();
	public native int GetMsAfterRecorded();
	
}
