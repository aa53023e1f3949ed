/*
 * Opens a native client once and gates the forwarded calls on that success. openClient loads the
 * helper libraries and the main mfcp library, initializes MFCPJNIInterface with the listener, and
 * only then sets mclientOpen. SendPoints, JoinChannel and ExitChannel forward to the static
 * MFCPJNIInterface methods only while that flag is set and return false otherwise; DisconnectGds
 * does nothing when the flag is clear.
 */
package com.ixvaza.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

public class MfcpInterface extends MFCPJNIInterface {
	private boolean mclientOpen = false;

	/**
	 * Tries path followed by lib<name>.so, then the system library search path, then /system/lib.
	 * path is concatenated directly, so "dir/" with "mfcp" gives "dir/libmfcp.so".
	 */
	private boolean loadLib(String path, String lib) {
		String file = "lib" + lib + ".so";
		try {
			System.load(path + file);
		} catch (Throwable e) {
			Log.d("mfcp", "load mfcp lib faild:" + path + file);
			try {
				System.loadLibrary(lib);
			} catch (Throwable e2) {
				Log.d("mfcp", "loadLibrary mfcp lib faild:" + lib);
				try {
					System.load("/system/lib/" + file);
				} catch (Throwable ex) {
					Log.d("mfcp", "load mfcp lib faild:/system/lib/" + file);
					return false;
				}
			}
		}

		return true;
	}

	public boolean SendPoints(int param, int type, ArrayList<PointF> points) {
		return mclientOpen ? MFCPJNIInterface.sendPoints(param, type, points) : false;
	}

	public boolean JoinChannel(int serverid, String channel, int uid, String token) {
		return mclientOpen ? MFCPJNIInterface.joinChannel(serverid, channel, uid, token) : false;
	}

	public boolean ExitChannel() {
		return mclientOpen ? MFCPJNIInterface.exitChannel() : false;
	}

	public boolean openClient(MfcpCallbackInterface listener, String path, int level, Context context, String logPath) {
		// A second call while the client is open returns false without loading anything again.
		if (mclientOpen) {
			return false;
		}

		// Failures of the three helper loads are only logged. The open aborts only when mfcp fails
		// to load or initInterface returns false.
		if (!loadLib(path, "c++_shared")) {
			Log.d("mfcp", "load c++_shared failed");
		}

		if (!loadLib(path, "commonutils")) {
			Log.d("mfcp", "load commonutils failed");
		}

		if (!loadLib(path, "neteventutils")) {
			Log.d("mfcp", "load neteventutils failed");
		}

		if (!loadLib(path, "mfcp")) {
			Log.d("mfcp", "load mfcp failed");
			return false;
		}

		if (!MFCPJNIInterface.initInterface(listener, level, context, logPath)) {
			Log.d("mfcp", "initInterface failed");
			return false;
		}

		mclientOpen = true;
		return true;
	}

	public void ReconnectGds() {
	}
	
	public void DisconnectGds() {
		if(mclientOpen) MFCPJNIInterface.disconnectGds();
	}
}
