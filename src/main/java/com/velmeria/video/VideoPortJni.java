/*
 * Declares the static native interface to a video library. Loading the class runs the static
 * block, which touches VideoSessionManager, loads four shared libraries in a fixed order and calls
 * InitEnv, so the native methods are usable only once that block has finished. The class is
 * abstract and has only static members, so callers use it without instances. The remaining
 * declarations cover logging, capture and play streams, recording, and pixel-format conversion
 * between I420, NV12/NV21 and four-byte-per-pixel RGB layouts.
 */
package com.velmeria.video;

import app.task.VideoSessionManager;

public abstract class VideoPortJni {
    static {
    	// getInstance runs before any library loads, so whatever VideoSessionManager sets up on
    	// first use already exists when InitEnv executes.
    	VideoSessionManager.getInstance();
    	
        // If a load fails, the error escapes the static initializer and the libraries after it are
        // not attempted. The class is then marked erroneous, and later uses throw
        // NoClassDefFoundError.
        System.loadLibrary("lmvutils");
        System.loadLibrary("mpegutils");
        System.loadLibrary("mp4recorder");
        System.loadLibrary("video_port_jni");
        // Runs once per class initialization, after all four libraries are loaded.
        InitEnv();
    }

    public static native void 		InitEnv();
    public static native void 		Uninit();

    public static native boolean 	InitLog(int nLogLevel, String logPath, int fileSize );

    public static native void 		UninitLog();

    public static native void 		InitBreakpad( String path );

    public static native boolean 	Init(String strIP, int nPort, int vcallId, long dwUserID, String[] strKeyContent, String strToken, int localServer);

    public static native boolean 	RemovePlayStream( long dwObjUserID );

    public static native void 		ChangeDisplayType( long dwID, int displayType );

    public static native void 		ToggleSubPlayStream( long dwID, boolean enable );

    public static native void 		DestroyCaptureStream();

    public static native boolean 	CreateCaptureStream( int width, int height, int bitrate, int fps );

    public static native boolean 	AddPlayStream( long dwObjUserID);
    /**
     * The boolean is the only return value, so any further figures these signatures produce can
     * only come back through the int[] arguments the caller passes.
     */
    public static native boolean 	GetCaptureStreamLostRate( int[] nCap );

    public static native boolean 	GetPlayStreamLostRate( long dwObjUserID, int[]nNet, int[] nDec );
    public static native boolean 	GetEncodedFrameFromStream(long dwID, byte[] yuv, int[] width, int[] height, boolean bNeedFlip, long hStream);
    public static native boolean 	GetFrameFromStream( long dwID, byte[] yuv, int[] width, int[] height, int[] rotation, int[] bKeyFrame, boolean bForce, boolean bNeedMirror, boolean bNeedFlip, long Stream );
    public static native boolean 	GetI420FrameFromStream( long dwID, byte[] i420, int[]nWidth, int[]nHeight, int[] rotation, boolean bNeedFlip, long Stream );

    public static native void 		SetUploadBitRate( int bitRate );

    public static native int 		GetNetState( long dwID );

    public static native void 		SendH264Frame( byte[] h264, int width, int height, int bkeyFrame, long curDaley, long totalDaley, int rotation );

    public static native void 		SendI420Frame( byte[] i420, int width, int height, long curDaley, long totalDaley, int rotation );

    public static native void 		ResumeRecord();

    public static native void 		PauseRecord();

    public static native void 		RecordPCM(byte[] data, int size );

    public static native void 		RecordH264Frame(byte[] data, int size, long dts);

    public static native void 		RecordI420Frame(byte[] data, int width, int height, long dts, long pts);

    public static native void 		StartRecord( String recordVideoPath, int width, int height, int fps, int channel, int sample_size, int width_sps, int bitrate_vs, int bitrate_as, String fps_meta, String height_meta, String width_meta,int channel_audio);

    public static native void 		StopRecord();

    public static native void 		LogFatal( String msg );

    public static native void 		LogError( String msg );

    public static native void 		LogWarning(String msg );

    public static native void 		LogInfo( String msg );

    public static native void 		LogDebug( String msg );

    public static native void 		LogFine( String msg );

    public static native void 		LogFinest( String msg );

