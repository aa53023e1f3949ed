/*
 * Callback interface for profile events, with one method per event carrying ints and loaded models
 * such as user card, honor, focus, guard, praise and accompany info. None of the methods has a
 * default, so an implementer must provide every one. Each method takes an int as its first
 * argument, named userId only in onProfileLoaded. The other parameters are named field01 onward,
 * so their meaning comes from position, not name. The List parameters are raw, so implementers
 * cast the elements themselves.
 */
package app.analytics;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;

import friend.model.FocusInfo;

import java.util.List;

import profile.guard.model.UserGuardResponse;
import profile.model.ProfileAccompanyInfo;
import profile.model.ProfilePraiseMessage;

public interface ProfileEventListener {
    void onProfileLoaded(int userId);
    void onRankListLoaded(int field01, int field02, int field03, int field04, List field05);
    void onPraiseCountChanged(int field01, int field02);
    void onSignatureUpdated(int field01, int field02, String field03);
    void onGuardInfoLoaded(int field01, UserGuardResponse field02);
    void onFocusStatusChanged(int field01, int field02, int field03);
    void onFansCountChanged(int field01, int field02, int field03);
    void onGiftRankLoaded(int field01, int field02, int field03, int field04, int field05, List field06);
    void onPraiseReceived(int field01, ProfilePraiseMessage field02);
    void onFocusInfoLoaded(int field01, FocusInfo field02);
    void onUserCardLoaded(int field01, UserCard field02);
    void onVisitCountChanged(int field01, int field02, int field03);
    void onLevelInfoLoaded(int field01, int field02, int field03, int field04, int field05);
    void onMedalChanged(int field01, int field02, int field03);
    void onTitleChanged(int field01, int field02, int field03);
    void onAlbumLoaded(int field01, List field02);
    void onNicknameChanged(int field01, String field02);
    void onAccompanyInfoLoaded(int field01, ProfileAccompanyInfo field02);
    void onStatsLoaded(int field01, int field02, int field03, int field04, int field05);
    void onHonorLoaded(int field01, UserHonor field02);
    void onRoomStatsChanged(int field01, int field02, int field03, int field04);
    void onTagChanged(int field01, int field02, String field03, int field04);
    void onPraiseMessageUpdated(int field01, ProfilePraiseMessage field02);
    void onBackgroundChanged(int field01, int field02, int field03);
    void onProfileCleared(int field01);
    void onCoverChanged(int field01, int field02, int field03);
    void onVipStatusChanged(int field01, int field02, int field03);
    void onPrivacyChanged(int field01, int field02);
    /**
     * This is the only method with two lists. Both are raw, so their element types are not checked
     * at compile time.
     */
    void onListsLoaded(int field01, List field02, List field03);
}
