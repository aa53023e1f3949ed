/*
 * Extends CupcakeGestureDetector with active pointer id and index fields, starting at -1 and 0.
 */
package profile.widget.gestures;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(5)
public class EclairGestureDetector extends CupcakeGestureDetector {

	private int mActivePointerId = -1;
	private int mActivePointerIndex = 0;

	public EclairGestureDetector(Context context) {
		super(context);
	}

}
