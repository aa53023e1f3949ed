/*
 * Bottom dialog that lists gifts in two tabs and reports the tapped gift to onSelectedListener
 * before dismissing itself. When the view is created, initDialogView fills praiseExclusiveList
 * from GiftCache.getPraiseExclusiveIds, giftList from GiftCache.getPraiseList2 minus those
 * exclusive ids, and giftPriseList from GiftPraiseManager.getAllProductIds. Each entry is the
 * cached GiftProduct, or a GiftProduct built from the bare id when the cache has none. The normal
 * tab shows newList, with the exclusive entries first and then the rest. The exclusive tab shows
 * giftPriseList, and both tabs share one adapter. setSelectId must be called before the view is
 * created, because selectId is read only when the adapter is built.
 */
package chatroom.core.widget

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import chatroom.core.adapter.LikeGiveGiftAdapter
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LikeGiveGiftLayoutBinding
import farm.dialog.FarmBaseDialog
import gift.model.GiftProduct
import gift2.GiftCache
import app.chatroom.room.GiftPraiseManager

/**
 *我喜欢的礼物 赠送亮点才需要的礼物
 *
 * **/
class LikeGiveGiftDialog : FarmBaseDialog(){
    /**
     * Assigned in onCreateView and used only after that, so any access before onCreateView throws.
     */
    private lateinit var binding: LikeGiveGiftLayoutBinding
    var onSelectedListener: ((GiftProduct) -> Unit)? = null
    private lateinit var mAdapter:LikeGiveGiftAdapter
    /**
     * Read only when the adapter is constructed in initDialogView; changing it afterwards does not
     * reach an existing adapter.
     */
    private var selectId = 0
    private var mFlowerList:List<Int> = emptyList()
    // 用于存放分类后的数据
    val newList: MutableList<GiftProduct> = ArrayList()
    /**
     * These lists are only ever appended to, so each run of initDialogView adds to whatever they
     * already hold.
     */
    val praiseExclusiveList: MutableList<GiftProduct> = ArrayList()
    val giftList: MutableList<GiftProduct> = ArrayList()
    val giftPriseList: MutableList<GiftProduct> = ArrayList()

    private fun initDialogView() {
        binding.tabNormal.isSelected = true
        binding.tabExclusive.isSelected = false

        //先分总的list
        try {
            // If the cache returns something that is not a List, the cast throws and the catch
            // below stops the whole fill, leaving the lists with whatever was added so far.
            if ((GiftCache.getPraiseExclusiveIds() as List<Int>).isNotEmpty()){
                for (id in (GiftCache.getPraiseExclusiveIds() as List<Int>)) {
                    GiftCache.getProduct(id)?.let {
                        praiseExclusiveList.add(it)
                    } ?: let {
                        val giftProduct=GiftProduct(id)
                        praiseExclusiveList.add(giftProduct)
                    }
                }

            }
            if ((GiftCache.getPraiseList2() as List<Int>).isNotEmpty()){
                for (id in (GiftCache.getPraiseList2() as List<Int>)) {
                    // Exclusive ids are skipped here so they appear only once in newList. For
                    // example, exclusive ids [3,5] and praise list [1,3,7] give giftList [1,7] and
                    // newList [3,5,1,7].
                    if (!(GiftCache.getPraiseExclusiveIds() as List<Int>).contains(id)){
                        GiftCache.getProduct(id)?.let {
                            giftList.add(it)
                        }?: let {
                            val giftProduct=GiftProduct(id)
                            giftList.add(giftProduct)
                        }
                    }

                }
            }
            // The exclusive tab is filled from GiftPraiseManager.getAllProductIds(), not from
            // praiseExclusiveList.
            if (GiftPraiseManager.getAllProductIds().isNotEmpty()){
                for (id in GiftPraiseManager.getAllProductIds()) {
                    GiftCache.getProduct(id)?.let {
                        giftPriseList.add(it)
                    }?: let {
                        val giftProduct=GiftProduct(id)
                        giftPriseList.add(giftProduct)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        newList.addAll(praiseExclusiveList)
        newList.addAll(giftList)
        // The adapter must be attached before the tab handlers run, since refreshData uses
        // mAdapter directly.
        mAdapter = LikeGiveGiftAdapter(layoutInflater,selectId)
        binding.rvLikeGift.adapter = mAdapter
        mAdapter.setItems(newList)

        // A tap forwards the gift to the listener, if one is set, and then closes the dialog
        // whether or not a listener was present.
        mAdapter.setOnGiftClickListener {
            //选中的数据传出去
            onSelectedListener?.invoke(it)
            dismissAllowingStateLoss()
        }

        binding.tabNormal.setOnClickListener {
            binding.tabNormal.isSelected = true
            binding.tabExclusive.isSelected = false
            // The adapter receives the field lists themselves, so switching tabs replaces only the
            // list it shows.
            refreshData(newList)
        }
        binding.tabExclusive.setOnClickListener {
            binding.tabNormal.isSelected = false
            binding.tabExclusive.isSelected = true
            refreshData(giftPriseList)
        }
    }

    private fun initListener() {
        binding.vClick.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
    private fun refreshData(list:List<GiftProduct>){
        mAdapter.setItems(list)
    }
    /**
     * Runs from onStart, making the dialog dismissible by the back key and by a touch outside it.
     */
    private fun setStyle() {
        isCancelable = true
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that the dialog created afterwards picks it
        // up.
        setStyle(STYLE_NO_TITLE, R.style.SendGiftDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This sets up a transparent, bottom-anchored window with no title, using the same style
        // resource for its animations.
        dialog.window?.let { dialogWindow ->
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setWindowAnimations(R.style.SendGiftDialogStyle)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LikeGiveGiftLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        setStyle()
    }

    /**
     * Listeners are attached first, then the lists and tabs are filled, and last the window is
     * stretched to full width and wrapped in height at the bottom.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initDialogView()
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    /**
     * This only takes effect if it is called before onViewCreated builds the adapter.
     */
    fun setSelectId(selectId:Int){
        this.selectId=selectId
    }

}