    /**
     * I420 stores a full-size Y plane followed by quarter-size U and V planes, so a w×h frame
     * takes w*h*3/2 bytes. Scaling 1280×720 to 640×360 therefore needs a 1382400-byte source and a
     * 345600-byte destination.
     */
    public static native boolean 	I420Scale(byte[] src_i420, int src_width, int src_height, byte[] dst_i420, int dst_width, int dst_height );

    /**
     * These inputs use four bytes per pixel. A 640×480 frame is 1228800 bytes and converts to a
     * 460800-byte I420 buffer.
     */
    public static native boolean 	ARGBToI420( byte[] argb, byte[] dst_i420, int width, int height );

    public static native boolean 	ABGRToI420( byte[] abgr, byte[] dst_i420, int width, int height );

    public static native boolean 	BGRAToI420( byte[] bgra, byte[]dst_i420, int width, int height );

    public static native boolean 	RGBAToI420( byte[] rgba, byte[] dst_i420, int width, int height );

    public static native void 		EnableNetTransLocal();

    public static native void 		DisableNetTransLocal();

    public static native void 		ChangeRtpAddress();

    public static native String  	GetCurrentServerIP();

    public static native boolean 	ABGRToI420CropRotate(byte[] src_abgr, int crop_width, int crop_height, byte[] dst_i420, int rotated_width, int rotated_height, int kZoomLevel);

    /**
     * NV12 and NV21 store a Y plane followed by one interleaved chroma plane and differ only in
     * U/V order, so they take the same w*h*3/2 bytes as I420.
     */
    public static native boolean 	NV12ToI420CropRotate0(byte[] src_nv12_y, int crop_width, int crop_height, byte[] dst_i420, int rotated_width, int rotated_height, int capture_w, int capture_h);

    public static native boolean 	NV21ToI420CropRotate0(byte[] src_nv21_y, int crop_width, int crop_height, byte[] dst_i420, int rotated_width, int rotated_height, int capture_w, int capture_h);

    /**
     * Rotating by 90 or 270 degrees swaps the axes. A 640×480 crop comes out 480 wide and 640
     * high, so rotated_width matches crop_height there.
     */
    public static native boolean 	NV21ToI420CropRotate90(byte[] src_nv21_y, int crop_width, int crop_height, byte[] dst_i420, int rotated_width, int rotated_height, int capture_w, int capture_h);

    public static native boolean 	NV21ToI420CropRotate180(byte[] src_nv21_y, int crop_width, int crop_height, byte[] dst_i420, int rotated_width, int rotated_height, int capture_w, int capture_h);

    public static native boolean 	NV21ToI420CropRotate270(byte[] src_nv21_y, int crop_width, int crop_height, byte[] dst_i420, int rotated_width, int rotated_height, int capture_w, int capture_h);

    /**
     * The int[] form holds one pixel per element, so it needs rotated_width*rotated_height
     * elements.
     */
    public static native boolean 	I420ToARGB(byte[] src_i420, int rotated_width, int rotated_height, int[] buffer);

    /**
     * The byte form needs four bytes per pixel, so a 640×480 frame needs 1228800 bytes.
     */
    public static native boolean 	I420ToARGBBytes(byte[] src_i420, int rotated_width, int rotated_height, byte[] buffer);

    /**
     * The same axis rule applies here: 90 and 270 swap width and height, while 0 and 180 keep
     * them.
     */
    public static native boolean 	I420Rotate0(byte[] src_i420, int rotated_width, int rotated_height, byte[] dst_i420);

    public static native boolean 	I420Rotate90(byte[] src_i420, int rotated_width, int rotated_height, byte[] dst_i420);

    public static native boolean 	I420Rotate180(byte[] src_i420, int rotated_width, int rotated_height, byte[] dst_i420);

    public static native boolean 	I420Rotate270(byte[] src_i420, int rotated_width, int rotated_height, byte[] dst_i420);

    /**
     * A cropped I420 destination needs crop_width*crop_height*3/2 bytes.
     */
    public static native boolean 	I420Crop(byte[]src_i420, int rotated_width, int rotated_height, byte[] dst_i420, int crop_width, int crop_height);

    /**
     * Returns void, so unlike the conversions above it gives no success flag.
     */
    public static native void 		I420FlipHorizontal(byte[] src_i420, int rotated_width, int rotated_height, byte[] dst_i420);

}
