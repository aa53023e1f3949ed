/*
 * Builds absolute file-system paths for everything the app stores, and passes the folders on the
 * way through FileUtils.ensureDirExist before a path is handed out. Paths start from one of a few
 * roots: appDir for shared resources, userDir or masterDir for one user's folder, getCacheRoot,
 * and the public Pictures and Movies folders. Helpers build on each other, so each call walks down
 * from its root again. Paths under masterDir read MasterManager.getMasterId() on every call, so
 * they follow whichever user is current at that moment. The class holds no fields, so no state is
 * kept between calls.
 */
package app.analytics;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.context.AppContext;
import app.context.FileUtils;
import app.image.DynamicEmojiManager;
import app.emoji2.TransferTask;

import cn.velmeria.common.torvedor.Constants;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.MediaUtil;

import message.model.DynamicEmoji;

import java.io.File;
import java.util.Locale;

/**
 * Where the app keeps its files. Everything lives under the app's external files dir (the internal
 * files dir when shared storage is missing): shared resources directly below it, the current
 * user's files below userDir(masterId). Methods named ...Dir create their directory; methods named
 * ...Path or ...File create the directory the file goes into.
 */
public abstract class CachePaths {

    // ---------- roots ----------

    public static String appDir() {
        // Each call runs ensureDirExist again, so a root deleted while the app runs comes back on
        // the next path request. Most other paths in the class are built on this string.
        return FileUtils.ensureDirExist(AppContext.getExternalFilesDirPath());
    }

    /**
     * Root of the image caches (Fresco): the external cache dir, else the internal one.
     */
    public static String getCacheRoot() {
        Context context = AppContext.getApplication();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir gives null when shared storage is not mounted, hence the fallback to
        // the internal cache dir; dir is not null past this point.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return FileUtils.ensureDirExist(dir.getAbsolutePath());
    }

    /**
     * name may hold several segments. For example "logs/run" gives appDir + "/logs/run", and that
     * whole path goes through ensureDirExist.
     */
    private static String appSubDir(String name) {
        return FileUtils.ensureDirExist(appDir() + "/" + name);
    }

    /**
     * A file in the given directory, which is created when missing.
     */
    private static String fileIn(String dir, String name) {
        // Only the directory goes through ensureDirExist; the file itself is left to the caller.
        // For example dir ".../gift/monster" and name "a.mp4" give ".../gift/monster/a.mp4".
        return FileUtils.ensureDirExist(dir) + "/" + name;
    }

    /**
     * The numeric user id is the folder name, so user 1001 gets appDir + "/1001" and different
     * users get different folders.
     */
    public static String userDir(int userId) {
        return FileUtils.ensureDirExist(appDir() + "/" + userId);
    }

    /**
     * A directory of the current user; subPath starts with "/".
     */
    public static String masterDir(String subPath) {
        // The master id is read on every call, so these paths change when the signed-in user
        // changes. For example id 1001 and subPath "/chat/voice" give appDir + "/1001/chat/voice".
        // A subPath without the leading slash would be glued to the id, as in "/1001chat".
        return FileUtils.ensureDirExist(userDir(MasterManager.getMasterId()) + subPath);
    }

    public static String splashDir() {
        return appSubDir("splash");
    }

    public static String tempDir() {
        return appSubDir("temp");
    }

    public static String getTempDir() {
        return tempDir();
    }

    public static String tempSubPath(String name) {
        return FileUtils.ensureDirExist(tempDir() + "/" + name);
    }

    /**
     * Same as tempSubPath, so name becomes a folder under temp, not a file.
     */
    public static String getDirPath(String name) {
        return tempSubPath(name);
    }

    public static String envDir() {
        return appSubDir("env");
    }

    public static String htmlDir() {
        return appSubDir("html");
    }

    public static String mmkvDir() {
        return appSubDir("mmkv");
    }

    public static String imageDir() {
        // The trailing slash lets callers append a file name directly, as in imageDir() + "a.jpg".
        return appSubDir("images") + "/";
    }

    public static String configTablePath(String name) {
        // CONFIG_TABLE_DIR is concatenated with no separator, so it must begin with "/" for the
        // table folder to sit under appDir.
        return fileIn(appDir() + Constants.Dir.CONFIG_TABLE_DIR, name);
    }

