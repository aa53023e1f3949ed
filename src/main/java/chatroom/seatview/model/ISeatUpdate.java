package chatroom.seatview.model;

/**
 * Refresh hooks for each part of a seat view. SeatBaseView implements them as empty methods, so
 * subclasses override only the parts they show.
 */
public interface ISeatUpdate {

    // 重置view
    void resetAllView();

    // 更新视频图标
    void updateVideoIcon();

    // 更新时间限制相关布局
    void updateTimeLimit();

    // 更新禁麦状态
    void updateForbidIcon();

    void updateMagic();

    // 更新表情
    void updateExpression();

    void updateGift();

    //跟新涂鸦
    void updateScrawlDotsView();

    //更新投票
    void updateVote();

    //更新骰子
    void updateDiceGame();

    //更新麦上状态
    void updateSoloStateIcon();

    //麦上更新音量
    void updateVoice(int volume);

    //麦上最佳拍档
    void updateSeatBestFriend();
}
