/*
 * Carries the settings for a friend-picker screen, keyed by the source it was opened from. Each
 * companion factory fixes mFrom, sets a per-source selection limit and fills only the fields that
 * source uses (room data, group id, topic, preselected ids or invited ids), leaving the rest at
 * their defaults. Being Serializable, the whole object can be written with Java serialization,
 * together with its nested room and topic holders.
 */
package group.model

import androidx.annotation.IntDef
import config.ConfigManager2
import app.ids.ReuseIdTracker
import java.io.Serializable
import moment.topic.model.TopicDetailInfo

/**
 * Only mFrom is a constructor property, so the generated equals, hashCode and copy consider mFrom
 * alone; two models from the same source compare equal even when their limits or ids differ.
 */
data class FriendSelectModel(@FromTypeTag val mFrom: Int) : Serializable {
    /**
     * Lets lint flag any mFrom argument that is not one of the five FromType constants.
     */
    @IntDef(
        FromType.FROM_ROOM, FromType.FROM_GROUP_CREATE, FromType.FROM_GROUP_INVITE,
        FromType.FROM_TOPIC_INVITE, FromType.FROM_TYPE_INTIMATE_FRIEND
    )
    annotation class FromTypeTag

    /**
     * 最大可选人数
     */
    var maxSelectCount = 0

    /**
     * 最大总人数
     */
    var maxTotalCount = 200


    /**
     * 来源于哪里
     */
    class FromType {
        companion object {

            /**
             * 来源于房间邀请
             */
            const val FROM_ROOM = 1

            /**
             * 来源于创建群
             */
            const val FROM_GROUP_CREATE = 2

            /**
             * 来源于邀请入群
             */
            const val FROM_GROUP_INVITE = 3

            /**
             * 来源于邀请Topic
             */
            const val FROM_TOPIC_INVITE = 4

            /**
             * 来源于选择亲密好友
             */
            const val FROM_TYPE_INTIMATE_FRIEND = 5
        }
    }

    /**
     * 房间信息
     */
    var roomModel: RoomModel? = null

    /**
     * 默认id列表,主要用于在创建群中
     */
    var mDefaultUserIDList = ArrayList<Int>()

    var groupId = 0
    var topicInfo: TopicModel? = null

    /**
     * Exposed to Java callers as a plain public field instead of through a getter and setter.
     */
    @JvmField
    var activityTrace = 0

    var inviteUser: ArrayList<Int> = ArrayList()

    data class RoomModel(
        val limitType: Int,
        val roomId: Int,
        val pcmsAddr: Long,
        val pcmsPort: Int
    ) : Serializable

    data class TopicModel(val topic: TopicDetailInfo) : Serializable

    companion object {
        @JvmStatic
        fun buildRoomModel(
            limitType: Int,
            roomId: Int,
            pcmsAddr: Long,
            pcmsPort: Int
        ): FriendSelectModel =
            FriendSelectModel(FromType.FROM_ROOM).apply {
                roomModel = RoomModel(
                    limitType, roomId, pcmsAddr, pcmsPort
                )
                maxSelectCount = 20
                // Copies the tracker's ids into a new list, so later additions or removals on
                // inviteUser leave the collection returned by getFrameIds unchanged.
                inviteUser = ArrayList(ReuseIdTracker.getFrameIds())
            }

        @JvmStatic
        fun buildGroupCreateModel(defaultUserIDList: ArrayList<Int>?): FriendSelectModel =
            FriendSelectModel(FromType.FROM_GROUP_CREATE).apply {
                maxSelectCount = 40
                // The total cap is read from config, falling back to 200, the same value as the
                // field default.
                maxTotalCount = ConfigManager2.getInt(
                    ConfigManager2.GROUP_MEMBER_LIMIT_NUMBER, 200
                )
                // A null argument becomes an empty list, so mDefaultUserIDList is never null after
                // this factory.
                mDefaultUserIDList = defaultUserIDList ?: ArrayList()
            }

        fun buildGroupInviteModel(groupID: Int): FriendSelectModel =
            FriendSelectModel(FromType.FROM_GROUP_INVITE).apply {
                maxSelectCount = 40
                maxTotalCount = ConfigManager2.getInt(
                    ConfigManager2.GROUP_MEMBER_LIMIT_NUMBER, 200
                )
                groupId = groupID
            }

        @JvmStatic
        fun buildTestModel(): FriendSelectModel =
            FriendSelectModel(FromType.FROM_ROOM).apply {
                maxSelectCount = 20
            }

        @JvmStatic
        fun buildTopicModel(info: TopicDetailInfo): FriendSelectModel =
                FriendSelectModel(FromType.FROM_TOPIC_INVITE).apply {
                    maxSelectCount = 20
                    topicInfo = FriendSelectModel.TopicModel(info)
                }

        @JvmStatic
        fun buildIntimateModel() : FriendSelectModel =
                FriendSelectModel(FromType.FROM_TYPE_INTIMATE_FRIEND).apply {
                    // Allows exactly one friend to be picked.
                    maxSelectCount = 1
                }
    }
}
