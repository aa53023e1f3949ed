/*
 * An abstract ViewModel base that adds no members of its own.
 */
package moment;

import androidx.lifecycle.ViewModel;

public abstract class SlidingViewModel extends ViewModel {
}
