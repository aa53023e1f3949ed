package ornament.callback;

import chatroom.skin.model.GetRoomSkinListResult;

import java.util.List;

import ornament.model.IUsableOrnament;
import ornament.model.SpecialEffectListBean;

/**
 * Callbacks for ornament server replies. Each one carries a result code in which 0 means success.
 */
public interface OrnamentResultListener {
    /**
     * 查询包裹物品回调
     * @param result 错误码 0,成功
     * @param ornaments 查询循的携带物品
     */
    void onOwnedOrnamentsLoaded(int result, List ornaments);

    /**
     * 装备/卸下物品回调
     * @param result 错误码 0，成功
     * @param userId 用户id
     * @param unionId 用户关联id
     * @param ornaments 装备/卸下的物品
     */
    void onOrnamentsEquipped(int result, int userId, int unionId, List<IUsableOrnament> ornaments);

    /**
     * 使用/赠送物品回调
     * @param result 错误码 0，成功
     * @param ornamentId 物品id
     * @param ornamentType 物品类型
     * @param duration 持续时间
     * @param targetUserId 目标用户id
     */
    void onOrnamentUsed(int result, int ornamentId,int ornamentType, int duration, int targetUserId);

    /**
     * 使用物品结果，成功时提示后按{@link #onOrnamentUpdated(int, int, int, long)}处理
     * @param result 错误码 0，成功
     * @param ornamentId 物品id
     * @param ornamentType 物品类型
     * @param newKeyUniqueness 物品唯一号
     */
    void onOrnamentUseSuccess(int result, int ornamentId, int ornamentType, long newKeyUniqueness);

    /**
     * 物品信息更新后触发
     * @param result 结果 0 代表成功
     * @param ornamentId 物品id
     * @param ornamentType 物品类型
     * @param ornamentUniqueness 物品唯一号
     */
    void onOrnamentUpdated(int result, int ornamentId, int ornamentType, long ornamentUniqueness);

    /**
     * @param result 结果 0 代表成功
     * @param data 房间换肤信息
     */
    void onRoomSkinListLoaded(int result, GetRoomSkinListResult data);

    /**
     * 房间内发送道具后的回调
     * @param result 错误码 ,0 成功
     * @param targetUserId 目标id
     * @param propId 道具id
     */
    void onEffectSent(int result, int targetUserId, int propId);
    /**
     *  @brief 赠送效果回包
     */
    void onSpecialEffectSent(int result, int giftId, int targetId, int effectId);

    /**
     *  @brief 查询拥有的特殊效果回包
     */
    void onSpecialEffectListLoaded(int result, SpecialEffectListBean gifts);

    /**
     * @param result 错误码 0,成功
     * @param userId 用户id
     * @param outSideText 自定义文字
     * @param ornamentId 设置的头饰id
     */
    void onHeadwearSetResult(int result, int userId,String outSideText, int ornamentId);
}
