/*
 * Drives an animated banner from the family battle phase and routes taps on it to room creation.
 * Phase values from battlePhaseLiveData flow into setPhase, which switches between the Ready and
 * PK images or hides the view, and records the choice in phase. Taps go to a single-click listener
 * installed in bindViewModel. That listener ignores the stored phase and rereads the model's
 * current values in updateFromModel when the tap happens. No click listener exists until
 * bindViewModel runs with a matching view model.
 */
package family.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.obvanor.ObvaNorManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.extend.cancelClickListener
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.IViewBindViewModel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FamilyBattlePhaseViewBinding
import family.model.FamilyBattlePhase
import family.model.FamilyBattlePhaseResponse
import family.model.FamilyRole
import family.model.getMyRole
import family.viewmodel.MasterFamilyViewModel
import app.gift.ImageLoader2

/**
 * Phase banner for the chat screen. Once a MasterFamilyViewModel is bound, a tap asks
 * ObvaNorManager to create a room for the current family.
 */
class FamilyBattlePhaseChatView : FrameLayout, IViewBindViewModel {
    /**
     * Inflated without a parent, so the init block attaches it to fill this frame.
     */
    private val binding = FamilyBattlePhaseViewBinding.inflate(context.layoutInflater)
    private var familyId = 0

    private var phaseResponse: FamilyBattlePhaseResponse = FamilyBattlePhaseResponse()
    /**
     * Holds the last state set by setPhase or the show/hide methods. It starts as None and is the
     * value the click listener passes on.
     */
    private var phase = FamilyBattlePhase.None

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        addView(
            binding.root,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
    }

    /**
     * Any view model other than MasterFamilyViewModel is ignored, so the view gets no phase
     * updates and no click listener. Null LiveData values are skipped, so the banner keeps its
     * last state.
     */
    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        val familyViewModel = viewModel as? MasterFamilyViewModel ?: return
        familyViewModel.battlePhaseLiveData.observe(lifecycleOwner) {
            it ?: return@observe
            phaseResponse = it
            setPhase(it.phaseEnum)
        }
        setPhaseListener(object : ChatPhaseListener {
            override fun onPhaseChanged(phase: FamilyBattlePhase) {
                // Reads the model again instead of using the passed phase, so a tap acts on the
                // latest LiveData and family values.
                updateFromModel(familyViewModel)
            }
        })
    }

    /**
     * Does nothing while there is no phase or the phase is None. familyId falls back to 0 when no
     * family is loaded. Only a family with isMember equal to 1 triggers createRoom, with the
     * leader flag true for a Patriarch or DeputyChief; a plain member, for example, gets false.
     */
    private fun updateFromModel(model: MasterFamilyViewModel) {
        val battlePhase = model.battlePhaseLiveData.value
        if (battlePhase == null || battlePhase.phaseEnum == FamilyBattlePhase.None) {
            return
        }
        val family = model.familyFlow.value
        familyId = family?.familyID ?: 0
        // 若是俱乐部成员，申请创建房间
        if (family?.isMember == 1) {
            // 是否为族长或副族长
            val myRole = family.getMyRole()
            val isLeader = myRole in arrayOf(FamilyRole.Patriarch, FamilyRole.DeputyChief)
            ObvaNorManager.createRoom(familyId, context, isLeader)
        }
    }

    fun setPhase(phase: FamilyBattlePhase): FamilyBattlePhaseChatView = apply {
        when (phase) {
            FamilyBattlePhase.None -> hidePhase()
            FamilyBattlePhase.Ready -> showReadyPhase()
            FamilyBattlePhase.PK -> showPkPhase()
        }
    }

    /**
     * A null listener removes the click handler, and the early return still yields this view for
     * chaining. Otherwise taps go through the single-click wrapper.
     */
    fun setPhaseListener(listener: ChatPhaseListener?): FamilyBattlePhaseChatView = apply {
        if (listener == null) {
            cancelClickListener()
            return this
        }
        setOnSingleClickListener({
            listener.onPhaseChanged(phase)
        })
    }

    /**
     * Also resets phase to None, so a later tap passes None to the listener.
     */
    fun hidePhase() = apply {
        phase = FamilyBattlePhase.None
        isVisible = false
    }

    /**
     * Starts the animated PK image stretched with FIT_XY to the view's bounds, then makes the
     * banner visible.
     */
    fun showPkPhase() = apply {
        phase = FamilyBattlePhase.PK
        ImageLoader2.getImageLoader().displayResourceDirect(
            R.drawable.ic_family_battle_phase_room_pk,
            binding.phaseView,
            DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.FIT_XY
            },
        )
        isVisible = true
    }

    /**
     * Works the same as showPkPhase but with the Ready image.
     */
    fun showReadyPhase() = apply {
        phase = FamilyBattlePhase.Ready
        ImageLoader2.getImageLoader().displayResourceDirect(
            R.drawable.ic_family_battle_phase_room_ready,
            binding.phaseView,
            DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.FIT_XY
            },
        )
        isVisible = true
    }

    interface ChatPhaseListener {
        fun onPhaseChanged(phase: FamilyBattlePhase)
    }
}
