package ornament.model;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import ornament.model.beans.OperateState;
import ornament.model.beans.PayOption;

import diff2.DiffItem;

/**
 * Serializable, so every non-transient field of an implementation must itself be serializable for
 * writing to succeed.
 */
public interface IOrnament extends Serializable, DiffItem {
    /**
     * 内容是否相同
     */
    @Override
    boolean areContentTheSame(DiffItem other);

    /**
     * 是否为同一物品
     */
    @Override
    boolean areItemTheSame(DiffItem other);

    /**
     * 获取该物品名称
     *
     * @return 物品名称
     */
    String getName();

    /**
     * 获取支付方式
     *
     * @return 支付方式
     */
    int getPayType();

    /**
     * 设置支付方式
     *
     * @param payType 支付方式
     */
    void setPayType(int payType);

    /**
     * 是否为支付类型
     */
    boolean isPayType();

    /**
     * 获取送礼id
     */
    int getGiftId();

    /**
     * 获取礼物价格
     */
    int getGiftValue();

    /**
     * 获取礼物金币价格价格
     */
    int getGoldValue();

    /**
     * 设置礼物价格
     */
    void setGiftValue(long giftValue);

    /**
     * 设置礼物金币价格
     *
     * @param goldValue 礼物金币
     */
    void setGoldValue(long goldValue);

    /**
     * 是否显示新图标
     *
     * @return true 显示新图标
     */
    boolean isNew();

    /**
     * 设置新图标标记
     *
     * @param isNew true 显示新图标
     */
    void setNew(boolean isNew);

    /**
     * 获取物品使用状态
     *
     * @return 使用状态, 详见{@link OperateState}
     */
    OperateState getOperateState();

    /**
     * 获取开始时间
     */
    long getBeginDt();

    /**
     * 显示时长
     *
     * @return 显示时长
     */
    long getDuration();

    /**
     * 显示时长
     *
     * @param duration 显示时长
     */
    void setDuration(long duration);

    /**
     * 获取挂件id
     *
     * @return 挂件id
     */
    int getOrnamentId();

    /**
     * 获取挂件的使用id
     *
     * @return 使用者的id
     */
    int getUsePeerId();

    /**
     * 获取设置的使用者id
     */
    int getPeerId();

    /**
     * 设置使用者的id
     *
     * @param useId 设置使用者的id
     */
    void setPeerId(int useId);


    /**
     * 获取贴纸视频左预览链接时间戳
     *
     * @return 视频左预览链接
     */
    String getVideoLeftPreviewTimestamp();

    /**
     * 获取贴纸视频右预览链接时间戳
     *
     * @return 视频右预览链接
     */
    String getVideoRightPreviewTimestamp();

    /**
     * 是否选中
     *
     * @return true 选中
     */
    boolean isSelected();

    /**
     * 选中或取消选中
     *
     * @param selected true 选中
     */
    void setSelected(boolean selected);

    /**
     * 获取挂件类型
     *
     * @return 挂件类型, @see {@link Goods.OrnamentTypeValue}
     */
    int getOrnamentType();

    /**
     * 是否判断可获取
     *
     * @return true 可获取
     */
    boolean isGainAble();

    /**
     * 是否正在使用
     *
     * @return true 正在使用
     */
    boolean isUsing();

    /**
     * 是否可用
     *
     * @return true 可用, 如果boolean值为false则不可以
     */
    boolean isAvailable();

    /**
     * 获取获得方式
     *
     * @return 获得方式, 详见{@link Goods.GainType}
     */
    int getGetType();

    /**
     * 获取物品有效时长
     *
     * @return 有效时长
     */
    long getOrnamentDuration();

    /**
     * 获取获得所需的数值
     *
     * @return 获得所需的数值
     */
    long getGetValue();

    /**
     * 获取挂件的详细描述文言
     *
     * @return 详细描述文言
     */
    String getGetText();


    /**
     * 获取vip价格
     *
     * @return vip价格
     */
    int getVipPrice();

    /**
     * 设置vip价格
     * @param vipPrice vip价格
     */
    void setVipPrice(int vipPrice);

    /**
     * 获取特殊效果类型
     *
     * @return 特殊效果类型
     */
    int getSpecialEffectType();


    /**
     * 是否是动画,默认非动画
     * @return true 为动画 false非动画
     */
    boolean isSvga();


    /**
     * Pay choices for this item. Callers should not assume the list is non-null unless the
     * implementation guarantees it.
     */
    List<PayOption> getOptions();

    void setOptions(List<PayOption> mOptions);

    /**
     * 获取bean，可以自己转换
     *
     * @return bean对象, 可能为null
     */
    @Nullable
    Object getBean();
}
