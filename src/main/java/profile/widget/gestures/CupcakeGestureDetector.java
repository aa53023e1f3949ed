/*
 * Reads the device's scaled minimum fling velocity and touch slop from ViewConfiguration once, at
 * construction.
 */
package profile.widget.gestures;

import android.content.Context;
import android.view.ViewConfiguration;

public class CupcakeGestureDetector {

	final float minFlingVelocity;
	final float touchSlop;

	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}
}
