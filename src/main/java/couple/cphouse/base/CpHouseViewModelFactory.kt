package couple.cphouse.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import couple.cphouse.CpHouseUI

/**
 * Builds the view models of one CP house screen. Each house view model gets the screen's house
 * config (whose house it is, how it was entered) when it is created.
 */
class CpHouseViewModelFactory(private val houseUI: CpHouseUI) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = super.create(modelClass)
        if (viewModel is CpHouseBaseViewModel) {
            viewModel.houseConfig = houseUI.commonViewModel.houseConfig
        }
        return viewModel
    }
}
