/*
 * Declares static native entry points backed by the ffmpegCmd library, loading mpegutils first in
 * the static initializer; a failed load there makes the class fail initialization.
 */
package com.velmeria.ffmpeg;

public abstract class FFmpegNativeBridge {

    static {
        System.loadLibrary("mpegutils");
        System.loadLibrary("ffmpegCmd");
    }



	public static native int	runCommand(String []argv);
	public static native int 	getVideoInfo(String path,int []pInfo);
	public static native int	qtfaststart(String path,String pathOut);
	public static native void	setDebug(boolean debug);
	public static native int 	canDecode(String path);

}
