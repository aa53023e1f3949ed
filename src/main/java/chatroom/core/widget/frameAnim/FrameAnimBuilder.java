/*
 * Fluent contract: set total duration and repeat count, then build produces a FrameAnim.
 */
package chatroom.core.widget.frameAnim;

/**
 * 创建描述FrameAnim属性的Builder
 */
public interface FrameAnimBuilder {
    /**
     * 总时间
     */
    FrameAnimBuilder setDuration(int duration);

    /**
     * 重复次数
     */
    FrameAnimBuilder setRepeatCount(int repeatCount);

    FrameAnim build();
}
