/*
 * Holds process-wide label state and turns users' stored label JSON into display lists.
 * switchCurrentId loads the label catalog from LabelWebApi into cachedGroups and indexes every
 * catalog label by name in labelsByName; the parse methods match a user card's label entries
 * against that index, so they can only recognise catalog labels after the load callback has run.
 * refreshMyLabels parses the current master's labels into myLabels, which the parse methods
 * compare by name to flag labels another user shares with the viewer. toJsonArray and saveLabels
 * serialise a chosen list for upload, and postSelectionChanged reports a selection count through
 * labelLiveData.
 */
package profile.label

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import api.web.LabelWebApi

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.ViewHelper

import app.events2.OnceHolder

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import profile.label.model.Label
import profile.label.model.LabelGroup

import app.request.UserProfileRequest

import app.analytics.UserCardManager

/**
 * 标签管理器
 */
object LabelManager {
    /**
     * Labels regarded as chosen; switchCurrentId clears them only when the user id actually
     * changes and uses them to mark matching catalog labels as selected.
     */
    val selectedLabels = ArrayList<Label>()

    /**
     * 官方认证标签（queryUserOfficialLabel 回包填充），编辑页据此显示"官方认证"分页
     */
    val labelGroups = ArrayList<Label>()

    /**
     * Carries a selection count wrapped in OnceHolder, posted by postSelectionChanged.
     */
    val labelLiveData = MutableLiveData<OnceHolder<Int>>()

    val cachedGroups = mutableListOf<LabelGroup>()
    /**
     * Keyed by label name; if two catalog groups hold the same name, the later group's label wins.
     */
    private val labelsByName = ConcurrentHashMap<String, Label>()
    var currentId = 0
        private set
    private val cachedLabels = CopyOnWriteArrayList<Label>()
    private val myLabels = CopyOnWriteArrayList<Label>()

    /**
     * 获取拷贝的标签分组列表
     */
    val labelGroupsCopy: List<Label>
        get() {
            // This is a shallow copy: the list can be changed freely, but the Label objects
            // are shared.
            val labelGroups = ArrayList<Label>()
            labelGroups.addAll(this.labelGroups)
            return labelGroups
        }

    /**
     * GradientDrawable.cornerRadii takes an x and y radius for each of the four corners, so eight
     * equal values give a uniformly rounded shape; the radius is given in dp and converted to
     * pixels.
     */
    @JvmStatic
    fun cornerRadii(context: Context, radius: Float): FloatArray {
        val radiusPx = ViewHelper.dp2px(context, radius).toFloat()
        return floatArrayOf(
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx
        )
    }

