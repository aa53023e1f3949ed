/*
 * Shows an animated banner for the family battle phase and turns a tap on it into opening an
 * existing room, creating one, or showing a toast. A FamilyViewModel bound through bindViewModel
 * feeds battlePhaseLiveData into setPhase, which swaps between the Ready and PK images or hides
 * the view and records the state in phase. The same binding installs a single-click listener that
 * rereads the model in updateFromModel, so each decision uses the values current at tap time.
 * Until bindViewModel runs with a FamilyViewModel, no click listener is set.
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
import family.model.FamilyRole
import family.model.getMyRole
import family.viewmodel.FamilyViewModel
import app.gift.ImageLoader2
import toast.ToastUtils

class FamilyBattlePhaseView : FrameLayout, IViewBindViewModel {
    /**
     * Inflated without a parent and attached by the init block to fill this frame.
     */
    private val binding = FamilyBattlePhaseViewBinding.inflate(context.layoutInflater)

    /**
     * Tracks the state last shown and is handed to the listener on each tap; it starts as None.
     */
    private var phase = FamilyBattlePhase.None

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        addView(binding.root,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
    }

    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        // Other view model types are ignored. Null phase values are skipped, so the banner keeps
        // its last state.
        val familyBattleViewModel = viewModel as? FamilyViewModel ?: return
        familyBattleViewModel.battlePhaseLiveData.observe(lifecycleOwner) {
            it ?: return@observe
            setPhase(it.phaseEnum)
        }
        setPhaseListener(object : PhaseListener {
            override fun onPhaseChanged(phase: FamilyBattlePhase) {
                // Ignores the passed phase and rereads the model, so the tap acts on current
                // values.
                updateFromModel(familyBattleViewModel)
            }
        })
    }

    /**
     * Returns early while there is no phase or the phase is None. With a valid room it opens
     * roomID, passing the family id (or 0 when no family is loaded) and false. Without a valid
     * room but with a known family it calls createRoom, and the invite flag is true only for a
     * member whose role is Patriarch or DeputyChief; a non-member Patriarch, for example, gets
     * false. When neither case applies, it shows the no-room toast.
     */
    private fun updateFromModel(model: FamilyViewModel) {
        val battlePhase = model.battlePhaseLiveData.value
        if (battlePhase == null || battlePhase.phaseEnum == FamilyBattlePhase.None) {
            return
        }
        val myFamily = model.getFamily()
        if (battlePhase.isValidRoom) {
            ObvaNorManager.openRoom(battlePhase.roomID, context, myFamily?.familyID ?: 0, false)
        } else if (!battlePhase.isValidRoom && myFamily != null) {
            // 是否为成员且为族长或副族长
            val isMember = model.isMember()
            val myRole = myFamily.getMyRole()
            val isLeader = myRole in arrayOf(FamilyRole.Patriarch, FamilyRole.DeputyChief)
            val isCreateInvite = isMember && isLeader
            ObvaNorManager.createRoom(myFamily.familyID, context, isCreateInvite)
        } else {
            // 暂无直播间
            ToastUtils.showResourceDefault(R.string.vst_string_family_battle_none_room)
        }
    }

    fun setPhase(phase: FamilyBattlePhase): FamilyBattlePhaseView = apply {
        when (phase) {
            FamilyBattlePhase.None -> hidePhase()
            FamilyBattlePhase.Ready -> showReadyPhase()
            FamilyBattlePhase.PK -> showPkPhase()
        }
    }

    /**
     * Null removes the click handler, and the early return inside apply still returns this view
     * for chaining.
     */
    fun setPhaseListener(listener: PhaseListener?): FamilyBattlePhaseView = apply {
        if (listener == null) {
            cancelClickListener()
            return this
        }
        setOnSingleClickListener({
            listener.onPhaseChanged(phase)
        })
    }

    /**
     * Resets phase to None as well as hiding the banner.
     */
    fun hidePhase() = apply {
        phase = FamilyBattlePhase.None
        isVisible = false
    }

    /**
     * Loads the animated PK image stretched with FIT_XY, then shows the banner.
     */
    fun showPkPhase() = apply {
        phase = FamilyBattlePhase.PK
        ImageLoader2.getImageLoader().displayResourceDirect(
            R.drawable.ic_family_battle_phase_pk,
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
            R.drawable.ic_family_battle_phase_ready,
            binding.phaseView,
            DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.FIT_XY
            },
        )
        isVisible = true
    }

    interface PhaseListener {
        fun onPhaseChanged(phase: FamilyBattlePhase)
    }
}
