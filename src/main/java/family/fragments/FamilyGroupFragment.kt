/*
 * Shows the user's family group card: avatar, name and member count. These are filled in from the
 * family LiveData of a FamilyViewModel scoped to the host activity, so the card reflects whatever
 * family is loaded there. The view binding exists only between onCreateView and onDestroyView. The
 * observer uses viewLifecycleOwner, so updates stop before the binding is cleared.
 */
package family.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.gift.WebImageManager
import api.web.FamilyUploadApi
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentFamilyGroupBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.BaseFragment
import family.model.Family
import family.viewmodel.FamilyViewModel
import group.chat.group.ui.GroupChatUINew
import app.context.AppContext

class FamilyGroupFragment: BaseFragment() {
    companion object {}

    private var _binding: FragmentFamilyGroupBinding? = null
    /**
     * Throws if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the activity is looked up only on first use, after the fragment is attached;
     * requireActivity throws otherwise.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[FamilyViewModel::class.java]
    }
    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFamilyGroupBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observes()
    }

    private fun initViews() {
        binding.avatarIv.apply {
            // Rounds the avatar corners and adds a gray border before any image is loaded into it.
            setRoundParams(RoundParams(false, radius = dimensF(dimen.dimenResUpperK)).apply {
                borderWidth = dimensF(dimen.dimenResLowerT)
                borderColor = colorX(R.color.gray_20)
            })
        }
    }

    private fun observes() {
        // Null emissions are skipped, leaving the last family on screen.
        viewModel.familyLiveData.observe(viewLifecycleOwner) {
            it?.let { family ->
                setFamily(family)
            }
        }
    }

    private fun setFamily(family: Family) {
        // FamilyUploadApi turns the stored avatar value into a full URL; the same default drawable
        // shows while loading and on failure.
        Uri.parse(FamilyUploadApi.getAvatarUrl(family.familyAvatar)).let {
            val options = DisplayOptions().apply {
                placeholderImageResID = R.drawable.default_avatar_failed
                failureImageResID = R.drawable.default_avatar_failed
            }
            WebImageManager.presenter.display(
               it, binding.avatarIv, options
            )
        }

        binding.nameTv.text = family.familyName
        binding.memberCntTv.text =
            AppContext.getFormattedString(R.string.search_room_people, family.curMemberCnt.toString())
        // The listener is set again on each emission, so a tap opens the group chat of the latest
        // family shown.
        binding.groupLayout.setOnSingleClickListener({ view ->
            GroupChatUINew.startActivity(view.context, family.familyID)
        })
    }
}