    /**
     * 将标签列表转换为 JSON 报文
     */
    private fun toJsonArray(labels: List<Label>): JSONArray {
        // If any put fails, the partly built array is dropped and an empty one is returned
        // instead.
        try {
            val jsonArray = JSONArray()
            for (label in labels) {
                val jsonObject = JSONObject()
                jsonObject.put("labelID", label.labelID)
                jsonObject.put("module", label.module)
                jsonObject.put("label", label.labelName)
                jsonObject.put("color", label.color)
                jsonArray.put(jsonObject)
            }
            return jsonArray
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return JSONArray()
    }

    /**
     * 切换用户 ID
     */
    fun switchCurrentId(userId: Int) {
        // Selections are kept when the same id is passed again, but the catalog below is reloaded
        // on every call.
        if (currentId != userId) {
            selectedLabels.clear()
            currentId = userId
        }
        LabelWebApi.loadLabelList { result ->
            if (result.isSuccess && result.data != null) {
                // Rebuilds the catalog and the name index together so labels are only looked up by
                // name once their groupId has been filled in from their group.
                synchronized(cachedGroups) {
                    cachedGroups.clear()
                    @Suppress("UNCHECKED_CAST")
                    cachedGroups.addAll(result.data as Collection<LabelGroup>)
                    labelsByName.clear()
                    for (labelGroup in cachedGroups) {
                        for (label in labelGroup.labelList) {
                            label.groupId = labelGroup.groupId
                            labelsByName.put(label.labelName, label)
                            // Relies on Label equality to carry earlier selections over to the
                            // freshly loaded catalog objects.
                            if (selectedLabels.contains(label)) {
                                label.isSelected = true
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getLabelWidth(label: Label): Int {
        // Image labels use a third of their stored width, e.g. 300 gives 100; text labels use name
        // length times 12 plus 29, e.g. a two-character name gives 53.
        if (label.filenameWidth > 0) {
            return label.filenameWidth / 3
        }
        return label.labelName.length * 12 + 29
    }

    /**
     * 解析用户已选标签
     */
    fun parseUserLabels(userId: Int): List<Label> {
        val userLabels = ArrayList<Label>()
        val card = UserCardManager.getUserCard(userId)
        val labelSign = card.getLabelSign()
        if (!TextUtils.isEmpty(labelSign)) {
            try {
                val jsonArray = JSONArray(labelSign)
                if (jsonArray.length() > 0) {
                    val systemLabels = ArrayList<Label>()
                    val labels = ArrayList<Label>()
                    val sameLabels = ArrayList<Label>()
                    var listHeadLabel: Label? = null
                    // True for any user other than the current master, despite the name.
                    val isLiked = userId != MasterManager.getMasterId()
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.optJSONObject(i)
                        if (jsonObject != null) {
                            val labelID = jsonObject.optInt("labelID")
                            var labelColor = jsonObject.optString("color", "")
                            val labelName = jsonObject.optString("label")
                            val labelModule = jsonObject.optInt("module", 0)
                            val cachedLabel = labelsByName.get(labelName)
                            if (cachedLabel == null) {
                                if (labelModule == 2) {
                                    labelColor = if (labelColor.isEmpty()) "#cccccc" else labelColor
                                    listHeadLabel = Label(0, labelName, labelColor, 0, module = labelModule)
                                } else {
                                    labelColor = if (labelColor.isEmpty()) "#cccccc" else labelColor
                                    systemLabels.add(Label(labelID, labelName, labelColor, 0, module = labelModule))
                                }
                            } else if (isLiked) {
                                // 看他人时，显示与我共同喜欢的标签
                                val sameLabel = Label(
                                    labelID,
                                    cachedLabel.labelName,
                                    cachedLabel.color,
                                    cachedLabel.weight,
                                    groupId = cachedLabel.groupId,
                                    module = labelModule
                                )

                                val hasSameLabel = myLabels.any { it.labelName == labelName }
                                if (hasSameLabel) {
                                    sameLabel.isSameWithMe = true
                                    sameLabels.add(sameLabel)
                                } else {
                                    labels.add(sameLabel)
                                }
                            } else {
                                cachedLabel.isSelected = true
                                labels.add(cachedLabel)
                            }
                        }
                    }
                    // Orders by catalog group: labels shared with the viewer come first, grouped
                    // in catalog group order, then the other catalog labels grouped the same way.
                    // Example: groups A then B, shared label in B and others in A give [sharedB,
                    // ownA].
                    val groups = ArrayList(cachedGroups)
                    val groupLabelsMap = HashMap<Int, ArrayList<Label>>()
                    for (labelGroup in groups) {
                        groupLabelsMap[labelGroup.groupId] = ArrayList()
                    }
                    for (sameLabel in sameLabels) {
                        val list = groupLabelsMap[sameLabel.groupId]
                        list?.add(sameLabel)
                    }
                    for (labelGroup in groups) {
                        val list = groupLabelsMap[labelGroup.groupId]
                        if (list != null && list.isNotEmpty()) {
                            userLabels.addAll(list)
                            // The same per-group lists are reused in the second pass, so clearing
                            // them here keeps shared labels from being added twice.
                            list.clear()
                        }
                    }
                    for (userLabel in labels) {
                        val list = groupLabelsMap[userLabel.groupId]
                        list?.add(userLabel)
                    }
                    for (labelGroup in groups) {
                        val list = groupLabelsMap[labelGroup.groupId]
                        if (list != null && list.isNotEmpty()) {
                            userLabels.addAll(list)
                            list.clear()
                        }
                    }

                    userLabels.addAll(systemLabels)
                    if (listHeadLabel != null) {
                        // Placed at the very front, ahead of everything else, before the soul-test
                        // reordering runs.
                        userLabels.add(0, listHeadLabel)
                    }

                    sortLabels(userLabels)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return userLabels
    }

    /**
     * Like parseUserLabels but without group ordering: the result is official labels (when
     * containOfficialLabels is true), then shared labels, then other catalog labels, then system
     * labels, before sortLabels runs. Entries are also read for level and image fields.
     */
    fun parseUserLabelsDetailed(userId: Int, containOfficialLabels: Boolean = true): List<Label> {
        val userLabels = ArrayList<Label>()
        val card = UserCardManager.getUserCard(userId)
        val labelSign = card.getLabelSign()
        if (!TextUtils.isEmpty(labelSign)) {
            try {
                val officialLabels = ArrayList<Label>()
                val systemLabels = ArrayList<Label>()
                val labels = ArrayList<Label>()
                val sameLabels = ArrayList<Label>()
                val isVisitOther = userId != MasterManager.getMasterId()
                val jsonArray = JSONArray(labelSign)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i) ?: continue
                    val labelID = jsonObject.optInt("labelID")
                    var labelColor = jsonObject.optString("color", "")
                    val labelName = jsonObject.optString("label")
                    val labelModule = jsonObject.optInt("module", 0)
                    val level = jsonObject.optInt("level", 0)
                    val fileName = jsonObject.optString("filename")
                    val fileNameWidth = jsonObject.optInt("filename_width")
                    val fileNameHeight = jsonObject.optInt("filename_height")
                    val cachedLabel = labelsByName.get(labelName)
                    // An entry carrying a filename is never matched to the catalog, even if its
                    // name is there.
                    if (cachedLabel != null && fileName.length <= 0) {
                        if (isVisitOther) {
                            val sameLabel = Label(
                                labelID,
                                cachedLabel.labelName,
                                cachedLabel.color,
                                cachedLabel.weight,
                                groupId = cachedLabel.groupId,
                                module = labelModule,
                                level = level
                            )

                            val hasSameLabel = myLabels.any { it.labelName == labelName }
                            if (hasSameLabel) {
                                sameLabel.isSameWithMe = true
                                sameLabels.add(sameLabel)
                            } else {
                                labels.add(sameLabel)
                            }
                        } else {
                            cachedLabel.isSelected = true
                            // On one's own profile the shared catalog object takes this entry's
                            // module and level, so later readers of the catalog see them too.
                            cachedLabel.module = labelModule
                            cachedLabel.level = level
                            labels.add(cachedLabel)
                        }
                    } else if (labelModule == 2) {
                        labelColor = if (labelColor.isEmpty()) "#cccccc" else labelColor
                        val label = Label(
                            0,
                            labelName,
                            labelColor,
                            0,
                            groupId = -1,
                            module = labelModule,
                            level = level,
                            fileName = fileName,
                            filenameWidth = fileNameWidth,
                            filenameHeight = fileNameHeight
                        )
                        label.isSelected = true
                        officialLabels.add(label)
                    } else {
                        labelColor = if (labelColor.isEmpty()) "#cccccc" else labelColor
                        val systemLabel = Label(labelID, labelName, labelColor, 0, module = labelModule)
                        systemLabels.add(systemLabel)
                    }
                }
                if (containOfficialLabels) {
                    userLabels.addAll(officialLabels)
                }
                userLabels.addAll(sameLabels)
                userLabels.addAll(labels)
                userLabels.addAll(systemLabels)
                sortLabels(userLabels)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return userLabels
    }

    /**
     * 含灵魂测试标签时，按官方标签、灵魂测试标签、非系统标签的顺序重排
     */
    private fun sortLabels(labels: MutableList<Label>) {
        // Lists of zero or one label are returned unchanged, and so is any list with no soul-test
        // label. Otherwise the list is rebuilt in place as non-soul-test official labels, then
        // soul-test labels, then labels for which isSystemLabel is false, each filter keeping the
        // labels' original relative order.
        if (labels.size < 2) return
        var hasSoulTestLabel = false
        for (label in labels) {
            if (label.isSoulTestLabel) {
                hasSoulTestLabel = true
                break
            }
        }

        if (hasSoulTestLabel) {
            val officialLabels = labels.filter { it.isOfficialLabel && !it.isSoulTestLabel }
            val soulTestLabels = labels.filter { it.isSoulTestLabel }
            val systemLabels = labels.filter { !it.isSystemLabel }
            val sortedLabels = ArrayList<Label>()
            sortedLabels.addAll(officialLabels)
            sortedLabels.addAll(soulTestLabels)
            sortedLabels.addAll(systemLabels)
            labels.clear()
            labels.addAll(sortedLabels)
        }
    }

    fun postSelectionChanged(selectedNum: Int) {
        // With no active observer the count is dropped rather than stored; postValue also keeps
        // only the last value when several are posted before delivery.
        if (labelLiveData.hasActiveObservers()) {
            labelLiveData.postValue(OnceHolder(selectedNum))
        }
    }

    /**
     * Run this after the catalog has loaded; otherwise none of the master's entries match the
     * catalog and they all land in the official or system lists.
     */
    fun refreshMyLabels() {
        val labels = parseUserLabelsDetailed(MasterManager.getMasterId())

        myLabels.clear()
        myLabels.addAll(labels)
    }

    fun deselectLabel(label: Label) {
        // Lookup is by name, so a copy of a catalog label deselects the catalog object; names not
        // in the catalog are ignored.
        val cachedLabel = labelsByName[label.labelName]
        cachedLabel?.isSelected = false
    }

    fun saveLabels(labels: ArrayList<Label>) {
        // The labels are serialised with toJsonArray, so a JSON error sends an empty array.
        UserProfileRequest.setUserLabel(toJsonArray(labels))
    }
}
