/*
 * Picks a camera size for a target width and height. It first looks among sizes within 0.1 of the
 * target aspect ratio and, if none match, among all sizes, taking the height closest to h.
 */
package cn.velmeria.lmkit.device;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {
	public static Camera.Size getOptimalSize(List<Camera.Size> size_list, int w, int h) {
		Camera.Size optimal = null;
		if (size_list == null)
			return null;
		// Sorts the caller's list in place by area, smallest first. With the <= tests below, ties
		// go to the larger size.
		Collections.sort(size_list, new Comparator<Camera.Size>() {
			@Override
			public int compare(Camera.Size lhs, Camera.Size rhs) {
				return Integer.compare(lhs.width * lhs.height, rhs.width * rhs.height);
			}
		});
		double ratio = 1.0 * w / h;
		double min = Double.MAX_VALUE;
		double min_h = Double.MAX_VALUE;
		for (Camera.Size size : size_list) {
			double thr = 1.0 * size.width / size.height;
			// Example: for a 1280x720 target (ratio about 1.78), 640x480 (1.33) is skipped, and
			// 1280x720 beats 1920x1080 with a height gap of 0 against 360.
			if (Math.abs(thr - ratio) > 0.1) {
				continue;
			}
			if (Math.abs(size.height - h) <= min_h) {
				min_h = Math.abs(size.height - h);
				optimal = size;
			}
		}

		// Also reached for an empty list, which returns null.
		if (null == optimal) {
			for (Camera.Size size : size_list) {
				if (Math.abs(size.height - h) <= min) {
					min = Math.abs(size.height - h);
					optimal = size;
				}
			}
		}
		return optimal;
	}
}
