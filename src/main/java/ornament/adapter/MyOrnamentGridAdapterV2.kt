/*
 * Shows the user's owned ornaments as a RecyclerView grid, choosing an ornament cell or an empty
 * placeholder from each bean's type. Callers set the selected and loading state through the
 * setters; none of them notifies the adapter, so the affected positions must be rebound
 * afterwards. A full bind fills the binding flags from the ornament, styles the remaining-time
 * label, sizes the image by ornament type, sets up the avatar-edit controls and starts an
 * asynchronous name lookup. Each lookup checks that the cell still shows the same ornament before
 * it writes. Taps go to onItemClick with the ornament that was bound.
 */
package ornament.adapter

import app.animation.ColorParser
import app.context.AppContext
import bubble.BubbleCache
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGvMyOrnamentEmptyBinding
import cn.velmeria.pengpeng.databinding.ItemGvMyOrnamentNewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ornament.cache.OrnamentCache2
import ornament.dialog.OrnamentAvatarEditDialog
import ornament.ext.EmptyBase
import ornament.ext.getEnterRoomEffectType
import ornament.ext.getGainTypeDescription
import ornament.ext.getOrnamentSpecialEffectType
import ornament.ext.hasBubbleEffect
import ornament.ext.isOrnamentTypeOne
import ornament.ext.isTypeOneWithEffectSix
import ornament.model.IUsableOrnament
import ornament.model.MyOrnamentBean
import widget.timealert.DurationAlertHelper

