package family.fragments

import androidx.fragment.app.Fragment

/**
 * Implemented by the activity that hosts the family rank pages: the pages ask it to go back or to
 * show another fragment (the create-family form) above them.
 */
interface SimpleFragmentActionListener {

    fun onBackPressed()

    fun addFragment(fragment: Fragment)
}
