/*
 * Captures the shown fields of a MomentInfo and its translation as immutable values, and equals
 * and hashCode compare those values. Two snapshots taken before and after an update therefore tell
 * whether the content differs. Null strings become "" and missing sub-objects become 0 or empty,
 * so a null name and an empty name compare equal. Instances are built only through of or
 * ofWithLikes, and like count and like state take part only in the latter.
 */
package moment.comment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import moment.model.MomentCommentSticker;
import moment.model.MomentInfo;
import moment.model.MomentLike;
import moment.model.MomentTranslate;
import moment.model.MomentUplink;
import moment.model.ReferInfo;

/**
 * 「MomentInfo + 译文 + likeNum/likeState」的内容指纹，用于比较前后内容是否变化。
 */
final class MomentSnapshot {

    private final String momentId;
    private final int userId;
    private final String avatarUrl;
    private final String userName;
    private final String content;
    private final int pkgId;
    private final int stickerId;
    private final int stickerType;
    private final long commitDt;
    private final int likeNum;
    private final int likeState;
    private final String language;
    private final String uplinkMomentId;
    private final int uplinkUserId;
    private final String uplinkUserName;
    private final String translateLanguage;
    private final String translatedText;
    /**
     * A raw list of ReferItem. List equality compares elements in order, so the same refers in a
     * different order make snapshots unequal.
     */
    private final List referItems;

    /**
     * A null momentInfo or translate is allowed; every field then takes its empty or zero value.
     */
    private MomentSnapshot(MomentInfo momentInfo, MomentTranslate translate, boolean withLikes) {
        MomentCommentSticker sticker = momentInfo == null ? null : momentInfo.getCommentSticker();
        MomentLike like = momentInfo == null ? null : momentInfo.getMomentLike();
        MomentUplink uplink = momentInfo == null ? null : momentInfo.getMomentUplink();
        this.momentId = nullToEmpty(momentInfo == null ? null : momentInfo.getMomentId());
        this.userId = momentInfo == null ? 0 : momentInfo.getUserId();
        this.avatarUrl = nullToEmpty(momentInfo == null ? null : momentInfo.getUserAvatarUrl());
        this.userName = nullToEmpty(momentInfo == null ? null : momentInfo.getUserName());
        this.content = nullToEmpty(momentInfo == null ? null : momentInfo.getContent());
        this.pkgId = sticker == null ? 0 : sticker.getPkgId();
        this.stickerId = sticker == null ? 0 : sticker.getStickerId();
        this.stickerType = sticker == null ? 0 : sticker.getStickerType();
        this.commitDt = momentInfo == null ? 0L : momentInfo.getCommitDT();
        // likeNum/likeState 只在 withLikes=true 时进入指纹，否则为 0
        this.likeNum = withLikes && like != null ? like.getLikeNum() : 0;
        this.likeState = withLikes && like != null ? like.getLikeState() : 0;
        this.language = nullToEmpty(momentInfo == null ? null : momentInfo.getLanguage());
        this.uplinkMomentId = nullToEmpty(uplink == null ? null : uplink.getUplinkMomentId());
        this.uplinkUserId = uplink == null ? 0 : uplink.getUplinkUserId();
        this.uplinkUserName = nullToEmpty(uplink == null ? null : uplink.getUplinkUserName());
        this.translateLanguage = nullToEmpty(translate == null ? null : translate.getLanguage());
        this.translatedText = nullToEmpty(translate == null ? null : translate.getTranslatedText());
        this.referItems = buildReferItems(momentInfo);
    }

    /**
     * Null ReferInfo entries are skipped. When nothing remains, the shared empty list is returned.
     * For example, [null, A] gives [ReferItem(A)], and [null] compares equal to a moment with no
     * refers at all.
     */
    private static List buildReferItems(MomentInfo momentInfo) {
        if (momentInfo == null || momentInfo.getMomentRefer() == null
                || momentInfo.getMomentRefer().getReferInfos() == null
                || momentInfo.getMomentRefer().getReferInfos().isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        List items = new ArrayList<>();
        for (ReferInfo info : momentInfo.getMomentRefer().getReferInfos()) {
            if (info != null) {
                items.add(new ReferItem(info));
            }
        }
        return items.isEmpty() ? Collections.EMPTY_LIST : items;
    }

    /**
     * Likes are excluded, so two moments that differ only in like count or like state give equal
     * snapshots.
     */
    static MomentSnapshot of(MomentInfo momentInfo, MomentTranslate translate) {
        return new MomentSnapshot(momentInfo, translate, false);
    }

    /** 含 likeNum/likeState 的指纹。 */
    static MomentSnapshot ofWithLikes(MomentInfo momentInfo, MomentTranslate translate) {
        return new MomentSnapshot(momentInfo, translate, true);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Compares every captured field, primitives first and then the strings and the refer list
     * through Objects.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MomentSnapshot)) {
            return false;
        }
        MomentSnapshot other = (MomentSnapshot) obj;
        return userId == other.userId
                && pkgId == other.pkgId
                && stickerId == other.stickerId
                && stickerType == other.stickerType
                && commitDt == other.commitDt
                && likeNum == other.likeNum
                && likeState == other.likeState
                && uplinkUserId == other.uplinkUserId
                && Objects.equals(momentId, other.momentId)
                && Objects.equals(avatarUrl, other.avatarUrl)
                && Objects.equals(userName, other.userName)
                && Objects.equals(content, other.content)
                && Objects.equals(language, other.language)
                && Objects.equals(uplinkMomentId, other.uplinkMomentId)
                && Objects.equals(uplinkUserName, other.uplinkUserName)
                && Objects.equals(translateLanguage, other.translateLanguage)
                && Objects.equals(translatedText, other.translatedText)
                && Objects.equals(referItems, other.referItems);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal snapshots always have equal
        // hash codes.
        return Objects.hash(momentId, userId, avatarUrl, userName, content,
                pkgId, stickerId, stickerType, commitDt,
                likeNum, likeState,
                language, uplinkMomentId, uplinkUserId, uplinkUserName,
                translateLanguage, translatedText, referItems);
    }

    /**
     * Keeps only the user id and user name of a ReferInfo, so a change in any other ReferInfo
     * field does not change the snapshot.
     */
    private static final class ReferItem {
        private final int userId;
        private final String userName;

        private ReferItem(ReferInfo info) {
            // A null info or null name gives 0 and "", matching how the outer snapshot normalises
            // its own fields.
            this.userId = info == null ? 0 : info.getUserId();
            this.userName = info == null || info.getUserName() == null ? "" : info.getUserName();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReferItem)) {
                return false;
            }
            ReferItem that = (ReferItem) o;
            return userId == that.userId && Objects.equals(userName, that.userName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(userId, userName);
        }
    }
}
