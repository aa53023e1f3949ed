/*
 * Abstract base for family fragments that calls ListFragmentAdapter with null.
 */
package family.fragments;

import fragment.ListFragmentAdapter;

public abstract class FamilyFragmentBase extends ListFragmentAdapter {

    public FamilyFragmentBase() {
        super(null);
    }
}
