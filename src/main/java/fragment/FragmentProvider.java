/*
 * Declares one call that returns the Fragment for a given position.
 */
package fragment;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {

    Fragment createFragment(int position);
}
