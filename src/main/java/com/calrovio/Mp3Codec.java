/*
 * Wraps a native MP3 encoder in the Encoder interface using the same ring-buffer pattern, except
 * that the frame size comes from the native encoder after it opens. closed turns false only when
 * init fully succeeds, so getEncoded returns -1 before a successful init and after close. If the
 * open call returns nonzero or the frame size is not positive, init returns that value without
 * allocating any buffers.
 */
package com.calrovio;

import audio5.Encoder;
import audio5.RingBuffer;

public class Mp3Codec implements Encoder
{
	private RingBuffer ringBuffer;
	
	private byte[] pcmBuffer;
	private byte[] encodedBuffer;
	
	private int frameByteSize;
	private boolean closed = true;
	
	public Mp3Codec() {
		try {
			System.loadLibrary("mpegutils");
			System.loadLibrary("audiocodec");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getFrameSize() {
		return frameByteSize;
	}

	@Override
	public int putPcm(byte[] data,int beginPos, int length) 
	{
		return ringBuffer.write(data, beginPos, length);
	}

	@Override
	public int init(int sampleRate, int channels, int bitrateKb) {
		int ret = OpenEncoder(sampleRate,channels,bitrateKb);
		if(ret != 0)
			return ret;
		
		frameByteSize = GetEncodeFrameByteSize();
		if(frameByteSize <= 0)
			return frameByteSize;
		
		pcmBuffer = new byte[frameByteSize+1];
		encodedBuffer = new byte[frameByteSize+1];
		
		// Holds ten frames of PCM.
		ringBuffer = new RingBuffer(frameByteSize*10);
		
		closed = false;
		
		return 0;
	}

	@Override
	public int getEncoded(byte[] data,int beginPos)
	{
		if(closed)
			return -1;
		
		int read = ringBuffer.read(pcmBuffer,0,frameByteSize,false);
		if(read != frameByteSize)
			return 0;

		// one retry when the encoder returns nothing
		int ret = Encode(encodedBuffer,frameByteSize,pcmBuffer);
		if(ret <= 0)
		{
			// The retry reuses the same pcmBuffer, so no further PCM is taken from the ring
			// buffer. A second non-positive result is returned as is.
			ret = Encode(encodedBuffer,frameByteSize,pcmBuffer);
			if(ret <= 0)
				return ret;
		}

		System.arraycopy(encodedBuffer, 0, data, beginPos, ret);
		return ret;
	}
	@Override
	public int close() 
	{
		closed = true;
		
		return CloseEncoder();
	}

	@Override
	public String getHeader() {
		// Begins with TAG, the marker of an ID3v1 tag.
		return "TAGreported mp3                  reported mp3                  reported mp3                  2018reported mp3                   34";
	}
	
	public native int OpenEncoder(int sampleRate, int iFileType, int iBitrate);
	public native int CloseEncoder();
	public native int Encode( byte[] mp3Buf, int frameByteSize, byte[] pcmBuf);
	public native int GetEncodeFrameByteSize();
	public native int GetMaxAmplitude ();
	
}
