/*
 * Inflates choose_horse_view_layout into this view and maps its five SingleChooseHorseView
 * children to keys 1 through 5 in horseViews. The map is a LinkedHashMap, so iteration follows
 * insertion order. Inflation runs from the initializer, so the map is filled as soon as the view
 * is constructed. On detach, the map and the binding are both released.
 */
package chatroom.selvovex.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import chatroom.selvovex.model.HorseMember
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ChooseHorseViewLayoutBinding

class ChooseHorseView(context: Context) : ConstraintLayout(context) {
    private var horseViews: MutableMap<Int?, SingleChooseHorseView?> = LinkedHashMap<Int?, SingleChooseHorseView?>()
    private var binding: ChooseHorseViewLayoutBinding? = null

    init {
        init()
    }

    private fun init() {
        inflateLayout()
    }

    private fun setupListeners() {

    }

    private fun inflateLayout() {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.choose_horse_view_layout, this, true)
        binding = ChooseHorseViewLayoutBinding.bind(view)
        // Must run after binding is assigned, because bindHorseViews does nothing while binding is
        // null.
        bindHorseViews()
        setupListeners()
    }

    private fun bindHorseViews() {
        binding?.also { binding ->
            horseViews.clear()
            horseViews.put(1, binding.singleHorseView1)
            horseViews.put(2, binding.singleHorseView2)
            horseViews.put(3, binding.singleHorseView3)
            horseViews.put(4, binding.singleHorseView4)
            horseViews.put(5, binding.singleHorseView5)
        }
    }

    override fun onDetachedFromWindow() {
        horseViews.clear()
        // From here on binding is null, so a later bindHorseViews call would leave the map empty.
        binding = null
        super.onDetachedFromWindow()
    }

    private fun setHorseMember2View(member: HorseMember?) {
    }

    fun setMemberList(memberList: List<HorseMember>) {

    }

    var onHorseSelectListener: SingleChooseHorseView.OnHorseSelectListener?
        get() = null
        set(onHorseSelectListener) {

        }
}
