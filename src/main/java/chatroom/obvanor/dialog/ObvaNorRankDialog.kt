/*
 * Full-screen dialog that shows two ranking pages in a ViewPager, linked to a tab layout, with a
 * close button. Callers set obvaNorStateModel and userState before the view is created, and
 * initViewPager passes both family IDs to the adapter. onPageSelected stores the page index and
 * switches which tab is selected; the fragment at that index loads its data once scrolling stops.
 * Each time the dialog resumes, its window is made transparent and full-size.
 */
package chatroom.obvanor.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.viewpager.widget.ViewPager

import app.battle.RoleType

import chatroom.obvanor.adapter.FargmentRankFragmentAdapter
import chatroom.obvanor.model.ObvaNorStateModel
import chatroom.obvanor.ui.ObvaNorRankFragment

import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ObvaNorRankDialogBinding

import common.widget.dialog.YWDialogFragment

/***
 * @Description:用户于战队排行榜弹窗
 */
class ObvaNorRankDialog: YWDialogFragment() {

    /**
     * Exactly two pages, so the indexes 0 and 1 used below cover every fragment.
     */
    val fragments = arrayOf(ObvaNorRankFragment(), ObvaNorRankFragment())

    var obvaNorStateModel: ObvaNorStateModel? = null
    var position: Int = 0
    var userState: RoleType = RoleType.NONE

    var _binding: ObvaNorRankDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or while _binding is null.
     */
    val binding: ObvaNorRankDialogBinding get() =
        _binding ?: throw IllegalArgumentException("Failed requirement.")

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before the dialog is built, so this comes ahead of
        // super.onCreate.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        _binding = ObvaNorRankDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    fun initView() {
        binding.fObvaNorRankDialogClose.setOnClickListener { dismissAllowingStateLoss() }

        initViewPager()
    }

    private fun initViewPager(){
        val adapter = FargmentRankFragmentAdapter(childFragmentManager, fragments)
        // Index 0 gets the model's familyID and index 1 its peerFamilyID; either becomes 0 when
        // the model is null.
        adapter.familyIDs[0] = obvaNorStateModel?.familyID ?: 0
        adapter.familyIDs[1] = obvaNorStateModel?.peerFamilyID ?: 0

        binding.obvaNorRankViewpager.adapter = adapter

        binding.obvaNorRankTabLayout.setViewPager(binding.obvaNorRankViewpager)
        binding.obvaNorRankTabLayout.setOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Data loads once a swipe settles, for the
                // page onPageSelected recorded.
                if(state == ViewPager.SCROLL_STATE_IDLE){
                    fragments[position].loadDate()
                }
            }

            // The parameter hides the field, so setPagePosition is what writes the field used in
            // onPageScrollStateChanged.
            override fun onPageSelected(position: Int) {
                setPagePosition(position)
                binding.obvaNorRankTabLayout.getTabAt(position).isSelected = true
                // The other tab is 1 - position, so position 0 deselects tab 1 and position 1
                // deselects tab 0.
                binding.obvaNorRankTabLayout.getTabAt(1 - position).isSelected = false
            }
        })

        // A DEFENSE user opens on the second page, with the peerFamilyID; everyone else stays on
        // page 0.
        if (userState == RoleType.DEFENSE){
            binding.obvaNorRankViewpager.currentItem  = 1
        }
    }

    private fun initWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            initWindowLayoutParam(this)
        }
    }

    private fun initWindowLayoutParam(window: Window) {
        with(window.attributes) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the attributes back is what makes the window apply the new width and
            // height.
            window.attributes = this
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, when the dialog's window exists.
        initWindow()
    }

    override fun onStart() {
        // Any exception from super.onStart or from setting the window animations is caught and
        // discarded.
        try {
            super.onStart()
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (ignore: Exception) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun setPagePosition(position: Int){
        this.position = position
    }
}
