/*
 * Turns server chat records held as JSON into Message objects and supplies the image, span and
 * sizing helpers that chat screens use around them. parseMessage reads the common header fields,
 * switches on the media type to attach one or more typed data parts, then appends optional
 * decoration parts from the nested _exInfo object; fillExtraObjects and fillBlinkBoxData fill in
 * parts of that. The image methods share one pattern: when called on the UI thread they move their
 * work to a new thread, otherwise they run inline; they write a temporary file, produce the output
 * file, report it through a callback and remove the temporary file. The mention helpers wrap
 * "@name" text in TextTagSpan or TextSpan objects and treat the id returned by
 * MasterManager.getMasterId() as the current user, which is the only shared state the code reads.
 */
package app.chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chatroom.core.model.BindUserBondCardData;
import chatroom.core.model.BlinkBox;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.DollCache;
import compress.ImageCompressor;
import config.SwitchKey;
import app.context.AppContext;
import app.context.FileUtils;
import farm.friend.diff.AppDatabase;
import database.table.function.MatchMessageTable;
import database.table.function.MessageTable;
import app.friend.manager.FriendManager;
import jsonutil.JsonUtils;
import app.link.GestureHolder;
import logging.Logger2;
import app.moment2.MomentMediaHelper;
import chat.message2.QuoteMessageData;
import app.spans.TextTagSpan;
import app.analytics.CachePaths;
import app.time.format.TimeTextFormatter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import message.model.ActionData;
import message.model.AltData;
import message.model.ApprenticeReadData;
import message.model.ArticleData;
import message.model.BestFriendInviteMessageData;
import message.model.BestFriendLimitInviteMessageData;
import message.model.BubbleData;
import message.model.ChatExpectPagerData;
import message.model.CommonContentData;
import message.model.CommonContentExtraData;
import message.model.ConstellationMatchData;
import message.model.EmojiData;
import message.model.ExpectData;
import message.model.ExpressionData;
import message.model.FromModuleData;
import message.model.GiftChatData;
import message.model.LongTextAttachmentData;
import message.model.MatchGameData;
import message.model.MedalRecvData;
import message.model.Message;
import message.model.MessageData;
import message.model.MessageMarkData;
import message.model.MomentPushData;
import message.model.OrnamentGiftMessageData;
import message.model.PictureAttachmentData;
import message.model.RevokeData;
import message.model.RingData;
import message.model.RoomUriData;
import message.model.SendCardData;
import message.model.SensitiveData;
import message.model.ShareLinkData;
import message.model.ShareMomentData;
import message.model.TextData;
import message.model.TipsData;
import message.model.TopicInviteData;
import message.model.VideoAttachmentData;
import message.model.VoiceAttachmentData;
import message.model.VoiceMp3AttachmentData;
import message.widget.StringCompanion;

import moment.model.TextSpan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pet.model.PetDivinationData;

import privilege.model.PrivilegeNewData;

/**
 * Declared abstract and holds only static members, so it cannot be instantiated directly and is
 * used only through its static methods.
 */
public abstract class MessageUtils {

