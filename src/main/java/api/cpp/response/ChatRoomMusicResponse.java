package api.cpp.response;

import chatroom.music.model.AddPlayMusicInfo;
import chatroom.music.model.DemandMusicInfo;
import chatroom.music.model.McMusicResult;
import chatroom.music.model.MusicListModel;
import chatroom.music.model.MusicShare;
import chatroom.music.model.PlayingMusic;
import chatroom.music.model.SysPlayList;
import chatroom.musiccomment.model.MusicCommentNotifyResult;
import chatroom.musiccomment.model.MusicMatchInfoResult;

import java.util.ArrayList;
import java.util.List;

import app.apiurl.GsonUtils;

import music.scan.MusicPathCache;

import app.zenlario.MusicCommentHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.playlist.MusicEventListener;
import app.playlist.MusicPlaylistListener;
import app.playlist.PlaylistManager;

/**
 * Static entry points that parse server JSON payloads and forward the results to one shared
 * listener. Every handler has the same signature, an int followed by the payload string, even when
 * the payload is ignored. Parse failures are printed and swallowed, so on bad input the listener
 * is simply not called.
 */
public class ChatRoomMusicResponse {
    private static MusicPlaylistListener sIChatRoomMusicResponse = new MusicEventListener();

    /**
     * Removes the cached path for one deleted music id. Failures are printed and do not propagate,
     * so the caller's loop continues.
     */
    private static void jsonToDemandDeletePlayMusic(JSONObject obj) {
        if (obj == null) {
            return;
        }
        try {
            MusicPathCache.removePath(obj.getLong("music_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if any required key is missing or has the wrong type, and callers drop null
     * entries.
     */
    private static AddPlayMusicInfo jsonToDemandGetMusicList(JSONObject obj, long j, int i) {
        if (obj == null) {
            return null;
        }
        try {
            AddPlayMusicInfo addPlayMusicInfo = new AddPlayMusicInfo();
            addPlayMusicInfo.setUserId(obj.getInt("play_id"));
            addPlayMusicInfo.setMusicId(obj.getLong("music_id"));
            addPlayMusicInfo.setMusicOrder(i);
            addPlayMusicInfo.setName(obj.getString("music_name"));
            // Every entry built from one response carries the same top music id. The order comes
            // from the caller.
            addPlayMusicInfo.setTopMusicId(j);
            return addPlayMusicInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null on any missing required key, and the caller skips that entry.
     */
    private static DemandMusicInfo jsonToDemandMusicInfo(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            DemandMusicInfo info = new DemandMusicInfo();
            // "_musicID" is read as an int here. Other handlers read the same key as a long or as
            // a String, so its type depends on the message.
            info.setUserId(obj.getInt("_userID"));
            info.setMusicId(obj.getInt("_musicID"));
            info.setMusicName(obj.getString("_musicName"));
            info.setArtist(obj.getString("_musicArtist"));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one reorder entry from the before and after positions. Any missing key makes it
     * return null, and the entry is dropped.
     */
    private static AddPlayMusicInfo jsonToMemberMusicListChange(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            AddPlayMusicInfo addPlayMusicInfo = new AddPlayMusicInfo();
            addPlayMusicInfo.setUserId(obj.getInt("play_id"));
            addPlayMusicInfo.setMusicId(obj.getLong("music_id"));
            addPlayMusicInfo.setName(obj.getString("music_name"));
            addPlayMusicInfo.setBeforeOrder(obj.getInt("before_order"));
            addPlayMusicInfo.setAfterOrder(obj.getInt("after_order"));
            return addPlayMusicInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void onGetMcsMusicPlaylist(int i, String str) {
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray("_playlist");
            List arrayList = new ArrayList();
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                // Missing ids default to 0 and a missing name to an empty string. A non-object
                // entry aborts the loop, and the listener then gets no list at all.
                arrayList.add(new SysPlayList(jSONObject.optLong("_mcsID"), jSONObject.optLong("_playlistID"), jSONObject.optString("_playlistName")));
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSysMusicListLoaded(i, arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onGetMusicShareList(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt("_seqID");
            int optInt2 = jSONObject.optInt("_listType");
            long optLong = jSONObject.optLong("_lasterSeqID");
            int optInt3 = jSONObject.optInt("_lasterRoomID");
            int optInt4 = jSONObject.optInt("_isEnd");
            MusicListModel musicListModel = new MusicListModel(optInt2);
            musicListModel.setLasterSeqId(optLong);
            musicListModel.setLasterRoomId(optInt3);
            // Only the value 1 marks the end. A missing key reads as 0, so the list is treated as
            // not finished.
            musicListModel.setEnd(optInt4 == 1);
            // A missing "_list" key throws, which skips the callback entirely, even though the
            // header fields above were read with defaults.
            JSONArray jSONArray = jSONObject.getJSONArray("_list");
            List arrayList = new ArrayList();
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                arrayList.add(new MusicShare(jSONObject2.optInt("_roomID"), jSONObject2.optString("_roomName"), jSONObject2.optString("_masterName"), jSONObject2.optString("_musicName", ""), jSONObject2.optInt("_playerID"), jSONObject2.optString("_playerName"), true, jSONObject2.optInt("_shareMusicCnt"), 0L));
            }
            musicListModel.getMusicList().addAll(arrayList);
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicListLoaded(i, optInt, musicListModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicBegin(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int i2 = jSONObject.getInt("_userID");
            // Both the current and the next track fields are required, so a payload without
            // next-track keys is dropped rather than delivered partly.
            String string = jSONObject.getString("_musicID");
            String string2 = jSONObject.getString("_musicName");
            String string3 = jSONObject.getString("_musicArtist");
            int i3 = jSONObject.getInt("_nextUserID");
            String string4 = jSONObject.getString("_nextMusicID");
            String string5 = jSONObject.getString("_nextMusicName");
            String string6 = jSONObject.getString("_nextMusicArtist");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicBegin2(i2, string, string2, string3, i3, string4, string5, string6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicComment(int i, String str) {
        // The comment result is parsed and forwarded only when the region check passes and the
        // first argument is zero. In every other case the payload is ignored.
        if (!MusicCommentHelper.INSTANCE.isOutOfRegion() && i == 0) {
            try {
                sIChatRoomMusicResponse.onMusicMatchInfo(GsonUtils.instance.getGson().fromJson(str, MusicMatchInfoResult.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onMemberMusicEnd(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int i2 = jSONObject.getInt("_userID");
            String string = jSONObject.getString("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicEnd2(i2, string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicListChange(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // "_isDelAll" is passed through unchanged. A missing key aborts the handler before the
            // list is read.
            int i2 = jSONObject.getInt("_isDelAll");
            List arrayList = new ArrayList();
            JSONArray jSONArray = jSONObject.getJSONArray("_list");
            if (jSONArray != null) {
                for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                    // Entries that fail to parse are left out, so the listener may receive fewer
                    // items than the payload held, or none.
                    AddPlayMusicInfo jsonToMemberMusicListChange = jsonToMemberMusicListChange(jSONArray.getJSONObject(i3));
                    if (jsonToMemberMusicListChange != null) {
                        arrayList.add(jsonToMemberMusicListChange);
                    }
                }
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicListRefreshed(i, i2, arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicOrderChg(int i, String str) {
        try {
            int i2 = new JSONObject(str).getInt("_order");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onTopMusicChanged(i, i2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicPause(int i, String str) {
        try {
            // The payload is not parsed. Only the first argument is forwarded.
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicPause2(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicPowerChg(int i, String str) {
        try {
            int i2 = new JSONObject(str).getInt("_power");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicShareChanged(i, i2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicResume(int i, String str) {
        try {
            // The payload is not parsed. Only the first argument is forwarded.
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicResume2(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicStart(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A missing "_isReconnect" is treated as false. "_musicID", "_musicName", "_playID"
            // and "_playerName" are required and abort the handler if absent, while every other
            // field defaults to 0.
            boolean optBoolean = jSONObject.optBoolean("_isReconnect", false);
            PlayingMusic playingMusic = new PlayingMusic();
            playingMusic.setPlaylistID(jSONObject.optLong("_playlistID"));
            playingMusic.setMusicId(jSONObject.getLong("_musicID"));
            playingMusic.setName(jSONObject.getString("_musicName"));
            playingMusic.setPlayId(jSONObject.getInt("_playID"));
            playingMusic.setPlayState(jSONObject.optInt("_musicPlayState"));
            playingMusic.setShareRoomCnt(jSONObject.optInt("_shareRoomCnt"));
            playingMusic.setDuration(jSONObject.optInt("_duration"));
            playingMusic.setRoomId(jSONObject.optInt("_roomID"));
            playingMusic.setVolume(jSONObject.optInt("_volume"));
            playingMusic.setPlayerName(jSONObject.getString("_playerName"));
            playingMusic.setReason(jSONObject.optInt("_reason"));
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicStart(i, optBoolean, playingMusic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicTimedCloseNotify(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Only "_roomID" is optional and defaults to 0. The notify type, set type, duration,
            // remaining seconds and server time must all be present.
            int optInt = jSONObject.optInt("_roomID");
            int i2 = jSONObject.getInt("_notifyType");
            int i3 = jSONObject.getInt("_setType");
            int i4 = jSONObject.getInt("_duration");
            int i5 = jSONObject.getInt("_leftSec");
            long j = jSONObject.getLong("_serverDT");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicSettingChanged(i, optInt, i2, i3, i4, i5, j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicVoiceChg(int i, String str) {
        try {
            int optInt = new JSONObject(str).optInt("_volume");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicVolumeSet(i, optInt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberPauseMusic(int i, String str) {
        try {
            long j = new JSONObject(str).getLong("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicPauseRequested(i, j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberResumeMusic(int i, String str) {
        try {
            long j = new JSONObject(str).getLong("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicResumeRequested(i, j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberShareMusicCnt(int i, String str) {
        try {
            // Only the count is forwarded. The first argument is not passed on.
            int i2 = new JSONObject(str).getInt("_shareRoomCnt");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onShareRoomCountChanged(i2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberStartMusic(int i, String str) {
        try {
            long j = new JSONObject(str).getLong("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicStart(i, j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberStartShareMusic(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            long j = jSONObject.getLong("_musicID");
            // The name and channel order are optional. Only "_musicID" must be present.
            String optString = jSONObject.optString("_musicName");
            int optInt = jSONObject.optInt("_channelOrder");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicPlay(i, j, optString, optInt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMusicDemand(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int i2 = jSONObject.getInt("_userID");
            String string = jSONObject.getString("_musicID");
            String string2 = jSONObject.getString("_musicName");
            String string3 = jSONObject.getString("_musicArtist");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicDemand2(i2, string, string2, string3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMusicEnd(int i, String str) {
        try {
            int i2 = new JSONObject(str).getInt("_reason");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicEnd2(i2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMusicModeChanged(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int i2 = jSONObject.getInt("_modeType");
            int i3 = jSONObject.getInt("_optType");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicModeChanged2(i2, i3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMusicPrepare(int i, String str) {
        try {
            // "_musicID" is read as an int in this handler.
            int i2 = new JSONObject(str).getInt("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicPrepare2(i2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyMusic(int i, String str) {
        if (i == 0) {
            try {
                sIChatRoomMusicResponse.onMusicCommentNotify(GsonUtils.instance.getGson().fromJson(str, MusicCommentNotifyResult.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onNotifyShareMcsMusic(int i, String str) {
        if (i == 0) {
            try {
                // This payload goes to PlaylistManager rather than to the listener, and only when
                // the first argument is zero.
                PlaylistManager.downloadRoomMusic(GsonUtils.instance.getGson().fromJson(str, McMusicResult.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onSelfAddMusic(int i, String str) {
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray("_list");
            int length;
            if (jSONArray != null) {
                // The count is the number of raw array entries, not a number of successfully
                // handled items.
                length = jSONArray.length();
                // The raw array is handed over before the listener learns the count, so name
                // handling has already run when onMusicAddResult fires.
                MusicCommentHelper.INSTANCE.handleMusicNameList(jSONArray);
            } else {
                length = 0;
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicAddResult(i, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No parsing happens and nothing can throw here, so this handler has no try block.
     */
    public static void onSelfCloseMusicMode(int i, String str) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onSelfMusicModeClosed(i);
        }
    }

    public static void onSelfDelMusic(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int i2 = jSONObject.getInt("_opType");
            JSONArray jSONArray = jSONObject.getJSONArray("_list");
            int length = 0;
            if (jSONArray != null) {
                // Each entry is handled on its own, and the helper swallows its own exceptions, so
                // one bad entry does not stop the path removals for the rest. An entry that is not
                // a JSON object still throws from getJSONObject and aborts the whole handler.
                for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                    jsonToDemandDeletePlayMusic(jSONArray.getJSONObject(i3));
                }
                // The count covers every array entry, including entries whose path removal failed.
                length = jSONArray.length();
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicDeleted(i, i2, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfDemandMusic(int i, String str) {
        try {
            String string = new JSONObject(str).getString("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicDemanded(i, string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfGetDemandList(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            List arrayList = new ArrayList();
            JSONArray jSONArray = jSONObject.getJSONArray("_demandList");
            if (jSONArray != null) {
                // Entries that fail to parse are skipped, and the listener receives only the
                // parsed ones.
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    DemandMusicInfo jsonToDemandMusicInfo = jsonToDemandMusicInfo(jSONArray.getJSONObject(i2));
                    if (jsonToDemandMusicInfo != null) {
                        arrayList.add(jsonToDemandMusicInfo);
                    }
                }
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onDemandListLoaded(i, arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfGetMusicList(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            List arrayList = new ArrayList();
            // All six header fields are required. Missing any one of them drops the whole list,
            // even if "_list" is valid.
            int i2 = jSONObject.getInt("_order");
            int i3 = jSONObject.getInt("_power");
            int i4 = jSONObject.getInt("_roomID");
            long j = jSONObject.getLong("_topMusicID");
            int i5 = jSONObject.getInt("_memberMusicMax");
            int i6 = jSONObject.getInt("_masterMusicMax");
            JSONArray jSONArray = jSONObject.getJSONArray("_list");
            if (jSONArray != null) {
                for (int i7 = 0; i7 < jSONArray.length(); i7++) {
                    // The order passed in is the index in the raw array, not in the filtered
                    // result. If entry 1 of three fails to parse, the list holds orders 0 and 2,
                    // so order values can have gaps.
                    AddPlayMusicInfo jsonToDemandGetMusicList = jsonToDemandGetMusicList(jSONArray.getJSONObject(i7), j, i7);
                    if (jsonToDemandGetMusicList != null) {
                        arrayList.add(jsonToDemandGetMusicList);
                    }
                }
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onPlaylistUpdated(i, i2, i3, i5, i6, i4, arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfMusicLyric(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Both lyric lines are required. If either is missing, neither reaches the listener.
            String string = jSONObject.getString("_firstLyric");
            String string2 = jSONObject.getString("_secondLyric");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicLyric(string, string2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfMusicTime(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Both times are required ints, passed through with no range check.
            int i2 = jSONObject.getInt("_curTime");
            int i3 = jSONObject.getInt("_totalTime");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicProgress(i2, i3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfNextMusic(int i, String str) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onSelfNextMusic2(i);
        }
    }

    public static void onSelfOpenMusicMode(int i, String str) {
        try {
            int i2 = new JSONObject(str).getInt("_mode");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicModeOpened(i, i2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfPauseMusic(int i, String str) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onMemberPlayStateReset(i);
        }
    }

    public static void onSelfPlayMusic(int i, String str) {
        try {
            // "_musicID" is read as an int in this handler.
            int i2 = new JSONObject(str).getInt("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicAdded(i, i2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfPlayShareMusic(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int i2 = jSONObject.getInt("_shareRoomID");
            // Both ids are required ints, and a missing key skips the callback.
            int i3 = jSONObject.getInt("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicShareStopped(i, i2, i3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSaveMusicPlayOrder(int i, String str) {
        try {
            int i2 = new JSONObject(str).getInt("_order");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicOrderChanged(i, i2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSeekMusic(int i, String str) {
        try {
            // The payload is parsed only to reject malformed JSON. The parsed value is discarded,
            // and a parse failure skips the callback.
            new JSONObject(str);
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicBroadcast(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetMusicPower(int i, String str) {
        try {
            int i2 = new JSONObject(str).getInt("_power");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onRoomMusicShareChanged(i, i2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetRoomMusicTimedClose(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Every field is optional and defaults to 0, so any well-formed JSON object reaches
            // the listener.
            int optInt = jSONObject.optInt("_roomID");
            int optInt2 = jSONObject.optInt("_userID");
            int optInt3 = jSONObject.optInt("_setType");
            int optInt4 = jSONObject.optInt("_duration");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicTimerSet(i, optInt, optInt2, optInt3, optInt4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfStartLocalMusic(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.getString("_musicID");
            int i2 = jSONObject.getInt("_musicTime");
            // "_channelOrder" defaults to 0 when absent, while "_musicID" and "_musicTime" are
            // required.
            int optInt = jSONObject.optInt("_channelOrder");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfLocalMusicStart(i, string, i2, optInt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfStartMusic(int i, String str) {
    }

    public static void onSelfStopLocalMusic(int i, String str) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onSelfLocalMusicStopped(i);
        }
    }

    public static void onSelfStopMusic(int i, String str) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onSelfMusicStopped(i);
        }
    }

    public static void onSelfTopMusic(int i, String str) {
        try {
            long j = new JSONObject(str).getLong("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicTopped(i, j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
