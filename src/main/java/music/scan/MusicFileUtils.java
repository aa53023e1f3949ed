/*
 * Turns audio files into Music entries, either from a list of Files or from the system media
 * store. Both sources treat a file as audio purely by extension through isAudioFile. Names come
 * from the file name with a tag stripped by MusicListUtils, and the artist comes from the file's
 * embedded metadata or from the media store's artist column.
 */
package music.scan;

import app.context.FileUtils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Audio.Media;
import android.text.TextUtils;

import chatroom.music.MusicListUtils;

import common.audio.AudioHelper;
import common.music.model.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MusicFileUtils {

    /**
     * Fixed candidate folders under the external storage root, computed once when the class loads.
     */
    public static final String[] musicDirectories = new String[]{
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Baidu_music/download",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/xiami",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ttpod/song",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/DUOMI/down",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/qqmusic/song",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/kgmusic/download",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/KuwoMusic/music",

            Environment.getExternalStorageDirectory().getAbsolutePath() + "/music",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Music",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/netease/cloudmusic/Music",

    };

    /**
     * Entries are built in file order, then artists are filled and the list is sorted by pinyin,
     * so the returned order does not follow the input.
     */
    public static List toMusicList(List files) {
        List musicList = new ArrayList();
        for (int i = 0; i < files.size(); i++) {
            Music music = new Music();
            music.setPath(((File) files.get(i)).getPath());
            music.setName(MusicListUtils.stripTag(FileUtils.getFileName(((File) files.get(i)).getPath())));
            musicList.add(music);
        }
        fillMusicTags(musicList);
        MusicListUtils.sortByPinyin(musicList);
        return musicList;
    }

    /**
     * Entries that already have both a name and an artist are skipped; the others get metadata
     * read from their file. A null list does nothing.
     */
    public static void fillMusicTags(List musicList) {
        if (musicList != null) {
            int[] keys = new int[]{MediaMetadataRetriever.METADATA_KEY_ARTIST, MediaMetadataRetriever.METADATA_KEY_TITLE,};
            int i = 0;
            while (i < musicList.size()) {
                Music music = (Music) musicList.get(i);
                if (TextUtils.isEmpty(music.getName()) || TextUtils.isEmpty(music.getArtist())) {
                    Map metaData = AudioHelper.extractMetadataMap(music.getPath(), keys);
                    // When extraction yields no map, the entry is left unchanged.
                    if (metaData != null) {
                        String arist = (String) metaData.get(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        // A missing artist, or the literal text "null", is stored as an empty
                        // string.
                        if (TextUtils.isEmpty(arist) || arist.equalsIgnoreCase("null")) arist = "";
                        // The name is rebuilt from the file name, not from metadata.
                        music.setName(MusicListUtils.stripTag(FileUtils.getFileName(music.getPath())));
                        music.setArtist(arist);
                    }
                }
                i++;
            }
        }
    }

    /**
     * Returns a fresh list, which is empty when the context is null or the query fails.
     */
    public static List queryMusic(Context context) {
        ArrayList musicList = new ArrayList();
        queryMediaStore(context, musicList, new HashSet());
        return musicList;
    }

    public static boolean isAudioFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            String suffix = path.toLowerCase();
            // Case-insensitive suffix match: "Song.MP3" is true and "song.ogg" false; a null or
            // empty path is false.
            String[] musicSuffix = new String[]{".mp3", ".flac", ".wma", ".aac", ".m4a"};
            for (int i = 0; i < musicSuffix.length; i++) {
                if (suffix.endsWith(musicSuffix[i]))
                    return true;
            }
        }
        return false;
    }

    public static void queryMediaStore(Context context, List musicList, Set pathSet) {
        if (context != null) {
            Uri uri = Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{Media._ID, Media.TITLE, Media.ARTIST, Media.DATA, Media.DURATION};
            try {
                // Entries are added in the media store's default sort order.
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, Media.DEFAULT_SORT_ORDER);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            int position = cursor.getColumnIndex(Media.DATA);
                            String path = cursor.getString(position);
                            if (!TextUtils.isEmpty(path) && isAudioFile(path)) {
                                String duration = cursor.getString(cursor.getColumnIndex(Media.DURATION));
                                // A missing or non-numeric duration stays 0 and counts as unknown.
                                int ms = 0;
                                try {
                                    if (!TextUtils.isEmpty(duration)) {
                                        ms = Integer.valueOf(duration).intValue();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // skip clips shorter than 30 seconds
                                if (ms <= 0 || ms >= 30000) {
                                    // Reached for an unknown duration or at least 30000 ms: 29999
                                    // is dropped, while 30000 and unparsable values are kept.
                                    Music music = new Music();
                                    music.setName(MusicListUtils.stripTag(FileUtils.getFileName(path)));
                                    music.setArtist(cursor.getString(cursor.getColumnIndex(Media.ARTIST)));
                                    music.setPath(path);
                                    musicList.add(music);
                                }
                            }
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        // On failure the cursor is still closed; a close error is attached as
                        // suppressed so the original propagates to the outer catch, which prints
                        // it, and entries already added stay in the list.
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                } else if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