    /**
     * Attaches at most one extra object to a content part: "ex_obj" is checked first, so "cst_obj"
     * is read only when "ex_obj" is absent. Both values are JSON encoded as strings, which is why
     * each is fetched with getString and then parsed again. Missing inner keys become 0 through
     * optInt. Any parse failure is printed and swallowed, so the data part is still added by the
     * caller, just without the extra object.
     */
    private static void fillExtraObjects(JSONObject jsonObject, CommonContentData data) {
        if (jsonObject.has("ex_obj")) {
            try {
                String exObj = jsonObject.getString("ex_obj");
                CommonContentExtraData contentExtraData = new CommonContentExtraData();
                JSONObject object = new JSONObject(exObj);
                contentExtraData.setAttachmentExtraType(object.optInt("type"));
                contentExtraData.setDistance(object.optInt("dst"));
                data.setExtraObj(contentExtraData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (jsonObject.has("cst_obj")) {
            try {
                String cstObj = jsonObject.getString("cst_obj");
                JSONObject object = new JSONObject(cstObj);
                ConstellationMatchData contentExtraData = new ConstellationMatchData();
                contentExtraData.setCstMatchScore(object.optInt("cst_match_score"));
                contentExtraData.setCstId(object.optInt("cst_id"));
                contentExtraData.setPeerCstId(object.optInt("peer_cst_id"));
                data.setCstObj(contentExtraData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every tab, carriage return and line feed and keeps all other characters, so
     * "a\tb\r\nc" becomes "abc" while spaces stay; a null argument throws from pattern.matcher.
     * The pattern is compiled again on each call.
     */
    public static String removeLineBreaks(String string) {
        Pattern pattern = Pattern.compile("\\\t|\\\r|\\\n");
        Matcher matcher = pattern.matcher(string);
        return matcher.replaceAll("");
    }

    /**
     * Gets the generated file name and the path of the compressed file, or null for both when
     * compression threw an IOException.
     */
    public interface UploadCallback {
        void onResult(String newFileName, String newFilePath);
    }

    /**
     * The output name is the master id, an underscore, the current millisecond time and the media
     * type appended with no separator, so master 42 and media type 2 give "42_<millis>2". The file
     * goes into the temp directory and keeps that name, which is what the callback reports.
     */
    public static void adjustUploadPhotoSizeOnly(final String srcFileName, final int quality, final int maxWidth, final int maxHeight,
                                                 final int mediaType, final UploadCallback callback) {
        Runnable r = () -> {
            String newFileName = MasterManager.getMasterId() + "_" + System.currentTimeMillis() + mediaType;
            String newFilePath = CachePaths.tempDir() + "/" + newFileName;
            try {
                // The compressor's ignoreBy threshold comes from the remote switch config and
                // falls back to 600 when no value is set.
                int maxSize = SwitchKey.getIntConfig(SwitchKey.PICTURE_COMPRESS_IGNORE, 600);
                ImageCompressor.with(AppContext.getApplication()).load(srcFileName).ignoreBy(maxSize).setTargetPath(newFilePath).compress();

                // For a HEIF source the compressed file is decoded again and written back over the
                // same path as a JPEG at quality 100; if that decode returns null the compressor's
                // output is left unchanged.
                if (ImageUtil.equalsImageType(srcFileName, "image/heif")) {
                    Bitmap image = BitmapFactory.decodeFile(newFilePath, null);
                    if (image != null) {
                        FileUtils.saveBitmap(image, newFilePath, Bitmap.CompressFormat.JPEG, 100, true);
                    }
                }

                // The callback runs on the worker thread when this method was called from the UI
                // thread, so a callback that touches views must post back to the main thread
                // itself.
                if (callback != null) {
                    callback.onResult(newFileName, newFilePath);
                }
            } catch (IOException e) {
                Logger2.error("MessageUtils", "adjustUploadPhotoSizeOnly srcPath = " + srcFileName + " e = " + e.toString());
                if (callback != null) {
                    callback.onResult(null, null);
                }
            }
        };

        // Off the UI thread the work runs synchronously, so the callback has already fired before
        // this method returns; on the UI thread the method returns at once and the callback fires
        // later.
        if (Dispatcher.isOnUiThread()) {
            Dispatcher.runOnNewThread(r);
        } else {
            r.run();
        }
    }

    /**
     * Convenience wrapper that passes a fixed quality of 90 and a 1080 by 1920 bound together with
     * the caller's media type and callback.
     */
    public static void adjustUploadPhotoSize(final String srcFileName, final int mediaType, final UploadCallback callback) {
        int adjustUploadPhotoQuality = 90;
        int maxScreenWidth = 1080;
        int maxScreenHeight = 1920;
        adjustUploadPhotoSizeOnly(srcFileName, adjustUploadPhotoQuality, maxScreenWidth, maxScreenHeight, mediaType, callback);
    }

    /**
     * Sets the bubble width from getBubbleWidth; a null view or a length of zero or less leaves
     * the view untouched. The view must already carry layout params, because they are read and
     * changed in place before being set back.
     */
    public static void setBubbleWidth(View bubbleView, int defaultLength) {
        if (bubbleView != null && defaultLength > 0) {
            ViewGroup.LayoutParams params = bubbleView.getLayoutParams();
            params.width = getBubbleWidth(defaultLength);
            bubbleView.setLayoutParams(params);
        }
    }

    public static CharSequence getRevokeText(Context context, RevokeData data) {
        if (context == null || data == null || TextUtils.isEmpty(data.getReeditText())) {
            return "";
        }

        String reeditText = data.getReeditText();
        SpannableStringBuilder revokeText = ParseIOSEmoji.getContainFaceString(context, reeditText, ParseIOSEmoji.EmojiType.BIG);
        if (!TextUtils.isEmpty(data.getReeditAltData())) {
            AltData altData = new AltData();
            altData.parseData(data.getReeditAltData());
            // Each search starts where the previous mention ended, so repeated names map to
            // successive occurrences: for "@Ann hi @Ann" the first search finds index 0 and the
            // second starts at 5 and finds index 8.
            int start = 0;
            for (AltData.AltUser altUser : altData.getAltUsers()) {
                if (altUser == null || TextUtils.isEmpty(altUser.userName)) {
                    continue;
                }
                // 10004 means "@all"
                String text = "@" + (altUser.userId == 10004 ? context.getString(R.string.vst_string_group_alt_all) : altUser.userName);
                // These offsets come from reeditText but are applied to revokeText. This relies on the
                // emoji conversion keeping every character at the same position.
                int nameStart = reeditText.indexOf(text, start);
                // A mention whose text is not found is skipped and the search position stays where
                // it was, so the next user is still looked up from the same place.
                if (nameStart < 0) {
                    continue;
                }
                int nameEnd = nameStart + text.length();
                // A single space right after the name is pulled into the span, matching the
                // trailing space in the span's own label text.
                if (nameEnd < revokeText.length() && revokeText.charAt(nameEnd) == ' ') {
                    nameEnd++;
                }
                int color = AppContext.getColorOfTop(R.color.common_text_yellow);
                TextSpan textSpanExt = new TextSpan(altUser.userId, text + " ", color);
                textSpanExt.setName(altUser.userName);
                textSpanExt.setNormalColor(AppContext.getColorOfTop(R.color.common_text_black));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the mention outside
                // the span.
                revokeText.setSpan(textSpanExt, nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Moving start past this mention makes the loop consume the text in the same order
                // as the alt user list.
                start = nameEnd;
            }
        }
        return revokeText;
    }

    /**
     * Maps a text length to a bubble width between 80dp and 200dp, converted to pixels. The first
     * two characters are discounted, lengths of 2 or less give the minimum, lengths above 60 give
     * the maximum, and values in between are interpolated linearly. For length 31, n is 29, half
     * of 58, so the width lands halfway, at 140dp, truncated to whole pixels.
     */
    private static int getBubbleWidth(int length) {
        int big = ViewHelper.dp2px(AppContext.getApplication(), 200);
        int small = ViewHelper.dp2px(AppContext.getApplication(), 80);
        int n = length - 2;
        int namount = 58;
        if (n > 0) {
            if (n > namount) {
                return big;
            } else {
                return (int) (((double) (big - small) / namount) * n) + small;
            }
        }
        return small;
    }

    /**
     * 压缩存储图片
     *
     * @param mediaType 消息类型
     * @param srcPath   源图片的路径
     * @param callback  压缩存文件完毕后回掉返回
     */
    public static void uploadImageWithType(final int mediaType, final String srcPath, final ImageCallback callback) {
        // A missing source file makes the method return without ever calling the callback, so a
        // caller waiting on the callback is not told about this case.
        if (!FileUtils.exists(srcPath)) {
            return;
        }

        // Pipeline: a frame is taken from the source and written as a JPEG at quality 90 to a temp
        // file, that file is decoded down toward 1080 by 1920, rotated by the orientation read
        // from the temp file, re-encoded at quality 90 and written to the group video thumbnail
        // path. The temp file and the output share the generated name.
        Runnable r = () -> {
            String newFileName = MasterManager.getMasterId() + "_" + System.currentTimeMillis();
            String newFilePath = CachePaths.tempDir() + "/" + newFileName;
            Bitmap tmpBitmap = MomentMediaHelper.extractFrame(srcPath);
            ImageUtil.writeBitmapToFile(newFilePath, tmpBitmap, Bitmap.CompressFormat.JPEG, 90);

            Bitmap smallBitmap = ImageUtil.decodeSampledFile(newFilePath, 1080, 1920, false);
            // A null decoded bitmap, for example when no frame could be written, reports nulls to
            // the callback instead of writing any output.
            if (null != smallBitmap) {
                int angle = ImageUtil.getPhotoDegree(newFilePath);
                // Only positive angles trigger a rotation, so an angle of 0 leaves the bitmap
                // untouched.
                if (angle > 0) {
                    smallBitmap = ImageUtil.rotate(smallBitmap, angle);
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                smallBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                byte[] bytes = outputStream.toByteArray();
                // Differs from uploadImage only in this destination, which comes from
                // groupVideoThumbPath instead of chatVideoThumbPath.
                String thumbPath = CachePaths.groupVideoThumbPath(mediaType, newFileName);
                FileUtils.writeStream(thumbPath, new ByteArrayInputStream(bytes));
                if (callback != null) {
                    callback.onResult(newFileName, thumbPath);
                }
            } else {
                if (callback != null) {
                    callback.onResult(null, null);
                }
            }
            // The temp file is deleted on both branches, but only after the callback has returned,
            // so the callback can still read it even though it is handed the thumbnail path.
            FileUtils.deleteFile(newFilePath);
        };

        if (Dispatcher.isOnUiThread()) {
            Dispatcher.runOnNewThread(r);
        } else {
            r.run();
        }
    }

    /**
     * Builds the name from the master id and the current time on the calling thread, computes the
     * chat thumbnail path from it, and leaves the rest of the work to compressAndSaveImage.
     */
    public static void uploadImageWithNewId(final int mediaType, final String srcPath, final ImageCallback callback) {
        String newFileName = MasterManager.getMasterId() + "_" + System.currentTimeMillis();
        compressAndSaveImage(newFileName, srcPath, CachePaths.chatVideoThumbPath(mediaType, newFileName), callback);
    }

    /**
     * 压缩存储图片
     *
     * @param srcPath  源图片的路径
     * @param callback 压缩存文件完毕后回掉返回
     */
    public static void uploadImage(final int mediaType, final String srcPath, final ImageCallback callback) {
        // As with the group variant, a missing source returns quietly and no callback is made.
        if (!FileUtils.exists(srcPath)) {
            return;
        }

        // Same frame, scale, rotate and re-encode pipeline as uploadImageWithType; the output is
        // stored under the chat video thumbnail path for this media type and name.
        Runnable r = () -> {
            String newFileName = MasterManager.getMasterId() + "_" + System.currentTimeMillis();
            String newFilePath = CachePaths.tempDir() + "/" + newFileName;
            Bitmap tempBitmap = MomentMediaHelper.extractFrame(srcPath);
            ImageUtil.writeBitmapToFile(newFilePath, tempBitmap, Bitmap.CompressFormat.JPEG, 90);

            Bitmap smallBitmap = ImageUtil.decodeSampledFile(newFilePath, 1080, 1920, false);
            if (null != smallBitmap) {
                int angle = ImageUtil.getPhotoDegree(newFilePath);
                if (angle > 0) {
                    smallBitmap = ImageUtil.rotate(smallBitmap, angle);
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                smallBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                byte[] bytes = outputStream.toByteArray();
                String thumbPath = CachePaths.chatVideoThumbPath(mediaType, newFileName);
                FileUtils.writeStream(thumbPath, new ByteArrayInputStream(bytes));
                if (callback != null) {
                    callback.onResult(newFileName, thumbPath);
                }
            } else {
                if (callback != null) {
                    callback.onResult(null, null);
                }
            }
            // Deleting the temp file last keeps it available to the callback whichever branch ran.
            FileUtils.deleteFile(newFilePath);
        };

        if (Dispatcher.isOnUiThread()) {
            Dispatcher.runOnNewThread(r);
        } else {
            r.run();
        }
    }

    /**
     * The first decode reads only the bounds, so the image size is known without loading pixels.
     * The thumbnail is then made 200 wide, with the height scaled to keep the aspect ratio, and
     * saved as a JPEG at quality 75. The return value is that height as a percentage of the width:
     * a 1000 by 1500 source gives a ratio of 0.2, a height of 300 and a result of 150.
     */
    public static int saveThumbnail(String src, String thumbPath) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, option);
        option.inJustDecodeBounds = false;

        float thumbnailWidth = 200.0f;
        float ratio = thumbnailWidth / option.outWidth;

        int thumbnailHeight = (int) (ratio * option.outHeight);
        Bitmap smallBitmap = ImageUtil.decodeSampledFile(src, 200, thumbnailHeight, false);
        FileUtils.saveBitmap(smallBitmap, thumbPath, Bitmap.CompressFormat.JPEG, 75, true);

        return (int) (((float) thumbnailHeight / thumbnailWidth) * 100.0f);
    }

    /**
     * The id serves both as the temp file name and as the file name reported to the callback,
     * while newFilePath is the final destination chosen by the caller. Like the other upload
     * methods it returns without a callback when the source is missing.
     */
    public static void compressAndSaveImage(final String id, final String srcPath, final String newFilePath, final ImageCallback callback) {
        if (!FileUtils.exists(srcPath)) {
            return;
        }

        Runnable r = () -> {
            String newFileName = id;
            // The temp file uses a separate variable so the lambda does not shadow the caller's
            // destination path, which is used when the output is written.
            String newFilePath1 = CachePaths.tempDir() + "/" + newFileName;
            Bitmap tempBitmap = MomentMediaHelper.extractFrame(srcPath);
            ImageUtil.writeBitmapToFile(newFilePath1, tempBitmap, Bitmap.CompressFormat.JPEG, 90);

            Bitmap smallBitmap = ImageUtil.decodeSampledFile(newFilePath1, 1080, 1920, false);
            if (null != smallBitmap) {
                int angle = ImageUtil.getPhotoDegree(newFilePath1);
                if (angle > 0) {
                    smallBitmap = ImageUtil.rotate(smallBitmap, angle);
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                smallBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                byte[] bytes = outputStream.toByteArray();
                // The caller's path receives the re-encoded JPEG, and that same path is what the
                // callback reports.
                FileUtils.writeStream(newFilePath, new ByteArrayInputStream(bytes));
                if (callback != null) {
                    callback.onResult(newFileName, newFilePath);
                }
            } else {
                if (callback != null) {
                    callback.onResult(null, null);
                }
            }
            // Only the temp copy is removed; the destination file written above stays in place.
            FileUtils.deleteFile(newFilePath1);
        };

        if (Dispatcher.isOnUiThread()) {
            Dispatcher.runOnNewThread(r);
        } else {
            r.run();
        }
    }

    /**
     * Gets the generated file name and the path of the written JPEG, or null for both when the
     * image could not be decoded.
     */
    public interface ImageCallback {
        void onResult(String fileName, String path);
    }

    /**
     * Looks up the cached box by the "blind_box" id and throws NullPointerException, not
     * JSONException, when it is not cached, so it escapes a caller that catches only
     * JSONException. The text depends on direction: the receiver sees the box's reward message,
     * while the sender sees a formatted string built from "recver_name", which is required, and
     * the series name.
     */
    private static void fillBlinkBoxData(JSONObject object, Message msg) throws JSONException {
        int uid = object.optInt("blind_box");
        BlinkBox blinkBox = DollCache.getBlinkBox(uid);
        if (blinkBox == null) {
            Logger2.error("MessageResponse", "jsonToMessage BlinkBox is null");
            throw new NullPointerException("jsonToMessage BlinkBox is null");
        }

        Logger2.error("MessageResponseTag", "fillBlinkBoxData blinkBox:" + blinkBox.toString());

        String text;
        int recverId = object.optInt("recver_id");
        if (recverId == MasterManager.getMasterId()) {
            //收方为自己
            text = blinkBox.getRewardMsg();
        } else {
            //送方
            String nickName = object.getString("recver_name");
            String sn = blinkBox.getSeriesName();
            text = AppContext.getFormattedString(R.string.vst_string_message_blind_box, nickName, sn);
        }

        msg.addData(new TextData(text));
    }

    /**
     * Returns every TextTagSpan across the whole text. Any exception, including a null argument,
     * is printed and turned into a null result, so callers must check for null.
     */
    public static TextTagSpan[] getUserSpans(Spanned spannable) {
        try {
            return spannable.getSpans(0, spannable.length(), TextTagSpan.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getLastAtUserId(Message msg) {
        if (msg != null && msg.getUserId() != MasterManager.getMasterId()) {//非自己消息
            if (msg.hasData(AltData.class)) {
                AltData altData = msg.getData(AltData.class);
                if (altData != null) {
                    List<AltData.AltUser> altUsers = altData.getAltUsers();
                    for (int i = altUsers.size() - 1; i >= 0; i--) {
                        int userId = altUsers.get(i).userId;
                        if (userId == 10004) {
                            return MasterManager.getMasterId();
                        } else if (userId == MasterManager.getMasterId()) {
                            return userId;
                        }
                    }
                }
            }
        }
        return -1;
    }

    public static CharSequence buildAtUsersText(Context context, List<AltData.AltUser> altUsers, int textSize) {
        if (context == null) {
            return "";
        }
        CharSequence charSequence = "";
        if (altUsers != null && !altUsers.isEmpty()) {

            Collections.sort(altUsers, (o1, o2) -> {
                if (o1.userId == MasterManager.getMasterId()) {
                    return -1;
                } else if (o2.userId == MasterManager.getMasterId()) {
                    return 1;
                } else {
                    return 0;
                }
            });
            //若有用户名空格@用户则进行拼接
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            charSequence = stringBuilder;
            // Entries with user id 0 are skipped. The colon is appended only when the last index
            // is reached, so it is left off when that last entry is one with id 0.
            for (int i = 0; i < altUsers.size(); i++) {
                AltData.AltUser altUser = altUsers.get(i);
                if (altUser.userId == 0) {
                    continue;
                }
                String nickname = altUser.userName;
                // Name fallback order: the stored user name, then the friend display name, then
                // the numeric id, so a span always has visible text.
                if (TextUtils.isEmpty(nickname)) {
                    nickname = FriendManager.getDisplayName(altUser.userId);
                }
                if (TextUtils.isEmpty(nickname)) {
                    nickname = String.valueOf(altUser.userId);
                }
                stringBuilder.append(buildAtUserSpan(context, altUser.userId, nickname, textSize));
                if (i == altUsers.size() - 1) {
                    stringBuilder.append(buildColonSpan(textSize));
                }
            }
        }
        return charSequence;
    }

    /**
     * Wraps ": " in a TextTagSpan with user id 0, giving the separator the same text size as the
     * mention spans.
     */
    public static CharSequence buildColonSpan(int textSize) {
        SpannableString spannableString = new SpannableString(": ");
        spannableString.setSpan(new TextTagSpan(0, ": ", textSize), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The current user is shown with the localized "me" string; anyone else is shown by name, or
     * by numeric id when the name is null. The span covers the "@", the name and the trailing
     * space, and it stores the name argument rather than the displayed text, so for the current
     * user it carries whatever name was passed in.
     */
    public static CharSequence buildAtUserSpan(Context context, int userId, String name, int textSize) {
        StringBuilder stringBuilder = new StringBuilder("@");

        if (userId == MasterManager.getMasterId()) {
            stringBuilder.append(context.getString(R.string.chat_room_daodao_me));
        } else {
            name = name == null ? String.valueOf(userId) : name;
            stringBuilder.append(name);
        }
        stringBuilder.append(" ");

        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        spannableString.setSpan(new TextTagSpan(userId, name, textSize), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Reads only the bounds and returns the height as a percentage of the width, truncated: 1080
     * wide by 1920 high gives 177.
     */
    public static int getImageRatio(String imageFile) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile, opts);
        opts.inJustDecodeBounds = false;
        float ratio = (float) opts.outHeight / opts.outWidth;
        return (int) (ratio * 100);
    }

    /**
     * _leaveDT, _senderID, _exInfo and _mediaType are read with getInt or getString and throw
     * JSONException when missing; the other header fields fall back to defaults. _exInfo holds
     * JSON encoded as a string and is parsed separately. cacaheMsg is only passed on to
     * RoomUriData, while isMatch picks the table used to resolve quotes and enables the sensitive
     * text part.
     */
    public static Message parseMessage(JSONObject jsonObject, boolean cacaheMsg, boolean isMatch) throws JSONException {
        long smsID = JsonUtils.getLong(jsonObject, "_smsID");
        int leaveDT = jsonObject.getInt("_leaveDT");
        int senderID = jsonObject.getInt("_senderID");
        String senderName = jsonObject.optString("_senderName");
        JSONObject exInfo = new JSONObject(jsonObject.getString("_exInfo"));
        int smsType = jsonObject.optInt("_smsType");
        int mediaType = jsonObject.getInt("_mediaType");

        //关系变更消息的日志
        if (mediaType == 53) {
            int ioType = jsonObject.optInt("_ioType");
            String exInfoStr = jsonObject.optString("_exInfo");
            Logger2.info("LimitRelationMessage", "parse message userId=" + senderID + ", smsId=" + smsID + ", mediaType=" + mediaType + ", ioType=" + ioType + ", exInfo=" + exInfoStr);
        }

        long sendStaID = jsonObject.optLong("_sendStaID");
        Message message = new Message();
        message.setSmsId(smsID);
        // A new seq id is generated on every call, so parsing the same JSON twice gives two
        // messages with different seq ids.
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setLeaveDT(leaveDT);
        message.setUserId(senderID);
        message.setUserName(senderName);
        message.setMsgType(smsType);
        message.setMediaType(mediaType);
        message.setSendStaID(sendStaID);

        // The message type is set from smsType first and then overwritten with 0 for 101; it can
        // change again to 10001 below. The switch still reads the local smsType, not the
        // overwritten value.
        if (smsType == 101) {
            message.setMsgType(0);
        }

        // Chooses the data parts by media type. An unrecognised type falls to the default branch,
        // which stores a tips part of type 7 and rewrites the media type to 8, the same value the
        // plain tips case uses.
        switch (mediaType) {
            case 0:
                if (smsType == 11) {
                    PrivilegeNewData privilegeNewData = new PrivilegeNewData();
                    privilegeNewData.setPrivilegeType(exInfo.getInt("s_prvlg_type"));
                    privilegeNewData.setDescription(jsonObject.getString("_smsContent"));
                    privilegeNewData.setData(exInfo.getString("s_prvlg_data"));
                    message.addData(privilegeNewData);
                } else {
                    // When "ri" is present, the localized room-invite text replaces _smsContent,
                    // and a RoomUriData part is added further down.
                    if (exInfo.has("ri")) {
                        TextData textData = new TextData(AppContext.getApplication().getString(R.string.vst_string_join_room_invite_introduce));
                        fillExtraObjects(exInfo, textData);
                        message.addData(textData);
                    } else {
                        TextData textData = new TextData(jsonObject.getString("_smsContent"));
                        fillExtraObjects(exInfo, textData);
                        message.addData(textData);
                    }
                    //兼容敏感词消息
                    if (isMatch && jsonObject.getInt("_hasSensitive") == 1) {
                        String original = jsonObject.optString("_original");
                        message.addData(new SensitiveData(original));
                    }
                    // A "tid" entry, like "mid" below, switches the message type to 10001 and
                    // requires "addr", which is read with getString.
                    if (exInfo.has("tid")) {
                        message.setMsgType(10001);
                        ActionData actionData = new ActionData();
                        actionData.setTid(exInfo.getInt("tid"));
                        actionData.setTitle(exInfo.optString("sn"));
                        actionData.setTargetUrl(exInfo.getString("addr"));
                        actionData.setHighlight(exInfo.optString("highlight"));
                        message.addData(actionData);
                    }
                    if (exInfo.has("ri")) {
                        RoomUriData roomUriData = new RoomUriData();
                        roomUriData.setRoomId(exInfo.optInt("ri"));
                        roomUriData.setRoomType(exInfo.optInt("rt"));
                        roomUriData.setCacaheMsg(cacaheMsg);
                        message.addData(roomUriData);
                    }
                    if (exInfo.has("slc")) {
                        ShareLinkData shareLinkData = new ShareLinkData();
                        shareLinkData.setTitle(exInfo.optString("slt"));
                        shareLinkData.setContent(exInfo.optString("slc"));
                        shareLinkData.setUrl(exInfo.optString("slu"));
                        shareLinkData.setShareImageUrl(exInfo.optString("surl"));
                        message.addData(shareLinkData);
                    }
                    // 勋章
                    if (exInfo.has("mid")) {
                        message.setMsgType(10001);
                        MedalRecvData medalRecvData = new MedalRecvData();
                        medalRecvData.setMedalId(exInfo.getInt("mid"));
                        medalRecvData.setMedalState(exInfo.getInt("ms"));
                        message.addData(medalRecvData);
                    }

                    // Quotes are resolved only when _quoteUserId is absent or 0, since optInt
                    // turns a missing value into 0. The quoted message is looked up in the local
                    // match or message table by its sms id.
                    if (exInfo.has("_csid")) {
                        long mQuoteSmsId = exInfo.optLong("_csid");
                        int mQuoteUid = exInfo.optInt("_quoteUserId");

                        if (mQuoteUid == 0) {
                            Message msg = null;
                            if (isMatch) {
                                MatchMessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MatchMessageTable.class);
                                // A table that cannot be obtained is handled the same way as a
                                // message that is not found.
                                if (table != null) {
                                    msg = table.findMessageBySmsId(mQuoteSmsId);
                                }
                            } else {
                                MessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
                                if (table != null) {
                                    msg = table.getMessageBySmsId(mQuoteSmsId);
                                }
                            }
                            QuoteMessageData data = null;
                            if (msg != null) {
                                data = new QuoteMessageData(mQuoteSmsId, msg);
                            } else {
                                // the quoted message is not found locally
                                data = new QuoteMessageData(mQuoteSmsId, message);
                                // On a miss the quote data wraps this message itself with quote
                                // type -2 rather than leaving the quote out.
                                data.setQuoteType(-2);
                            }
                            message.addData(data);
                        }
                    }
                }
                break;

            case 1: {
                // Voice messages carry an optional caption that is added only when it is
                // non-blank; the file name, web path and duration are all required.
                String mContent = jsonObject.optString("_smsContent");
                if (!TextUtils.isEmpty(mContent) && !TextUtils.isEmpty(mContent.trim())) {
                    message.addData(new TextData(mContent));
                }
                VoiceAttachmentData data = new VoiceAttachmentData();
                data.setFileName(exInfo.getString("f"));
                data.setWebPath(exInfo.getString("p"));
                data.setDuration(exInfo.getInt("t"));
                fillExtraObjects(exInfo, data);
                message.addData(data);
                break;
            }

            case 2: {
                // Plain pictures are built with 2 and media type 27 with 8; the constructor value
                // is passed through exactly as given.
                PictureAttachmentData pictureData = new PictureAttachmentData(2);
                pictureData.setFileName(exInfo.getString("f"));
                pictureData.setWebPath(exInfo.getString("p"));
                pictureData.setAspectRatio(exInfo.optInt("ar"));
                fillExtraObjects(exInfo, pictureData);
                message.addData(pictureData);
                break;
            }

            case 3: {
                LongTextAttachmentData longTextqdata = new LongTextAttachmentData();
                longTextqdata.setFileName(exInfo.getString("f"));
                longTextqdata.setWebPath(exInfo.getString("p"));
                longTextqdata.setShortText(jsonObject.getString("_smsContent"));

                fillExtraObjects(exInfo, longTextqdata);

                message.addData(longTextqdata);
                break;
            }

            case 4:
            // Media types 4 and 35 share one parser, and every field falls back to 0 when absent.
            case 35: {
                EmojiData emotionData = new EmojiData();
                emotionData.setEmojiPkgId(exInfo.optInt("p"));
                emotionData.setEmojiId(exInfo.optInt("f"));
                emotionData.setEmojiType(exInfo.optInt("st"));

                fillExtraObjects(exInfo, emotionData);

                message.addData(emotionData);
                break;
            }

            case 6: {
                // The file name, web path and video web path are required; the size, duration,
                // aspect ratio and video file name are optional.
                VideoAttachmentData vdata = new VideoAttachmentData();
                vdata.setAspectRatio(exInfo.optInt("ar"));
                vdata.setDuration(exInfo.optInt("dt"));
                vdata.setFileName(exInfo.getString("fn"));
                vdata.setWebPath(exInfo.getString("wp"));

                vdata.setVideoFileSize(exInfo.optLong("v_fs"));
                vdata.setVideoFileName(exInfo.optString("v_fn"));
                vdata.setVideoWebPath(exInfo.getString("v_wp"));

                fillExtraObjects(exInfo, vdata);

                message.addData(vdata);
                break;
            }

            case 8: {
                TipsData tipsData = new TipsData();
                tipsData.setText(jsonObject.getString("_smsContent"));
                tipsData.setTipsType(0);
                message.addData(tipsData);
                break;
            }

            // A picture followed by an optional title text with ID 1, an optional body text with
            // ID 2, zero or more article parts and an optional action part. The title is shown
            // when "sn_show" is absent or equals 1, so a value of 0 hides it.
            case 11: {
                PictureAttachmentData pictureData = new PictureAttachmentData(2);
                pictureData.setFileName(exInfo.getString("f"));
                pictureData.setWebPath(exInfo.getString("p"));
                pictureData.setAspectRatio(exInfo.optInt("ar"));
                message.addData(pictureData);
                if (exInfo.has("sn") && (exInfo.has("sn_show") && exInfo.getInt("sn_show") == 1 || !exInfo.has("sn_show"))) {
                    MessageData snData = new TextData(exInfo.getString("sn"));
                    snData.setID(1);
                    message.addData(snData);
                }
                if (jsonObject.has("_smsContent")) {
                    MessageData contentData = new TextData(jsonObject.getString("_smsContent"));
                    contentData.setID(2);
                    message.addData(contentData);
                }
                if (exInfo.has("other_list")) {
                    JSONArray otherList = exInfo.getJSONArray("other_list");
                    for (int i = 0; i < otherList.length(); i++) {
                        JSONObject item = otherList.getJSONObject(i);
                        ArticleData articleData = new ArticleData();
                        ActionData articleAction = new ActionData();
                        // An article with no "tid" gets action tid 4.
                        articleAction.setTid(item.optInt("tid", 4));
                        articleAction.setTargetUrl(item.optString("url"));
                        articleAction.setTitle(item.optString("title"));
                        articleData.setActionData(articleAction);
                        articleData.setContent(item.optString("c"));
                        articleData.setThumbWebPath(item.optString("p"));
                        articleData.setThumbFileName(item.optString("f"));
                        message.addData(articleData);
                    }
                }
                if (exInfo.has("tid")) {
                    ActionData actionData = new ActionData();
                    actionData.setTid(exInfo.getInt("tid"));
                    actionData.setTitle(exInfo.optString("sn"));
                    actionData.setTargetUrl(exInfo.getString("addr"));
                    message.addData(actionData);
                }
                break;
            }

            case 15: {
                //配对娱乐游戏
                MatchGameData matchGameData = new MatchGameData();
                matchGameData.setUserId(exInfo.getInt("pid"));
                matchGameData.setText(jsonObject.getString("_smsContent"));
                message.addData(matchGameData);
                break;
            }

            case 16: {
                ShareMomentData shareMomentData = new ShareMomentData();
                shareMomentData.setUserId(exInfo.getInt("uid"));
                shareMomentData.setMomentId(exInfo.getString("tid"));
                shareMomentData.setImage(exInfo.getString("i"));
                shareMomentData.setType(exInfo.getInt("t"));
                shareMomentData.setContent(jsonObject.getString("_smsContent"));
                message.addData(shareMomentData);
                break;
            }

            // Stores the revoked sms id and its leave time, plus a tips part of type 10 for the
            // notice.
            case 17: {
                RevokeData revokeData = new RevokeData();
                revokeData.setLeaveDT(exInfo.getInt("ldt"));
                revokeData.setRevokeSmsID(JsonUtils.getLong(exInfo, "sid"));
                message.addData(revokeData);
                message.addData(new TipsData(10));
                break;
            }

            case 18: {
                GiftChatData giftData = new GiftChatData();
                giftData.setGiverId(exInfo.getInt("ggid"));
                giftData.setGiverName(exInfo.getString("ggn"));
                giftData.setReceiverId(exInfo.getInt("grid"));
                giftData.setReceiveName(exInfo.getString("grn"));
                giftData.setProductId(exInfo.getInt("pid"));
                giftData.setProductCnt(exInfo.getInt("pcnt"));
                giftData.setProductType(exInfo.optInt("pt"));
                giftData.setItemId(exInfo.optInt("iid"));
                giftData.setItemSubId(exInfo.optInt("isid"));
                giftData.setGiveModule(exInfo.optInt("give_module"));
                fillExtraObjects(exInfo, giftData);
                message.addData(giftData);
                break;
            }

            // Types 19 and 23 add room data only when "ri" is present; without it the message
            // carries no data part from this switch.
            case 19:
            case 23:
                if (exInfo.has("ri")) {
                    RoomUriData roomUriData = new RoomUriData();
                    roomUriData.setRoomId(exInfo.optInt("ri"));
                    roomUriData.setPcmsAddr(JsonUtils.getAddress(exInfo, "pi"));
                    roomUriData.setPcmsPort(exInfo.optInt("pp"));
                    roomUriData.setRoomType(exInfo.optInt("rt"));
                    roomUriData.setCacaheMsg(cacaheMsg);
                    message.addData(roomUriData);
                }
                break;

            case 25:
                if (exInfo.has("slc")) {
                    ShareLinkData shareLinkData = new ShareLinkData();
                    shareLinkData.setTitle(exInfo.optString("slt"));
                    shareLinkData.setContent(exInfo.optString("slc"));
                    shareLinkData.setUrl(exInfo.optString("slu"));
                    shareLinkData.setShareImageUrl(exInfo.optString("surl"));
                    message.addData(shareLinkData);
                }
                break;

            // Types 26 and 34 share one ornament part, with each field defaulting to 0.
            case 26:
            case 34: {
                int ornamentId = exInfo.optInt("ornamentId");
                int ornamentType = exInfo.optInt("ornamentType");
                int duration = exInfo.optInt("duration");
                message.addData(new OrnamentGiftMessageData(ornamentType, ornamentId, duration));
                break;
            }

            case 27: {
                PictureAttachmentData pictureData = new PictureAttachmentData(8);
                pictureData.setFileName(exInfo.getString("f"));
                pictureData.setWebPath(exInfo.getString("p"));
                pictureData.setAspectRatio(exInfo.optInt("ar"));
                fillExtraObjects(exInfo, pictureData);
                message.addData(pictureData);
                break;
            }

            // Adds three parts in order: the moment push reference, a tips part with a yellow
            // highlight, and a plain text part with the same tips string. "uid" and "tid" are
            // required.
            case 28: {
                TextData textData3 = new TextData();
                textData3.setText(AppContext.getApplication().getString(R.string.moment_push_tips));
                TipsData tipsData = new TipsData();
                tipsData.setTipsType(0);
                tipsData.setText(AppContext.getApplication().getString(R.string.moment_push_tips));
                tipsData.setHighlightText(AppContext.getApplication().getString(R.string.vst_string_moment_push_tips_highlight));
                tipsData.setHighlightColor(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow));

                MomentPushData momentPushData = new MomentPushData();
                momentPushData.setUserId(exInfo.getInt("uid"));
                momentPushData.setMomentId(exInfo.getString("tid"));

                message.addData(momentPushData);
                message.addData(tipsData);
                message.addData(textData3);
                break;
            }

            case 29:
                message.addData(new ExpressionData(exInfo.optString("id"), exInfo.optInt("at"), exInfo.optInt("ar")));
                break;

            case 30: {
                PetDivinationData petDivinationData = new PetDivinationData();
                petDivinationData.setPetId(exInfo.getInt("pid"));
                petDivinationData.setPetType(exInfo.getInt("pt"));
                petDivinationData.setPetLevel(exInfo.getInt("pl"));
                message.addData(petDivinationData);
                break;
            }

            case 31: {
                String mContent = jsonObject.optString("_smsContent");
                if (!TextUtils.isEmpty(mContent) && !TextUtils.isEmpty(mContent.trim())) {
                    message.addData(new TextData(mContent));
                }
                VoiceMp3AttachmentData mp3Data = new VoiceMp3AttachmentData();
                mp3Data.setFileName(exInfo.getString("f"));
                mp3Data.setWebPath(exInfo.getString("p"));
                mp3Data.setDuration(exInfo.getInt("t"));
                fillExtraObjects(exInfo, mp3Data);
                message.addData(mp3Data);
                break;
            }

            case 40: {
                TopicInviteData topicInviteData = new TopicInviteData();
                topicInviteData.setTopicId(exInfo.optInt("topic_id"));
                topicInviteData.setAvatar(exInfo.optString("av"));
                topicInviteData.setTopicName(exInfo.optString("topic_name"));
                message.addData(topicInviteData);
                break;
            }

            case 41:
                message.addData(new BestFriendInviteMessageData(exInfo.optLong("aid"), exInfo.optInt("pid"),
                        exInfo.optInt("pcnt"), exInfo.optInt("ft"), exInfo.optInt("tid"), exInfo.optInt("it")));
                break;

            case 43: {
                int uid = exInfo.optInt("uid");
                message.addData(new SendCardData(uid));
                break;
            }

            case 51: {
                //绑定用户名片
                BindUserBondCardData bindUserBondCardData = new BindUserBondCardData(
                        exInfo.optString("t"), exInfo.optString("na"),
                        exInfo.optString("nb"), exInfo.optInt("nid"));
                message.addData(bindUserBondCardData);
                break;
            }

            case 53: {
                // The parsed values are logged right after the part is built, to pair with the raw
                // log written before the switch.
                BestFriendLimitInviteMessageData bestFriendLimitInviteMessageData = new BestFriendLimitInviteMessageData(exInfo.optInt("lid"), exInfo.optInt("opType"));
                message.addData(bestFriendLimitInviteMessageData);
                Logger2.info("LimitRelationMessage", "parsed data lid=" + bestFriendLimitInviteMessageData.limitRelationID
                        + ", opType=" + bestFriendLimitInviteMessageData.opType + ", agreeFlag=" + bestFriendLimitInviteMessageData.agreeFlag);
                break;
            }

            // May throw NullPointerException when the box id is not cached, which stops the whole
            // parse.
            case 101:
                fillBlinkBoxData(exInfo, message);
                break;

            default: {
                TipsData tipsData1 = new TipsData();
                tipsData1.setTipsType(7);
                message.addData(tipsData1);
                message.setMediaType(8);
                break;
            }
        }

        // The optional parts below are appended after the switch for every media type, including
        // the default branch.
        if (exInfo.has("s_msg_bb")) {
            message.addData(new BubbleData(exInfo.getInt("s_msg_bb")));
        }

        if (exInfo.has("rd")) {
            message.addData(new ApprenticeReadData(41, exInfo.optInt("rd")));
        }

        if (exInfo.has("fm")) {
            message.addData(new FromModuleData(exInfo.optInt("fm", 0)));
        }

        // Expectation data is keyed on "exp_id"; its user id and text fall back to 0 and an empty
        // string.
        if (exInfo.has("exp_id")) {
            ExpectData expectData = new ExpectData(exInfo.optInt("exp_uid", 0), exInfo.optLong("exp_id", 0), exInfo.optString("exp_c", ""));
            message.addData(expectData);
        }

        if (exInfo.has("cep_i")) {
            message.addData(new ChatExpectPagerData(exInfo.optString("cep_c"), exInfo.optLong("cep_i"), false));
        }

        // The mark part is gated on "ksl"; the other mark fields default to an empty string or 0.
        if (exInfo.has("ksl")) {
            MessageMarkData markData = new MessageMarkData();
            markData.setKsc(exInfo.optString("ksc"));
            markData.setKsl(exInfo.optInt("ksl"));
            markData.setKspid(exInfo.optInt("kspid"));
            markData.setKspl(exInfo.optInt("kspl"));
            message.addData(markData);
        }

        // "ring" is read with getInt, so a value that is not an integer throws JSONException.
        if (exInfo.has("ring")) {
            RingData ringData = new RingData();
            ringData.setRingType(exInfo.getInt("ring"));
            message.addData(ringData);
        }

        if (exInfo.has("ksl")) {
            MessageMarkData markData = new MessageMarkData();
            markData.setKsc(exInfo.optString("ksc"));
            markData.setKspid(exInfo.optInt("kspid"));
            markData.setKspl(exInfo.optInt("kspl"));
            markData.setKsl(exInfo.optInt("ksl"));
            message.addData(markData);
        }

        return message;
    }

    /**
     * Converts seconds to milliseconds before formatting, so 90 becomes 90000; the output depends
     * only on the timestamp.
     */
    public static String formatTime(Context context, long seconds) {
        long ms = seconds * 1000L;
        return TimeTextFormatter.forFull().formatTimestamp(ms);
    }

    /**
     * Applies the shared message text style through StringCompanion.
     */
    public static void applyMessageStyle(TextView textView) {
        StringCompanion.applyStyle(textView);
    }

    /**
     * Same styling as applyMessageStyle, with gesture handling from the given holder attached.
     */
    public static void applyMessageStyleWithListener(TextView textView, GestureHolder gestureHolder) {
        StringCompanion.applyStyleWithListener(textView, gestureHolder);
    }
}
