/*
 * Converts sticker comments to and from the server's JSON. A content object uses the short keys
 * id, nm and type, either at top level or nested under comment_sticker, and parse reads it. An
 * attach_info array uses pkg_id, sticker_id and sticker_type; buildAttachInfo writes it and
 * parseAttachInfo reads it. Each reader falls back to the other key set. A sticker is accepted
 * only when both its package id and sticker id are positive; otherwise null is returned instead of
 * an exception.
 */
package moment.model;

import app.context.AppContext;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ornament.model.StickerDetailsBean;

/**
 * 评论中的贴纸数据结构。
 */
public class MomentCommentSticker implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * COMMENT_TYPE_STICKER and ATTACH_TYPE_STICKER_COMMENT share the value 20 but are read from
     * different fields: content_type and attach_type.
     */
    public static final int COMMENT_TYPE_TEXT = 1;
    public static final int COMMENT_TYPE_STICKER = 20;
    public static final int ATTACH_TYPE_STICKER_COMMENT = 20;

    public static final String FIELD_CONTENT_TYPE = "content_type";

    private static final String FIELD_COMMENT_STICKER = "comment_sticker";
    private static final String FIELD_ATTACH_IDX = "attach_idx";
    private static final String FIELD_ATTACH_TYPE = "attach_type";
    /**
     * Short keys read first by parse. In parseAttachInfo they are only the fallback.
     */
    private static final String FIELD_PKG_ID = "id";
    private static final String FIELD_STICKER_ID = "nm";
    private static final String FIELD_TYPE = "type";
    /**
     * Keys that buildAttachInfo writes and parseAttachInfo reads first. In parse they are only the
     * fallback.
     */
    private static final String FIELD_PKG_ID_COMPAT = "pkg_id";
    private static final String FIELD_STICKER_ID_COMPAT = "sticker_id";
    private static final String FIELD_TYPE_COMPAT = "sticker_type";

    private final int pkgId;
    private final int stickerId;
    private final int stickerType;

    public MomentCommentSticker(int pkgId, int stickerId, int stickerType) {
        this.pkgId = pkgId;
        this.stickerId = stickerId;
        this.stickerType = stickerType;
    }

    @NonNull
    public static String buildPreviewContent(@Nullable String comment, boolean isSticker) {
        // Maps the flag to a type code and passes the flag on as well, so the sticker branch is
        // chosen by the flag either way.
        return buildPreviewContent(comment, isSticker ? COMMENT_TYPE_STICKER : COMMENT_TYPE_TEXT, isSticker);
    }

    /**
     * Plain text comes back unchanged, with null turned into "". A sticker comment is wrapped in
     * the formatted sticker string resource. Both sticker branches format safeComment, which is ""
     * when the text is empty or null.
     */
    @NonNull
    public static String buildPreviewContent(@Nullable String comment, int commentType, boolean isSticker) {
        String safeComment = comment != null ? comment : "";
        if (!isStickerComment(commentType, isSticker)) {
            return safeComment;
        }
        if (TextUtils.isEmpty(safeComment)) {
            return AppContext.getFormattedString(R.string.vst_string_comment_sticker, "");
        }
        return AppContext.getFormattedString(R.string.vst_string_comment_sticker, safeComment);
    }

    /**
     * The flag alone is enough. Otherwise only type 20 counts as a sticker.
     */
    public static boolean isStickerComment(int commentType, boolean isSticker) {
        return isSticker || commentType == COMMENT_TYPE_STICKER;
    }

    /**
     * An explicit content_type in the JSON wins. Without one the default follows whether a sticker
     * was parsed: for example, a missing key with a non-null sticker gives 20, and
     * {"content_type":1} gives 1 even when a sticker is present.
     */
    public static int resolveCommentType(@Nullable JSONObject contentObject, @Nullable MomentCommentSticker commentSticker) {
        int defaultType = commentSticker != null ? COMMENT_TYPE_STICKER : COMMENT_TYPE_TEXT;
        if (contentObject == null) {
            return defaultType;
        }
        return contentObject.optInt(FIELD_CONTENT_TYPE, defaultType);
    }

    @Nullable
    public static MomentCommentSticker fromSticker(@Nullable StickerDetailsBean sticker) {
        // Rejects null input and non-positive ids. The sticker type is not checked, so any value,
        // including 0, is copied.
        if (sticker == null || sticker.getPkgId() <= 0 || sticker.getStickerId() <= 0) {
            return null;
        }
        return new MomentCommentSticker(sticker.getPkgId(), sticker.getStickerId(), sticker.getStickerType());
    }

    @Nullable
    public static MomentCommentSticker parse(@Nullable String contentJson) {
        if (TextUtils.isEmpty(contentJson)) {
            return null;
        }
        try {
            JSONObject contentObject = new JSONObject(contentJson);
            JSONObject stickerObject = contentObject.optJSONObject(FIELD_COMMENT_STICKER);
            // With no nested comment_sticker object, the ids are read from the top-level object
            // itself.
            if (stickerObject == null) {
                stickerObject = contentObject;
            }
            int pkgId = stickerObject.optInt(FIELD_PKG_ID, stickerObject.optInt(FIELD_PKG_ID_COMPAT));
            int stickerId = stickerObject.optInt(FIELD_STICKER_ID, stickerObject.optInt(FIELD_STICKER_ID_COMPAT));
            int stickerType = stickerObject.optInt(FIELD_TYPE, stickerObject.optInt(FIELD_TYPE_COMPAT));
            // Missing or non-positive ids mean there is no sticker, even when the JSON parsed.
            if (pkgId <= 0 || stickerId <= 0) {
                return null;
            }
            return new MomentCommentSticker(pkgId, stickerId, stickerType);
        } catch (JSONException ignore) {
            return null;
        }
    }

    @Nullable
    public static JSONArray buildAttachInfo(@Nullable StickerDetailsBean sticker) {
        MomentCommentSticker commentSticker = fromSticker(sticker);
        if (commentSticker == null) {
            return null;
        }
        try {
            JSONObject attachObject = new JSONObject();
            attachObject.put(FIELD_ATTACH_IDX, 0);
            attachObject.put(FIELD_ATTACH_TYPE, ATTACH_TYPE_STICKER_COMMENT);
            attachObject.put(FIELD_PKG_ID_COMPAT, commentSticker.pkgId);
            attachObject.put(FIELD_STICKER_ID_COMPAT, commentSticker.stickerId);
            attachObject.put(FIELD_TYPE_COMPAT, commentSticker.stickerType);

            JSONArray attachArray = new JSONArray();
            attachArray.put(attachObject);
            return attachArray;
        } catch (JSONException ignore) {
            return null;
        }
    }

    @Nullable
    public static MomentCommentSticker parseAttachInfo(@Nullable JSONArray attachInfo) {
        if (attachInfo == null || attachInfo.length() == 0) {
            return null;
        }
        for (int i = 0; i < attachInfo.length(); i++) {
            JSONObject attachObject = attachInfo.optJSONObject(i);
            if (attachObject == null) {
                continue;
            }
            if (attachObject.optInt(FIELD_ATTACH_TYPE) != ATTACH_TYPE_STICKER_COMMENT) {
                continue;
            }
            int pkgId = attachObject.optInt(FIELD_PKG_ID_COMPAT, attachObject.optInt(FIELD_PKG_ID));
            int stickerId = attachObject.optInt(FIELD_STICKER_ID_COMPAT, attachObject.optInt(FIELD_STICKER_ID));
            int stickerType = attachObject.optInt(FIELD_TYPE_COMPAT, attachObject.optInt(FIELD_TYPE));
            if (pkgId > 0 && stickerId > 0) {
                return new MomentCommentSticker(pkgId, stickerId, stickerType);
            }
        }
        return null;
    }

    public int getPkgId() {
        return pkgId;
    }

    public int getStickerId() {
        return stickerId;
    }

    public int getStickerType() {
        return stickerType;
    }

    @NonNull
    public StickerDetailsBean toStickerDetailsBean() {
        StickerDetailsBean bean = new StickerDetailsBean();
        bean.setPkgId(pkgId);
        bean.setStickerId(stickerId);
        bean.setStickerType(stickerType);
        return bean;
    }
}
