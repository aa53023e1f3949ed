/*
 * Each create call invokes the creator afresh and casts its ViewModel unchecked to the requested
 * type.
 */
package cn.velmeria.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DailySignInPromptDialogViewModelFactory3(private val creator: () -> ViewModel) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
