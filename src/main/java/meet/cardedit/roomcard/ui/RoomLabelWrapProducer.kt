/*
 * Turns room labels into RoomLabelWrap display items, taking the drawables and colors from the
 * given context. buildLabelList makes one flat list: system labels as view type 1, then a header
 * of type 0 only when official labels exist, then official labels as type 2 with icons. The last
 * built list is kept as a cache that the useCache flag returns. wrapTopicLabel converts a single
 * RoomTopicLabel, choosing its style from the label type.
 */
package meet.cardedit.roomcard.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.model.RoomTopicLabel
import chatroom.roomtopic.ui.LabelColors
import cn.velmeria.pengpeng.R
import dimens.dimenToDp
import app.context.AppContext
import app.roomlabel.RoomLabelSet
import app.roomlabel.RoomLabelWrap

class RoomLabelWrapProducer(private val context: Context) {
    private val labels: MutableList<RoomLabelWrap> = mutableListOf()
    /**
     * Replaces the cache contents, so each build overwrites the previous list rather than adding
     * to it.
     */
    private fun setLabels(newList: List<RoomLabelWrap>) {
        labels.clear()
        labels.addAll(newList)
    }

    // Label type 1 is shown in the official style (2), every other type in the topic style (1)
    private fun getLabelStyle(labelType: Int): Int {
        return if (labelType == 1) {
            2
        } else {
            1
        }
    }

    /**
     * Only style 2 gets the unselected and selected icons; style 1 leaves both null. The selected
     * background is a fixed drawable, unlike buildLabelList, which builds one from each label's
     * type and color.
     */
    fun wrapTopicLabel(tagModel: RoomTopicLabel): RoomLabelWrap {
        val labelStyle: Int = getLabelStyle(tagModel.labelType)
        val label: RoomLabel = RoomLabel(labelName = tagModel.labelName, colorString = tagModel.colorString)
        var labelIcon: Drawable? = null
        var selectedLabelIcon: Drawable? = null
        if (labelStyle == 2) {
            labelIcon = ContextCompat.getDrawable(context, R.drawable.icon_room_list_official_label_unsel)
            selectedLabelIcon = ContextCompat.getDrawable(context, R.drawable.icon_room_list_official_label)
        }
        return RoomLabelWrap(
            labelIcon,
            selectedLabelIcon,
            ContextCompat.getDrawable(context, R.drawable.shape_rectangle_cccccc_r12dp),
            ContextCompat.getDrawable(context, R.drawable.shape_rectangle_yellow_r12dp),
            ContextCompat.getColor(
                context,
                R.color.white
            ),
            ContextCompat.getColor(
                context,
                R.color.white
            ),
            actualLabel = label,
            labelViewType = labelStyle
        )
    }

    /**
     * With useCache the label set is ignored and a copy of the last built list is returned, which
     * is empty if nothing has been built yet. For example, 2 system and 3 official labels give 6
     * items: system, system, header, official, official, official.
     */
    fun buildLabelList(roomLabelSet: RoomLabelSet, useCache: Boolean = false): List<RoomLabelWrap> {
        if (useCache) {
            return labels.toList()
        }
        // This local list shadows the cache field; setLabels copies it into the cache after both
        // groups are added.
        val labels = mutableListOf<RoomLabelWrap>()
        // filterIsInstance drops any element that is not a RoomLabel, including nulls, so the
        // output can be shorter than the input lists.
        labels.addAll(roomLabelSet.systemLabels.filterIsInstance<RoomLabel>().map { label: RoomLabel ->
            val labelBg: Drawable? = ContextCompat.getDrawable(context, R.drawable.shape_rectangle_cccccc_r12dp)
            val selectedLabelBg: GradientDrawable = LabelColors.createLabelBackground(
                label.labelType,
                label.colorString,
                context.dimenToDp(com.torvedor.smallest_width.R.dimen.f).toFloat()
            )
            val labelTextColor: Int = ContextCompat.getColor(context, R.color.white)
            val selectedTextColor: Int = ContextCompat.getColor(context, R.color.white)
            RoomLabelWrap(
                labelBg = labelBg,
                selectedLabelBg = selectedLabelBg,
                labelTextColor = labelTextColor,
                selectedTextColor = selectedTextColor,
                actualLabel = label,
                labelViewType = 1
            )
        })
        // The header item carries only a type name and view type 0. With no official labels it is
        // left out, and the list holds only system items.
        if (roomLabelSet.officialLabels.isNotEmpty()) {
            labels.add(
                RoomLabelWrap(
                    labelTypeName = AppContext.getString(R.string.vst_string_room_official_certification_label),
                    labelViewType = 0
                )
            )
        }
        labels.addAll(roomLabelSet.officialLabels.filterIsInstance<RoomLabel>().map { label: RoomLabel ->
            val labelIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_room_list_official_label_unsel)
            val selectedLabelIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_room_list_official_label)
            val labelBg: Drawable? = ContextCompat.getDrawable(context, R.drawable.shape_rectangle_cccccc_r12dp)
            val selectedLabelBg: GradientDrawable = LabelColors.createLabelBackground(
                label.labelType,
                label.colorString,
                context.dimenToDp(com.torvedor.smallest_width.R.dimen.f).toFloat()
            )
            val labelTextColor: Int = ContextCompat.getColor(context, R.color.white)
            val selectedTextColor: Int = ContextCompat.getColor(context, R.color.white)
            RoomLabelWrap(
                labelIcon,
                selectedLabelIcon,
                labelBg,
                selectedLabelBg,
                labelTextColor,
                selectedTextColor,
                actualLabel = label,
                labelViewType = 2
            )
        })
        setLabels(labels)
        return labels
    }
}
