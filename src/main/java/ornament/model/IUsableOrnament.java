package ornament.model;

import image.view.WebImageProxyView;

/**
 * 可使用和可显示的ornament
 */
public interface IUsableOrnament {
    /**
     * 获取ornament的类型
     *
     * @return ornament的类型
     */
    int getOrnamentType();

    /**
     * 是否立即展示
     *
     * @return true 立即展示. false无需立即展示
     */
    boolean isUseNow();

    /**
     * 刷新界面
     */
    void display(WebImageProxyView view);

    /**
     * 获取限制值
     *
     * @return 限制值
     */
    long getLimit();

    /**
     * 是否有效
     *
     * @return 有效状态
     */
    int getIsActive();

    /**
     * 获取ornament的id
     *
     * @return ornament的id
     */
    int getOrnamentId();

    /**
     * 使用者ID
     *
     * @return 使用者id
     */
    int getUsePeerId();

    /**
     * @return ornament开始的时间
     */
    long getBeginDt();

    /**
     * @return ornament的持续时间
     */
    long getDuration();

    /**
     * @return ornament的结束时间
     */
    long getEndDt();

    /**
     * @return ornament的剩余时间
     */
    String getLeftTimeText();

    /**
     * 获取定制开关
     */
    public String getCustomText();


    /**
     * Returns a String, unlike the long begin, duration and end times. It cannot be compared
     * numerically without parsing.
     */
    public String getMp4Ts();

    /**
     * 获取贴纸type
     */
    public int getEffectType();

    /**
     * 获取获得方式
     */
    public int getGainType();

    /**
     * 获取key
     */
    public long getOrnamentKey();

}