class MyOrnamentGridAdapterV2(
    private val items: MutableList<MyOrnamentBean>,
    private val onItemClick: (IUsableOrnament) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used for selection only when ornamentType is 10000; all other types are matched by
     * selectedOrnamentKey (see isSelected).
     */
    private var selectedOrnamentId: Int = 0
    private var selectedOrnamentKey: Long = 0
    /**
     * While this equals an item's ornamentKey, that cell gets isLoadingSelected and its activate
     * label stays hidden.
     */
    private var loadingOrnamentKey: Long = 0

    /**
     * These setters only store the value; visible cells keep their old state until they are
     * rebound.
     */
    fun setSelectedOrnamentKey(key: Long) {
        this.selectedOrnamentKey = key
    }

    fun setSelectedOrnamentId(id: Int) {
        this.selectedOrnamentId = id
    }

    fun setLoadingOrnamentKey(key: Long) {
        this.loadingOrnamentKey = key
    }

    /**
     * Returns the list that backs the adapter, not a copy, so changes made through it change item
     * count and positions and need a matching notify call.
     */
    fun getData(): MutableList<MyOrnamentBean> = items

    /**
     * Keeps the typed binding so both bind paths can reach the cell's views and variables.
     */
    class ViewHolder(
        itemView: View,
        val binding: ItemGvMyOrnamentNewBinding
    ) : RecyclerView.ViewHolder(itemView)

    class ViewHolderEmpty(private val binding: ItemGvMyOrnamentEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * Returns the bean's type unchanged; onCreateViewHolder and onBindViewHolder both branch on
     * the same value.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // view type 1 is an ornament item, anything else is the empty placeholder
        return if (viewType == 1) {
            val binding = DataBindingUtil.inflate<ItemGvMyOrnamentNewBinding>(
                inflater,
                R.layout.item_gv_my_ornament_new,
                parent,
                false
            )
            ViewHolder(binding.root, binding)
        } else {
            val binding = ItemGvMyOrnamentEmptyBinding.inflate(inflater)
            ViewHolderEmpty(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position]
        if (bean.type == 1) {
            // The cast holds because a bean of type 1 always gets a ViewHolder from
            // onCreateViewHolder.
            val vh = holder as ViewHolder
            val binding = vh.binding

            val ornament = bean.data

            binding.usableOrnament = ornament
            binding.showType = ornament.getGainTypeDescription()
            // Computed once and reused for the activate label and the remaining-time style.
            val isSelected = isSelected(ornament)
            binding.isSelected = isSelected
            binding.isLoadingSelected = loadingOrnamentKey == ornament.ornamentKey
            // A type 9 ornament can still switch isDouble to true further down, based on its
            // effectType.
            binding.isDouble =
                ornament.getOrnamentSpecialEffectType() == 2 || ornament.getEnterRoomEffectType() == 2
            // True for a bubble effect or for enter-room effect type 1, 2 or 3.
            binding.isDynamicBubble = ornament.hasBubbleEffect()
                    || ornament.getEnterRoomEffectType() == 3
                    || ornament.getEnterRoomEffectType() == 2
                    || ornament.getEnterRoomEffectType() == 1
            // Example: ornamentType 7 with isActive 0, neither selected nor loading, shows the
            // activate label; the same ornament once selected hides it.
            binding.tvOrnamentActive.visibility =
                if (ornament.ornamentType == 7
                    && ornament.isActive == 0
                    && !isSelected
                    && binding.isLoadingSelected != true
                ) View.VISIBLE else View.GONE
            // Applies pending binding values now, so textLeftTime's visibility is current when
            // updateLeftTimeStyle reads it.
            binding.executePendingBindings()

            updateLeftTimeStyle(binding, ornament, isSelected)

            ornament.display(binding.imgOrnament)

            // Rebinding replaces the listener, so a tap always passes the ornament bound most
            // recently; 1500 is passed as the interval argument.
            vh.itemView.setOnSingleClickListener({
                onItemClick.invoke(ornament)
            }, 1500)

            // These helpers reset views that a recycled cell may carry over from a different
            // ornament.
            updateBindEnterRoom(binding, ornament)
            updateImageLayout(binding, ornament)
            updateAvatarEdit(binding, ornament)
            loadOrnamentName(binding, ornament)

            // For type 9, effectType 0 sets the single-person text and 1 the double-person text,
            // and both set isDouble. Any other effectType keeps the isDouble computed above. These
            // values are applied by the next binding pass, not the earlier executePendingBindings.
            if (ornament.ornamentType == 9) {
                binding.ivOrnamentEffectTag.visibility = View.GONE
                when (ornament.effectType) {
                    0 -> {
                        binding.isDouble = true
                        binding.textDoubleType.text =
                            AppContext.getString2(R.string.vst_string_single_person_text)
                    }

                    1 -> {
                        binding.isDouble = true
                        binding.textDoubleType.text =
                            AppContext.getString2(R.string.vst_string_double_person_text)
                    }
                }
            } else {
                // Outside type 9, the effect tag shows only when effectType is 4.
                binding.ivOrnamentEffectTag.visibility =
                    if (ornament.effectType == 4) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Example: with selectedOrnamentKey 42, an ornament of type 3 whose key is 42 counts as
     * selected, while a type 10000 ornament is matched by id instead.
     */
    private fun isSelected(ornament: IUsableOrnament) =
        if (ornament.ornamentType == 10000) {
            selectedOrnamentId == ornament.ornamentId
        } else {
            selectedOrnamentKey == ornament.ornamentKey
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Placeholder holders ignore payload binds.
        if (holder is ViewHolder) {
            // Only List payloads carry partial updates; their entries are merged into one list
            val updateList = payloads.filterIsInstance<List<*>>().flatten()
            // With no List payload, for example after notifyItemChanged without a payload, the
            // cell falls back to a full bind.
            if (updateList.isEmpty()) {
                onBindViewHolder(holder, position)
                return
            }

            val binding = holder.binding

            // Turn every payload entry into an update and apply it
            val updates = createPendingUpdates(updateList, binding)
            updates.forEach { it.invoke() }

            binding.executePendingBindings()

            if (items.getOrNull(position)?.data != null) {
                updateList.forEach { it as EmptyBase }
            }
        }
    }


    private fun createPendingUpdates(payloads: List<Any?>, binding: ItemGvMyOrnamentNewBinding): List<() -> Unit> {
        return payloads.map { payload ->
            buildUpdateAction(payload as EmptyBase, binding)
        }
    }

    private fun buildUpdateAction(ornament: EmptyBase, binding: ItemGvMyOrnamentNewBinding): () -> Unit {
        // No EmptyBase payload maps to an update action
        throw NoWhenBranchMatchedException()
    }

    /**
     * Styles the label only while it is visible. Type 10000, any active ornament, or the selected
     * one uses the vst_title colour and the normal drawables; otherwise the label uses vst_content
     * and the "_un" drawables.
     */
    private fun updateLeftTimeStyle(
        binding: ItemGvMyOrnamentNewBinding,
        ornament: IUsableOrnament,
        isSelected: Boolean
    ) {
        if (binding.textLeftTime.visibility == View.VISIBLE) {
            if (ornament.ornamentType == 10000 || ornament.isActive != 0 || isSelected) {
                binding.textLeftTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ornament_timeleft_icon,
                    0, 0, 0)
                binding.textLeftTime.setBackgroundResource(R.drawable.ornament_lefttime_background)
                binding.textLeftTime.setTextColor(AppContext.getColor(binding.textLeftTime.context, R.color.vst_title))
            } else {
                binding.textLeftTime.setTextColor(AppContext.getColor(binding.textLeftTime.context, R.color.vst_content))
                binding.textLeftTime.setBackgroundResource(R.drawable.ornament_lefttime_background_un)
                binding.textLeftTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ornament_timeleft_icon_un,
                    0,
                    0,
                    0)
            }
        }
    }

    /**
     * Shown and loaded with ornamentId and usePeerId for enter-room effect type 2 or 3, or special
     * effect type 2; hidden otherwise so a recycled cell drops its previous content.
     */
    private fun updateBindEnterRoom(binding: ItemGvMyOrnamentNewBinding, ornament: IUsableOrnament) {
        if (ornament.getEnterRoomEffectType() == 2 || ornament.getEnterRoomEffectType() == 3 || ornament.getOrnamentSpecialEffectType() == 2) {
            binding.viewBindEnterRoom.visibility = View.VISIBLE
            binding.viewBindEnterRoom.loadOrnament(ornament.ornamentId, ornament.usePeerId)
        } else {
            binding.viewBindEnterRoom.visibility = View.GONE
        }
    }

    /**
     * The when branches are tested in order, so an ornament that matches both checks takes the
     * first branch.
     */
    private fun updateAvatarEdit(binding: ItemGvMyOrnamentNewBinding, ornament: IUsableOrnament) {
        when {
            ornament.isTypeOneWithEffectSix() -> {
                // The info is fetched synchronously at bind time; the edit click below uses this
                // same object.
                val ornamentInfo = OrnamentCache2.getOrnament(ornament.ornamentId)
                binding.tvOrnamentAvatarDesc.visibility = View.VISIBLE
                binding.tvOrnamentEdit.visibility = View.VISIBLE
                binding.tvOrnamentAvatarDesc.text = ornamentInfo.customText
                binding.tvOrnamentAvatarDesc.setTextColor(
                    ColorParser.parseColorOrDefault(ornamentInfo.descTextColor)
                )

                binding.tvOrnamentEdit.setOnSingleClickListener({
                    // A useUpdLeftDt of 0 opens the edit dialog on the top activity; any other
                    // value is passed to the duration alert.
                    if (ornamentInfo.useUpdLeftDt == 0) {
                        OrnamentAvatarEditDialog.show(AppContext.getTopActivity(), ornament.ornamentId)
                    } else {
                        DurationAlertHelper.showDurationAlert(it.context,
                            ornamentInfo.useUpdLeftDt)
                    }
                }, 500)

            }

            ornament.isOrnamentTypeOne() -> {
                binding.tvOrnamentAvatarDesc.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the edit button's space, so other type-one
                // cells keep the layout of editable ones.
                binding.tvOrnamentEdit.visibility = View.INVISIBLE
            }

            else -> {
                binding.tvOrnamentAvatarDesc.visibility = View.GONE
                binding.tvOrnamentEdit.visibility = View.GONE
            }
        }
    }

    /**
     * Margins are reset on every bind because the layout params come from the recycled view. Types
     * missing from the when keep the width and height left by the cell's previous bind or
     * inflation.
     */
    private fun updateImageLayout(binding: ItemGvMyOrnamentNewBinding, ornament: IUsableOrnament) {
        val imageParams = binding.imgOrnament.layoutParams as ConstraintLayout.LayoutParams
        imageParams.topMargin = ViewHelper.dp2px(24f)
        val nameParams = binding.tvOrnamentName.layoutParams as ConstraintLayout.LayoutParams
        nameParams.goneTopMargin = ViewHelper.dp2px(6f)
        nameParams.topMargin = ViewHelper.dp2px(6f)
        when (ornament.ornamentType) {
            1, 4, 2, 3, 6, 10 -> {  //类型为1、4、2、3、6、10，图片大小为80
                imageParams.height = ViewHelper.dp2px(80f)
                imageParams.width = ViewHelper.dp2px(80f)

            }

            10000 -> {   //类型为10000，图片大小为宽100%自适应，高88，上间距0
                imageParams.height = ViewHelper.dp2px(88f)
                imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                imageParams.topMargin = ViewHelper.dp2px(0f)
            }

            8 -> {   //类型为8，图片大小为宽120高64
                imageParams.height = ViewHelper.dp2px(64f)
                imageParams.width = ViewHelper.dp2px(120f)


            }

            7 -> { //类型为7，图片大小为宽100%自适应，高78
                imageParams.height = ViewHelper.dp2px(78f)
                imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                nameParams.goneTopMargin = ViewHelper.dp2px(0f)
            }

            9 -> { //类型为9，图片大小为宽100%自适应，高100
                imageParams.height = ViewHelper.dp2px(100f)
                imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            }

            12 -> {  //类型为12，图片大小为宽100%自适应，高100
                imageParams.height = ViewHelper.dp2px(100f)
                imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Type 1 overrides the 6dp name margin set above with 2dp.
        if (ornament.ornamentType == 1) {
            nameParams.topMargin = ViewHelper.dp2px(2f)
        }
        // Assigning the params back makes the views lay out again with the new sizes.
        binding.imgOrnament.layoutParams = imageParams
        binding.tvOrnamentName.layoutParams = nameParams
    }

    /**
     * Type 10000 takes its name from BubbleCache; every other type takes it from OrnamentCache2.
     * Both callbacks are moved to the UI thread before any view is touched.
     */
    private fun loadOrnamentName(binding: ItemGvMyOrnamentNewBinding, ornament: IUsableOrnament) {
        if (ornament.ornamentType == 10000) {

            BubbleCache.load(ornament.ornamentId) { succeed, id, goodsItem ->
                Dispatcher.runOnUiThread {
                    // succeed is compared with true, so a null result is treated as a failure, and
                    // the name is written only for the id that was requested and only while the
                    // cell still shows that ornament.
                    if (succeed == true && goodsItem != null && id == ornament.ornamentId
                        && binding.usableOrnament === ornament) {
                        binding.tvOrnamentName.text = goodsItem.name
                    }
                }
            }
        } else {
            // Uses the same request-id and same-ornament guard as the bubble branch.
            OrnamentCache2.loadOrnamentWithCallback(ornament.ornamentId) { succeed, id, ornamentInfo ->
                Dispatcher.runOnUiThread {
                    if (succeed == true && ornamentInfo != null && id == ornament.ornamentId
                        && binding.usableOrnament === ornament) {
                        binding.tvOrnamentName.text = ornamentInfo.name
                    }
                }
            }
        }
    }
}
