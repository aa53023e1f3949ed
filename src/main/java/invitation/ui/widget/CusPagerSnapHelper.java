/*
 * Subclasses PagerSnapHelper without changes, so it snaps exactly as PagerSnapHelper does.
 */
package invitation.ui.widget;

import androidx.recyclerview.widget.PagerSnapHelper;

public class CusPagerSnapHelper extends PagerSnapHelper {
}