    public static String localizedJsonPath(String configType) {
        // configType "gift" gives appDir + "/localized/gift.json".
        return fileIn(appDir() + "/localized", configType + ".json");
    }

    /**
     * Deletes the scratch files: the temp dir and the image dir.
     */
    public static void clearCaches() {
        // tempDir and imageDir pass their folders through ensureDirExist before the delete, so the
        // call also works when the folders are already gone.
        FileUtils.deleteDir(tempDir());
        FileUtils.deleteDir(imageDir());
    }

    public static long availableSpace(String path) {
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat. That case reports
            // 0 bytes, so callers see it as no free space.
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static long getAvailableSpace() {
        return availableSpace(appDir());
    }

    // ---------- logs ----------

    public static String logsDir() {
        return appSubDir("logs");
    }

    public static String runLogsDir() {
        return appSubDir("logs/run");
    }

    public static String toolsDir() {
        return appSubDir("logs/tools");
    }

    public static String oomDir() {
        return appSubDir("logs/oom");
    }

    public static String logCacheDir() {
        return appSubDir("logs/upload");
    }

    public static String videoLogFile() {
        return fileIn(logsDir(), "video.log");
    }

    public static String getVideoLogFile() {
        return videoLogFile();
    }

    // ---------- the current user's chat files ----------

    private static String chatFile(String kind, int userId, String fileName) {
        // Files are split by kind and by chat partner. For example kind "pics", user 42 and
        // "a.jpg" give masterDir + "/chat/pics/42/a.jpg".
        return masterDir("/chat/" + kind + "/" + userId) + "/" + fileName;
    }

    public static String chatPicPath(int userId, String fileName) {
        return chatFile("pics", userId, fileName);
    }

    public static String chatPicThumbPath(int userId, String fileName) {
        // The thumbnail sits beside the picture with "_thumb" appended, as in "a.jpg_thumb", so
        // picture and thumbnail share one folder.
        return chatPicPath(userId, fileName) + "_thumb";
    }

    public static String chatVoicePath(int userId, String fileName) {
        return chatFile("voice", userId, fileName);
    }

    public static String chatTextPath(int userId, String fileName) {
        return chatFile("text", userId, fileName);
    }

    public static String chatVideoPath(int userId, String fileName) {
        return chatFile("video", userId, fileName);
    }

    public static String chatVideoThumbFile(int userId, String fileName) {
        // Video thumbnails go into the pics folder, not the video folder. User 42 and "v.mp4" give
        // ".../chat/pics/42/v.mp4_video"; the suffix keeps a thumbnail apart from a picture of the
        // same name.
        return chatFile("pics", userId, fileName) + "_video";
    }

    public static String chatVideoThumbPath(int userId, String fileName) {
        return chatVideoThumbFile(userId, fileName);
    }

    /**
     * A voice message the user records.
     */
    public static String chatVoiceFilePath(String fileName) {
        // Unlike chatVoicePath, no partner id is in the path, so every recording of the current
        // user goes into one chat/voice folder.
        return masterDir("/chat/voice") + "/" + fileName;
    }

    public static String chatBackgroundDir() {
        // Ends in "/" so chatBackgroundPath can append a file name directly.
        return masterDir("/chat/background") + "/";
    }

    public static String chatBackgroundPath(String fileName) {
        return chatBackgroundDir() + fileName;
    }

    public static String chatBackgroundCacheDir() {
        // Nested inside chat/background, and likewise ends in "/" for direct appending.
        return masterDir("/chat/background/cache") + "/";
    }

    public static String chatSceneDir() {
        return masterDir("/chat/scene");
    }

    public static String getScenePath(String name) {
        return chatSceneDir() + "/" + name;
    }

    public static String groupPicFile(int groupId, String fileName) {
        return masterDir("/group/pics/" + groupId) + "/" + fileName;
    }

    public static String groupVideoPath(int groupId, String fileName) {
        return masterDir("/group/video/" + groupId) + "/" + fileName;
    }

    public static String groupVideoThumbPath(int groupId, String fileName) {
        // Like chatVideoThumbFile, the thumbnail goes into the group pics folder with "_video"
        // appended. Group 9 and "v.mp4" give ".../group/pics/9/v.mp4_video".
        return groupPicFile(groupId, fileName) + "_video";
    }

    public static String groupVoiceDir() {
        return masterDir("/group/voice");
    }

    public static String groupVoicePath(String fileName) {
        return groupVoiceDir() + "/" + fileName;
    }

    public static String daodaoPicsDir() {
        return masterDir("/chatroom/daodao/pics");
    }

    public static String daodaoTextDir() {
        return masterDir("/chatroom/daodao/text");
    }

    public static String zalviRaVoicePath(String fileName) {
        return masterDir("/zalvira/voice") + "/" + fileName;
    }

    public static String zalviRaTextPath(String fileName) {
        return masterDir("/zalvira/text") + "/" + fileName;
    }

    public static String voiceFriendApplyDir() {
        return masterDir("/friend/voice");
    }

    // ---------- snapshots ----------

    public static String chatroomSnapshotDir() {
        return masterDir("/snapshot/chatroom");
    }

    public static String singleMatchSnapshotDir() {
        return masterDir("/snapshot/singlematch");
    }

    public static String cpHouseSnapshotDir() {
        return masterDir("/snapshot/cphouse");
    }

    public static String snapshotHighTimeDir() {
        // The constant is used as masterDir's subPath, so it must begin with "/" like the literal
        // subPaths above.
        return masterDir(Constants.Dir.SAVED_HIGH_TIME_SNAPSHOT);
    }

    public static String loveLetterSnapshotDir() {
        return masterDir(Constants.Dir.SAVED_LOVELETTER_SNAPSHOP);
    }

    // ---------- pictures picked or cropped for upload (each is one file) ----------

    private static String uploadFile(String name) {
        // masterDir ensures /upload and name is returned as a file in it. Each method below
        // therefore yields one fixed file, such as masterDir + "/upload/avatar", shared by every
        // pick of that kind.
        return masterDir("/upload") + "/" + name;
    }

    public static String uploadAvatarDir() {
        return uploadFile("avatar");
    }

    public static String uploadBackgroundDir() {
        return uploadFile("background");
    }

    public static String uploadTopicAvatarDir() {
        return uploadFile("topic_avatar");
    }

    public static String uploadGroupAvatarDir() {
        return uploadFile("group_avatar");
    }

    public static String uploadFamilyAvatarDir() {
        return uploadFile("family_avatar");
    }

    public static String uploadFamilyBgDir() {
        return uploadFile("family_background");
    }

    public static String coupleDetailsBgPath() {
        return uploadFile("couple_background");
    }

    public static String accompanyBgDir() {
        return uploadFile("accompany_background");
    }

    public static String singleMatchBgDir() {
        return uploadFile("single_match_background");
    }

    public static String cropPhotoPath() {
        return uploadFile("crop_photo");
    }

    public static String getPhotoCacheDir() {
        return masterDir("/photo");
    }

    public static String cameraDir() {
        return masterDir("/camera");
    }

    public static String photosDir() {
        return masterDir("/photos");
    }

    /**
     * Pictures the user saves go to the shared Pictures folder.
     */
    public static String getSaveImageDir() {
        // getExternalStoragePublicDirectory gives the device's shared Pictures folder rather than
        // app storage, and MediaUtil.LEMO_PATH is the subfolder inside it.
        return FileUtils.ensureDirExist(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/" + MediaUtil.LEMO_PATH);
    }

    public static String getSaveVideoDir() {
        // Same as getSaveImageDir, but for the shared Movies folder.
        return FileUtils.ensureDirExist(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                .getAbsolutePath() + "/" + MediaUtil.LEMO_PATH);
    }

    public static String accuseDir() {
        return masterDir("/accuse");
    }

    // ---------- moments ----------

    public static String momentDir() {
        return masterDir("/moment");
    }

    public static String momentImageDir() {
        // The trailing "/" lets callers append file names directly.
        return masterDir("/moment/image") + "/";
    }

    /**
     * The one picture a moment being written uses (camera output or a picked GIF's frame).
     */
    public static String momentImageCacheDir() {
        // The result is a file path: only moment/cache goes through ensureDirExist, and
        // "moment_image" is its single file name.
        return masterDir("/moment/cache") + "/moment_image";
    }

    public static String momentRecordDir() {
        return masterDir("/moment/record");
    }

    public static String momentVideoDir() {
        return masterDir("/moment/video");
    }

    public static String momentMusicDir() {
        // Unlike the other moment folders this one is under appDir, not masterDir, so it is shared
        // by all users.
        return appSubDir("moment_music");
    }

    public static String defaultAvatarPath() {
        // appDir is ensured but the PNG is not; the result is one fixed file at the root.
        return appDir() + "/moment_default_avatar.png";
    }

    public static String getShowOffVideoCachePath() {
        // Only show_off goes through ensureDirExist; "/video_cache" is appended after that call
        // and returned as is.
        return appSubDir("show_off") + "/video_cache";
    }

    public static String getVideoCacheDir() {
        return appSubDir("video_cache");
    }

    // ---------- chat room ----------

    public static String recordScreenPath(String fileName) {
        return fileIn(masterDir("/record"), fileName);
    }

    public static String videoFilePath(String fileName) {
        return fileIn(masterDir("/record/video"), fileName);
    }

    public static String roomCoverPath(String key) {
        // key "abc" gives masterDir + "/record/cover/abc.jpg".
        return fileIn(masterDir("/record/cover"), key + ".jpg");
    }

    public static String getRecordCoverPath(String key) {
        return roomCoverPath(key);
    }

    public static String getRoomCoverPath(String key) {
        return roomCoverPath(key);
    }

    public static String roomOwnerVoiceDir() {
        // Lies under appDir, not masterDir, so owner voice files are shared by all users.
        return appSubDir("chatroom/owner_voice");
    }

    public static String chatroomExpressionDir() {
        return appSubDir("chatroom/expression");
    }

    public static String chatroomExpressionItemDir(int expressionId) {
        // Each expression gets its own folder named by its id. Id 15 gives
        // ".../chatroom/expression/15", which holds config.json, preview.json and the other files
        // below.
        return FileUtils.ensureDirExist(chatroomExpressionDir() + "/" + expressionId);
    }

    public static String chatroomConfigPath(int expressionId) {
        return chatroomExpressionItemDir(expressionId) + "/config.json";
    }

    public static String chatroomPreviewPath(int expressionId) {
        return chatroomExpressionItemDir(expressionId) + "/preview.json";
    }

    public static boolean isFileCached(int expressionId, String fileName) {
        // The item folder goes through ensureDirExist before the check. The result is true only
        // when that exact file exists.
        return FileUtils.isFileExists(chatroomExpressionItemDir(expressionId) + "/" + fileName);
    }

    public static String chatroomActionExpressionDir() {
        return appSubDir("chatroom/action_expression");
    }

    public static String magicDir() {
        return appSubDir("chatroom/magic");
    }

    public static String magicItemDir(int magicId) {
        return FileUtils.ensureDirExist(magicDir() + "/" + magicId);
    }

    public static boolean isRoleFileCached(int magicId, String fileName) {
        // Same check as isFileCached, but in the magic folder. Magic 3 and "role.png" test
        // ".../chatroom/magic/3/role.png".
        return FileUtils.isFileExists(magicItemDir(magicId) + "/" + fileName);
    }

    /**
     * The config.json of a magic item.
     */
    public static String matchGameConfigPath(int magicId) {
        return magicItemDir(magicId) + "/config.json";
    }

    public static String chatroomSkinDir(String resMd5) {
        // appSubDir ensures chatroom/skin. The resMd5 folder is appended after that call and
        // returned as is, giving one folder per md5 value.
        return appSubDir("chatroom/skin") + "/" + resMd5;
    }

    public static String getChatRoomSkinDir(String resMd5) {
        return chatroomSkinDir(resMd5);
    }

    public static String roomBgSvgaPath(int roomBgId, String size) {
        // Id and size select the file: background 5 at size "large" gives
        // ".../chatroom/background/5_large.svga".
        return fileIn(appDir() + "/chatroom/background", roomBgId + "_" + size + ".svga");
    }

    public static String roomBgThemeSvgaPath(String fileName, String size) {
        return fileIn(appDir() + "/chatroom/background/theme", fileName + "_" + size + ".svga");
    }

    public static String chatRoomDecorationDir() {
        return appSubDir("chatroom/decoration");
    }

    public static String chatRoomDecorationPath(int ornamentId, String mp4Timestamp) {
        // The timestamp is part of the name, so ornament 8 with "100" and with "200" gives two
        // files, "8_100.mp4" and "8_200.mp4".
        return chatRoomDecorationDir() + "/" + ornamentId + "_" + mp4Timestamp + ".mp4";
    }

    public static String chatRoomMonutsSvgaDir() {
        return appSubDir("chatroom/mounts/svga");
    }

    public static String chatRoomMonutsSvgaPath(int ornamentId) {
        // One SVGA per ornament id with no timestamp in the name, as in ".../mounts/svga/8.svga".
        return chatRoomMonutsSvgaDir() + "/" + ornamentId + ".svga";
    }

    public static String chatRoomMonutsMp4Dir() {
        return appSubDir("chatroom/mounts/mp4");
    }

    public static String chatRoomMonutsMp4Path(int ornamentId, String mp4Timestamp) {
        return chatRoomMonutsMp4Dir() + "/" + ornamentId + "_" + mp4Timestamp + ".mp4";
    }

    public static String enterRoomSePicsDir() {
        return appSubDir("chatroom/enter_effect/pics");
    }

    public static String dynamicSpecialDir() {
        return appSubDir("chatroom/enter_effect/dynamic");
    }

    public static String dynamicSpecialThemeDir() {
        return appSubDir("chatroom/enter_effect/theme");
    }

    public static String flickerDir() {
        return appSubDir("chatroom/flicker");
    }

    public static String funMusicResDir() {
        return appSubDir("chatroom/fun_music");
    }

    public static String gameRoomDir() {
        return appSubDir("chatroom/game_room");
    }

    public static String gameBoxVideoDir() {
        return appSubDir("chatroom/game_box");
    }

    public static String redEnvelopCoverSvgaDir() {
        return appSubDir("chatroom/red_envelop");
    }

    public static String transferAnimationSvgaPath(String attachPath) {
        // Slashes in attachPath become underscores, so the whole path maps to one file name.
        // "a/b/c.svga" gives ".../chatroom/transfer/a_b_c.svga", and only the transfer folder has
        // to exist.
        return fileIn(appDir() + "/chatroom/transfer", attachPath.replace('/', '_'));
    }

    /**
     * SVGA files the app ships in assets/svga/, copied out to be played.
     */
    public static String elbeLiaSvgaPath(String fileName) {
        // fileName is used as given, so the asset's name becomes the name of the copied file.
        return fileIn(appDir() + "/svga", fileName);
    }

    public static String getSVGAPathByName(String fileName) {
        return elbeLiaSvgaPath(fileName);
    }

    public static String musicCacheDir() {
        return appSubDir("music");
    }

    // ---------- gifts ----------

    public static String giftSvgaDir() {
        return appSubDir("gift/svga");
    }

    public static String giftSvgaPath(int productId, long timestamp) {
        // productId 12 and timestamp 5 give ".../gift/svga/12_5.svga"; a changed timestamp gives a
        // new file name.
        return giftSvgaDir() + "/" + productId + "_" + timestamp + ".svga";
    }

    public static String getGiftSVGAById(int productId, long timestamp) {
        return giftSvgaPath(productId, timestamp);
    }

    public static String giftSvgaDollPath(int itemId, String svgaName) {
        // Doll files share the gift svga folder. The "doll_" prefix keeps them apart from product
        // files: item 4 and "x.svga" give "doll_4_x.svga".
        return giftSvgaDir() + "/doll_" + itemId + "_" + svgaName;
    }

    private static String giftMp4Dir() {
        return appSubDir("gift/mp4");
    }

    public static String getGiftMP4ById(int productId, long timestamp) {
        // Same naming as giftSvgaPath, but with ".mp4" in the gift/mp4 folder.
        return giftMp4Dir() + "/" + productId + "_" + timestamp + ".mp4";
    }

    public static String getDollMP4(int dollId, String videoFileName) {
        return giftMp4Dir() + "/doll_" + dollId + "_" + videoFileName;
    }

    public static String giftMp4FilePath(int dollId, String videoFileName) {
        return getDollMP4(dollId, videoFileName);
    }

    public static String giftSoundDir() {
        return appSubDir("gift/sound");
    }

    public static String giftSoundPath(int giftId) {
        // The gift id alone is the file name, with no extension.
        return giftSoundDir() + "/" + giftId;
    }

    public static String firstChargeRuleFile(String languageTag, String picType) {
        // languageTag "en" and picType "banner" give ".../gift/first_charge/en_banner", so there
        // is one file per language and picture type.
        return fileIn(appDir() + "/gift/first_charge", languageTag + "_" + picType);
    }

    public static String getFirstChargeRulePath(String languageTag, String picType) {
        return firstChargeRuleFile(languageTag, picType);
    }

    public static String monsterMp4Path(String fileName) {
        return fileIn(appDir() + "/gift/monster", fileName);
    }

    public static String getMonsterMP4ByFileName(String fileName) {
        return monsterMp4Path(fileName);
    }

    // ---------- ornaments, couples, pets ----------

    public static String getOrnamentDir() {
        return appSubDir("ornament");
    }

    public static String ornamentFlyDir() {
        return appSubDir("ornament/fly");
    }

    public static String ornamentAvatarPath(String key) {
        return fileIn(appDir() + "/ornament/avatar", key);
    }

    public static String homeEffectDir() {
        return appSubDir("ornament/home_effect");
    }

    public static String homeEffectPath(String fileName) {
        return homeEffectDir() + "/" + fileName;
    }

    public static String homeShowDir() {
        return appSubDir("ornament/home_show");
    }

    public static String themeSkinDir() {
        return appSubDir("ornament/theme_skin");
    }

    public static String bubblePicsDir() {
        return appSubDir("ornament/bubble/pics");
    }

    public static String bubbleAnimsDir() {
        return appSubDir("ornament/bubble/anims");
    }

    public static String zalvonorResDir() {
        return appSubDir("zalvonor");
    }

    public static String cpRingDir() {
        return appSubDir("couple/ring");
    }

    public static String cpRingPath(int privilegeId, int resourceType, String key) {
        // Three values make the name: privilege 3, type 2 and key "k" give
        // ".../couple/ring/3_2_k".
        return cpRingDir() + "/" + privilegeId + "_" + resourceType + "_" + key;
    }

    public static String cpHouseOrnamentPath(String key) {
        return fileIn(appDir() + "/couple/house", key);
    }

    public static String getPetCacheDir() {
        return appSubDir("pet");
    }

    public static String petAnimationDir() {
        return appSubDir("pet/animation");
    }

    public static String petAnimationPath(String fileName) {
        return petAnimationDir() + "/" + fileName;
    }

    public static String petFlirtDir() {
        return appSubDir("pet/flirt");
    }

    public static String petFlirtPath(String fileName) {
        return petFlirtDir() + "/" + fileName;
    }

    // ---------- emoji and stickers ----------

    public static String emojiDir() {
        return appSubDir("emoji");
    }

    /**
     * The url of a dynamic emoji that ships without a local file.
     */
    public static String dynamicEmojiPath(DynamicEmoji emoji) {
        // No local path is built. The string comes from DynamicEmojiManager.buildEmojiUrl with 0
        // as its second argument.
        return DynamicEmojiManager.buildEmojiUrl(emoji, 0);
    }

    public static String stickersDir() {
        return appSubDir("stickers");
    }

    public static String stickerDir(int pkgId) {
        // pkgId 7 gives ".../stickers/7", the folder holding that package's info.json, icon and
        // emoji files.
        return FileUtils.ensureDirExist(stickersDir() + "/" + pkgId);
    }

    public static String stickerInfoPath(int pkgId) {
        return stickerDir(pkgId) + "/info.json";
    }

    /**
     * The icon of a sticker package (entry 1 of the package).
     */
    public static String stickerPathForTask(TransferTask task) {
        // The task id is used as the package id, so the icon lands in the same folder as
        // stickerInfoPath for that id.
        return stickerDir(task.getTaskId()) + "/icon";
    }

    public static String getStickerIconPath(TransferTask task) {
        return stickerPathForTask(task);
    }

    /**
     * The emoji of a sticker package (entry 0 of the package).
     */
    public static String emojiPathForTask(TransferTask task) {
        // The file is named by task.getName() and sits next to the icon in the package folder.
        return stickerDir(task.getTaskId()) + "/" + task.getName();
    }

    // ---------- other features ----------

    public static String commonResourceDir() {
        return appSubDir("resource");
    }

    public static String getBeautyDir() {
        return appSubDir("beauty");
    }

    /**
     * The beauty bundle's resources, unzipped by ResourceManager into beauty/resources.
     */
    public static String beautyFilterDir() {
        // Only beauty goes through ensureDirExist; "/resources" is appended after that call.
        return getBeautyDir() + "/resources";
    }

    public static String getBeautyFilterDir() {
        return beautyFilterDir();
    }

    public static String getStarMatchVideoDir() {
        return appSubDir("match/start_matching");
    }

    public static String gameMatchingDir() {
        return appSubDir("match/game_matching");
    }

    public static String getFruitVoiceDir() {
        return appSubDir("fruit_voice");
    }

    public static String getMapFinderDir() {
        return appSubDir("map_finder");
    }

    public static String getMapFindPersonCacheDir() {
        return appSubDir("map_finder/person");
    }

    public static String operationActivityItemDir(int activityId) {
        // One folder per activity id, so activity 12 gives appDir + "/operation/12".
        return appSubDir("operation/" + activityId);
    }

    // ---------- match game ----------

    public static String matchGameResDir() {
        return appSubDir("match_game");
    }

    /**
     * A scene zip unzips into matchGameResDir as a folder named by the scene id.
     */
    private static String matchGameSceneDir(int sceneId) {
        // This path does not go through ensureDirExist, so asking for a scene path never creates
        // the scene folder. isMatchGameSceneReady relies on this when it checks whether a file
        // exists.
        return matchGameResDir() + "/" + sceneId;
    }

    public static String matchGameConfigFile(int version) {
        // version 3 gives ".../match_game/scenes_3.json", so there is one config file per version.
        return matchGameResDir() + "/scenes_" + version + ".json";
    }

    public static boolean isMatchGameConfigCached(int version) {
        return FileUtils.isFileExists(matchGameConfigFile(version));
    }

    /**
     * The scene config in the current language, or the plain config.json when the scene has none
     * for it.
     */
    public static String matchGameLocalizedConfigPath(int sceneId) {
        // Locale.getDefault().getLanguage() gives a code such as "en", so scene 7 first tries
        // ".../match_game/7/config_en.json". The language is read on each call, so a locale change
        // picks another file.
        String localized = matchGameSceneDir(sceneId) + "/config_" + Locale.getDefault().getLanguage() + ".json";
        // When the localized file is missing, the plain ".../7/config.json" is returned without
        // checking whether it exists.
        return FileUtils.isFileExists(localized) ? localized : matchGameSceneDir(sceneId) + "/config.json";
    }

    public static boolean isMatchGameSceneReady(int sceneId) {
        // True when either the localized or the plain config exists, since it tests whichever path
        // matchGameLocalizedConfigPath picked.
        return FileUtils.isFileExists(matchGameLocalizedConfigPath(sceneId));
    }

    public static String matchGameBackgroundPath(int sceneId) {
        return matchGameSceneDir(sceneId) + "/background.png";
    }

    public static String matchGameSpaceImagePath(int sceneId) {
        return matchGameSceneDir(sceneId) + "/background_space.png";
    }

    public static String matchGameAvatarPath(int sceneId, int roleId) {
        // Role images share the scene folder and are named by role id and pose. Scene 7 and role 2
        // give ".../7/role_2_avatar.png"; the three methods below follow the same pattern with
        // "_normal", "_like" and "_cry".
        return matchGameSceneDir(sceneId) + "/role_" + roleId + "_avatar.png";
    }

    /** The role standing normally. */
    public static String matchGameRolePath1(int sceneId, int roleId) {
        return matchGameSceneDir(sceneId) + "/role_" + roleId + "_normal.png";
    }

    /** The role liking. */
    public static String matchGameRolePath2(int sceneId, int roleId) {
        return matchGameSceneDir(sceneId) + "/role_" + roleId + "_like.png";
    }

    /** The role crying. */
    public static String matchGameRolePath3(int sceneId, int roleId) {
        return matchGameSceneDir(sceneId) + "/role_" + roleId + "_cry.png";
    }
}
