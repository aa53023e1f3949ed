/*
 * Custom bar that shows two families side by side in a war: their avatars, names and integer
 * scores, a marker for the user's side, and a guideline placed at the first family's share of the
 * total score. The layout is inflated once in init, which also gives each avatar a round border of
 * its own color. Callers fill it through setAvatars, setNames, setScores and setClickHandlers in
 * any order, and setScores rebuilds the constraints of cl on each call.
 */
package chatroom.obvanor.widget

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import api.web.FamilyUploadApi
import app.battle.RoleType
import app.context.AppContext
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import com.torvedor.smallest_width.R.dimen
import family.FamilyActivity
import image.view.WebImageProxyView

class FamilySeekBar(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var scoreTv1: TextView? = null
    private var scoreTv2: TextView? = null

    private var blueMark: View? = null
    private var redMark: View? = null

    private var avatar1: WebImageProxyView? = null
    private var avatar2: WebImageProxyView? = null

    var guideline: Guideline? = null
    var cl: ConstraintLayout? = null

    init {
        // Inflated without a parent and then added at full width and wrap-content height, so the
        // findViewById lookups below search the inflated children.
        addView(View.inflate(context, R.layout.seekbar_family_war_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scoreTv1 = findViewById(R.id.tv_score_1)
        scoreTv2 = findViewById(R.id.tv_score_2)
        blueMark = findViewById(R.id.family_war_dialog_mark_red)
        redMark = findViewById(R.id.family_war_dialog_mark_blue)
        avatar1 = findViewById(R.id.family_war_dialog_avatar_1)
        avatar2 = findViewById(R.id.family_war_dialog_avatar_2)
        cl = findViewById(R.id.cl)
        val roundParams2 = RoundParams(true)
        roundParams2.borderColor = Color.parseColor("#47B0E3")
        roundParams2.borderWidth = AppContext.getContext().dimensPo(dimen.dimenResLowerA).toFloat()
        avatar1?.setRoundParams(roundParams2)
        val roundParams1 = RoundParams(true)
        roundParams1.borderColor = Color.parseColor("#E23C72")
        roundParams1.borderWidth = AppContext.getContext().dimensPo(dimen.dimenResLowerA).toFloat()
        avatar2?.setRoundParams(roundParams1)
    }

    fun setAvatars(avatar1: String, avatar2: String, userState: RoleType) {
        // Both markers are hidden first so that repeated calls show at most one; any role other
        // than ATTACK or DEFENSE leaves both hidden.
        blueMark?.visibility = View.GONE
        redMark?.visibility = View.GONE
        when (userState) {
            RoleType.ATTACK -> {
                redMark?.visibility = View.VISIBLE
            }
            RoleType.DEFENSE -> {
                blueMark?.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        // The avatar values are turned into full URLs through FamilyUploadApi before display, and
        // the same drawable serves as both placeholder and failure image.
        val url1 = Uri.parse(FamilyUploadApi.getAvatarUrl(avatar1))
        val url2 = Uri.parse(FamilyUploadApi.getAvatarUrl(avatar2))

        val displayOptions = DisplayOptions().apply {
            placeholderImageResID = R.drawable.default_avatar_failed
            failureImageResID = R.drawable.default_avatar_failed
        }
        this.avatar1?.let { WebImageManager.presenter.display(url1, it, displayOptions) }
        this.avatar2?.let { WebImageManager.presenter.display(url2, it, displayOptions) }
    }

    /**
     * The name views are looked up on each call rather than cached like the score views.
     */
    fun setNames(name1: String, name2: String) {
        findViewById<TextView>(R.id.family_war_dialog_name_1).text = name1
        findViewById<TextView>(R.id.family_war_dialog_name_2).text = name2
    }

    fun setScores(score1: Float, score2: Float) {
        // toInt truncates, so a score of 12.7 shows as 12.
        scoreTv1?.text = score1.toInt().toString()
        scoreTv2?.text = score2.toInt().toString()
        guideline = findViewById<Guideline>(R.id.Guideline)
        // Cloning the current constraints of cl keeps the rest of the layout intact when only the
        // guideline percent is changed and reapplied.
        val constraintSet = ConstraintSet().apply {
            clone(cl)
        }
        // Split the bar by the share of the first score; even split when both are zero
        guideline?.let {
            val id = it.id
            if (score1 == 0f && score2 == 0f) {
                constraintSet.setGuidelinePercent(id, 0.5f)
            } else {
                // Example: scores 30 and 10 put the guideline at 30 / 40 = 0.75.
                constraintSet.setGuidelinePercent(id, score1 / (score2 + score1))
            }
        }
        constraintSet.applyTo(cl)
    }

    fun setClickHandlers(familyId1: Int, familyId2: Int) {
        // The first id is bound to the first avatar and the second id to the second; each click
        // opens FamilyActivity for that family.
        avatar1?.setOnSingleClickListener({
            FamilyActivity.start(context, familyId1)
        })
        avatar2?.setOnSingleClickListener({
            FamilyActivity.start(context, familyId2)
        })
    }
}
