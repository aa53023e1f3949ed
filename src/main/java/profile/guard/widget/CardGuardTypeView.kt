package profile.guard.widget

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.gift.WebImageManager
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.pengpeng.databinding.ItemGuardTypeViewBinding
import profile.guard.model.GuardConfig

/**
 * One guard type in the buy-guard sheet: the type's badge and name, with the state frame shown
 * while the type is the adapter's selected item.
 */
class CardGuardTypeView(context: Context) : AbsFeatureRVItemView<GuardConfig>(context) {

    private val binding = ItemGuardTypeViewBinding.inflate(layoutInflater)

    init {
        addView(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onBindData() {
        val config = data ?: return
        WebImageManager.getPresenter().display(Uri.parse(config.imageUrlS), binding.typeImageView)
        binding.typeTextView.text = config.guardName
        val selected = adapter?.isSelectItem(config, position) == true
        binding.stateView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        isSelected = selected
    }
}
