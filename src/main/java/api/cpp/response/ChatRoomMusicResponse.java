/*
 * Turns chat-room music event payloads, each a result code plus a JSON string, into model objects
 * or plain values and hands each one to a single static listener. The handlers are static and
 * independent, and each follows the same steps: parse the string, read its fields, build any
 * models, check that the listener is not null, then make one call. Parse failures are caught and
 * printed, so a bad payload drops that event without reaching the listener. A few handlers also
 * touch shared helpers: one evicts cached paths, one passes added names to the comment helper, and
 * one starts a room music download.
 */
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

public class ChatRoomMusicResponse {
    /**
     * Static sink for every handler below, created once at class load as a MusicEventListener;
     * handlers share it across all events, and the null checks around each call skip the forward
     * rather than fail if it is ever null.
     */
    private static MusicPlaylistListener sIChatRoomMusicResponse = new MusicEventListener();

    /**
     * Used by onSelfDelMusic for each deleted entry; its only effect is evicting the
     * MusicPathCache entry keyed by music_id. A null entry does nothing, and a missing or
     * non-numeric id is printed and swallowed, so the caller's loop carries on to the next entry.
     */
    private static void jsonToDemandDeletePlayMusic(JSONObject musicJson) {
        if (musicJson == null) {
            return;
        }
        try {
            MusicPathCache.removePath(musicJson.getLong("music_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one playlist entry from the plain play_id, music_id and music_name keys. Order and
     * top id come from the caller rather than the entry, so every entry carries the same
     * topMusicId. A missing key returns null, which the caller takes as "skip this entry".
     */
    private static AddPlayMusicInfo jsonToDemandGetMusicList(JSONObject musicJson, long topMusicId, int musicOrder) {
        if (musicJson == null) {
            return null;
        }
        try {
            AddPlayMusicInfo addPlayMusicInfo = new AddPlayMusicInfo();
            addPlayMusicInfo.setUserId(musicJson.getInt("play_id"));
            addPlayMusicInfo.setMusicId(musicJson.getLong("music_id"));
            addPlayMusicInfo.setMusicOrder(musicOrder);
            addPlayMusicInfo.setName(musicJson.getString("music_name"));
            addPlayMusicInfo.setTopMusicId(topMusicId);
            return addPlayMusicInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the underscore-prefixed demand keys; all four are required, so an entry lacking, say,
     * _musicArtist returns null and is left out of the demand list rather than added half-filled.
     */
    private static DemandMusicInfo jsonToDemandMusicInfo(JSONObject musicJson) {
        if (musicJson == null) {
            return null;
        }
        try {
            DemandMusicInfo info = new DemandMusicInfo();
            info.setUserId(musicJson.getInt("_userID"));
            info.setMusicId(musicJson.getInt("_musicID"));
            info.setMusicName(musicJson.getString("_musicName"));
            info.setArtist(musicJson.getString("_musicArtist"));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like the playlist converter, but it records the entry's before_order and after_order
     * positions instead of one order, so the listener can see where each track moved. A missing
     * key yields null and the entry is skipped.
     */
    private static AddPlayMusicInfo jsonToMemberMusicListChange(JSONObject musicJson) {
        if (musicJson == null) {
            return null;
        }
        try {
            AddPlayMusicInfo addPlayMusicInfo = new AddPlayMusicInfo();
            addPlayMusicInfo.setUserId(musicJson.getInt("play_id"));
            addPlayMusicInfo.setMusicId(musicJson.getLong("music_id"));
            addPlayMusicInfo.setName(musicJson.getString("music_name"));
            addPlayMusicInfo.setBeforeOrder(musicJson.getInt("before_order"));
            addPlayMusicInfo.setAfterOrder(musicJson.getInt("after_order"));
            return addPlayMusicInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each system playlist is read with optLong and optString, so a missing id becomes 0 and a
     * missing name becomes an empty string. A missing _playlist array, though, throws and no list
     * is reported at all. The result code is passed through unchanged.
     */
    public static void onGetMcsMusicPlaylist(int result, String json) {
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("_playlist");
            List arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject playlistJson = jsonArray.getJSONObject(i);
                arrayList.add(new SysPlayList(playlistJson.optLong("_mcsID"), playlistJson.optLong("_playlistID"), playlistJson.optString("_playlistName")));
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSysMusicListLoaded(result, arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paged share list: the _lasterSeqID and _lasterRoomID cursor is stored on the model so the
     * next page can be asked for. Only an _isEnd of exactly 1 marks the last page, so 0 or 2 both
     * leave it open. _seqID goes to the listener separately from the model.
     */
    public static void onGetMusicShareList(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int seqId = jsonObject.optInt("_seqID");
            int listType = jsonObject.optInt("_listType");
            long lasterSeqId = jsonObject.optLong("_lasterSeqID");
            int lasterRoomId = jsonObject.optInt("_lasterRoomID");
            int isEnd = jsonObject.optInt("_isEnd");
            MusicListModel musicListModel = new MusicListModel(listType);
            musicListModel.setLasterSeqId(lasterSeqId);
            musicListModel.setLasterRoomId(lasterRoomId);
            musicListModel.setEnd(isEnd == 1);
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            List arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject shareJson = jsonArray.getJSONObject(i);
                // Every share is built with the fixed values true and 0L in its last slots and an
                // empty music name when _musicName is absent. Other missing fields fall back to
                // the opt defaults.
                arrayList.add(new MusicShare(shareJson.optInt("_roomID"), shareJson.optString("_roomName"), shareJson.optString("_masterName"), shareJson.optString("_musicName", ""), shareJson.optInt("_playerID"), shareJson.optString("_playerName"), true, shareJson.optInt("_shareMusicCnt"), 0L));
            }
            // Entries are added to the model's own list only after the loop, so one bad element
            // aborts the whole page before the listener sees a partly filled model.
            musicListModel.getMusicList().addAll(arrayList);
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicListLoaded(result, seqId, musicListModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All eight fields use get*, so a payload missing any one of them, including the next-track
     * fields, throws and the listener is not called. The result code is not forwarded.
     */
    public static void onMemberMusicBegin(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.getInt("_userID");
            String musicId = jsonObject.getString("_musicID");
            String musicName = jsonObject.getString("_musicName");
            String musicArtist = jsonObject.getString("_musicArtist");
            int nextUserId = jsonObject.getInt("_nextUserID");
            String nextMusicId = jsonObject.getString("_nextMusicID");
            String nextMusicName = jsonObject.getString("_nextMusicName");
            String nextMusicArtist = jsonObject.getString("_nextMusicArtist");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicBegin2(userId, musicId, musicName, musicArtist, nextUserId, nextMusicId, nextMusicName, nextMusicArtist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicComment(int result, String json) {
        // Forwards only when the result is 0 and the helper reports the user is not out of region;
        // in any other case the payload is not parsed at all. Gson maps the whole payload onto
        // MusicMatchInfoResult, and any decode or listener error is printed.
        if (!MusicCommentHelper.INSTANCE.isOutOfRegion() && result == 0) {
            try {
                sIChatRoomMusicResponse.onMusicMatchInfo(GsonUtils.instance.getGson().fromJson(json, MusicMatchInfoResult.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both ids are required, and the music id is kept as a string here; the result code is not
     * forwarded.
     */
    public static void onMemberMusicEnd(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.getInt("_userID");
            String musicId = jsonObject.getString("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicEnd2(userId, musicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * _isDelAll goes to the listener as a raw int next to the entries. Entries that fail
     * conversion are dropped, so the list can be shorter than _list, for example two of three when
     * one lacks after_order.
     */
    public static void onMemberMusicListChange(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int isDelAll = jsonObject.getInt("_isDelAll");
            List arrayList = new ArrayList();
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    AddPlayMusicInfo musicInfo = jsonToMemberMusicListChange(jsonArray.getJSONObject(i));
                    if (musicInfo != null) {
                        arrayList.add(musicInfo);
                    }
                }
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicListRefreshed(result, isDelAll, arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new order is required; without _order the event is dropped.
     */
    public static void onMemberMusicOrderChg(int result, String json) {
        try {
            int order = new JSONObject(json).getInt("_order");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onTopMusicChanged(result, order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is never parsed, so even a malformed string still reaches the listener with just
     * the result code.
     */
    public static void onMemberMusicPause(int result, String json) {
        try {
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicPause2(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The required _power value goes to the member share-changed callback together with the
     * result.
     */
    public static void onMemberMusicPowerChg(int result, String json) {
        try {
            int power = new JSONObject(json).getInt("_power");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicShareChanged(result, power);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMusicResume(int result, String json) {
        try {
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicResume2(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * _musicID, _musicName, _playID and _playerName are required, while the other fields use opt*
     * and default to 0. A payload without _duration therefore still starts playback with duration
     * 0, but one without _playerName is dropped. _isReconnect defaults to false.
     */
    public static void onMemberMusicStart(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean isReconnect = jsonObject.optBoolean("_isReconnect", false);
            PlayingMusic playingMusic = new PlayingMusic();
            playingMusic.setPlaylistID(jsonObject.optLong("_playlistID"));
            playingMusic.setMusicId(jsonObject.getLong("_musicID"));
            playingMusic.setName(jsonObject.getString("_musicName"));
            playingMusic.setPlayId(jsonObject.getInt("_playID"));
            playingMusic.setPlayState(jsonObject.optInt("_musicPlayState"));
            playingMusic.setShareRoomCnt(jsonObject.optInt("_shareRoomCnt"));
            playingMusic.setDuration(jsonObject.optInt("_duration"));
            playingMusic.setRoomId(jsonObject.optInt("_roomID"));
            playingMusic.setVolume(jsonObject.optInt("_volume"));
            playingMusic.setPlayerName(jsonObject.getString("_playerName"));
            playingMusic.setReason(jsonObject.optInt("_reason"));
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMemberMusicStart(result, isReconnect, playingMusic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only _roomID is optional (default 0). The remaining timer fields, including the _serverDT
     * timestamp read as a long, are required, and they are sent together so the listener gets
     * leftSec alongside the server time it was measured at.
     */
    public static void onMemberMusicTimedCloseNotify(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_roomID");
            int notifyType = jsonObject.getInt("_notifyType");
            int setType = jsonObject.getInt("_setType");
            int duration = jsonObject.getInt("_duration");
            int leftSec = jsonObject.getInt("_leftSec");
            long serverTime = jsonObject.getLong("_serverDT");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicSettingChanged(result, roomId, notifyType, setType, duration, leftSec, serverTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * optInt makes a missing _volume arrive as 0 rather than dropping the event; only
     * JSONException is caught here, unlike the other handlers.
     */
    public static void onMemberMusicVoiceChg(int result, String json) {
        try {
            int volume = new JSONObject(json).optInt("_volume");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicVolumeSet(result, volume);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The music id is required and read as a long; a missing id drops the pause request.
     */
    public static void onMemberPauseMusic(int result, String json) {
        try {
            long musicId = new JSONObject(json).getLong("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicPauseRequested(result, musicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the pause handler: a required long id forwarded with the result to the resume
     * callback.
     */
    public static void onMemberResumeMusic(int result, String json) {
        try {
            long musicId = new JSONObject(json).getLong("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicResumeRequested(result, musicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the required room count is forwarded; the result code is not passed on.
     */
    public static void onMemberShareMusicCnt(int result, String json) {
        try {
            int shareRoomCount = new JSONObject(json).getInt("_shareRoomCnt");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onShareRoomCountChanged(shareRoomCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The required long music id is forwarded with the result to the start callback.
     */
    public static void onMemberStartMusic(int result, String json) {
        try {
            long musicId = new JSONObject(json).getLong("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicStart(result, musicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the id is required; a missing name becomes an empty string and a missing channel order
     * becomes 0.
     */
    public static void onMemberStartShareMusic(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            long musicId = jsonObject.getLong("_musicID");
            String musicName = jsonObject.optString("_musicName");
            int channelOrder = jsonObject.optInt("_channelOrder");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicPlay(result, musicId, musicName, channelOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four fields are required, with the id kept as a string; the result code is not
     * forwarded.
     */
    public static void onMusicDemand(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.getInt("_userID");
            String musicId = jsonObject.getString("_musicID");
            String musicName = jsonObject.getString("_musicName");
            String musicArtist = jsonObject.getString("_musicArtist");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicDemand2(userId, musicId, musicName, musicArtist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the required _reason reaches the listener; the result code is dropped.
     */
    public static void onMusicEnd(int result, String json) {
        try {
            int reason = new JSONObject(json).getInt("_reason");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicEnd2(reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both mode values are required and forwarded as raw ints without the result.
     */
    public static void onMusicModeChanged(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int modeType = jsonObject.getInt("_modeType");
            int optType = jsonObject.getInt("_optType");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicModeChanged2(modeType, optType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is read as an int here, unlike the long ids used by the pause and resume handlers.
     */
    public static void onMusicPrepare(int result, String json) {
        try {
            int musicId = new JSONObject(json).getInt("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicPrepare2(musicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a result of 0 is decoded with Gson into MusicCommentNotifyResult; any other code drops
     * the notification without parsing.
     */
    public static void onNotifyMusic(int result, String json) {
        if (result == 0) {
            try {
                sIChatRoomMusicResponse.onMusicCommentNotify(GsonUtils.instance.getGson().fromJson(json, MusicCommentNotifyResult.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips the listener entirely: a successful payload is decoded into McMusicResult and handed
     * straight to PlaylistManager.downloadRoomMusic. Non-zero results are ignored.
     */
    public static void onNotifyShareMcsMusic(int result, String json) {
        if (result == 0) {
            try {
                PlaylistManager.downloadRoomMusic(GsonUtils.instance.getGson().fromJson(json, McMusicResult.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The reported count is the length of _list, for example 3 for three added tracks. The raw
     * array goes to the comment helper before the listener is told, so the helper already has the
     * names when the callback runs.
     */
    public static void onSelfAddMusic(int result, String json) {
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("_list");
            int length;
            if (jsonArray != null) {
                length = jsonArray.length();
                MusicCommentHelper.INSTANCE.handleMusicNameList(jsonArray);
            } else {
                length = 0;
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicAddResult(result, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No payload is read; only the result code is forwarded.
     */
    public static void onSelfCloseMusicMode(int result, String json) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onSelfMusicModeClosed(result);
        }
    }

    /**
     * Each deleted entry first evicts its cached path, and then the count is reported. The count
     * is the array length, not the number of successful evictions, so two entries give 2 even if
     * one lacks music_id. _opType is required.
     */
    public static void onSelfDelMusic(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int opType = jsonObject.getInt("_opType");
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            int length = 0;
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonToDemandDeletePlayMusic(jsonArray.getJSONObject(i));
                }
                length = jsonArray.length();
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicDeleted(result, opType, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The required id is kept as a string and forwarded with the result.
     */
    public static void onSelfDemandMusic(int result, String json) {
        try {
            String musicId = new JSONObject(json).getString("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicDemanded(result, musicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries that fail conversion are left out, so the listener can receive fewer items than
     * _demandList held. A missing _demandList key drops the whole event.
     */
    public static void onSelfGetDemandList(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            List arrayList = new ArrayList();
            JSONArray jsonArray = jsonObject.getJSONArray("_demandList");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    DemandMusicInfo demandInfo = jsonToDemandMusicInfo(jsonArray.getJSONObject(i));
                    if (demandInfo != null) {
                        arrayList.add(demandInfo);
                    }
                }
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onDemandListLoaded(result, arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All six header fields are required, so a missing _masterMusicMax, for example, drops the
     * whole playlist. Each entry is stamped with the same topMusicId.
     */
    public static void onSelfGetMusicList(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            List arrayList = new ArrayList();
            int order = jsonObject.getInt("_order");
            int power = jsonObject.getInt("_power");
            int roomId = jsonObject.getInt("_roomID");
            long topMusicId = jsonObject.getLong("_topMusicID");
            int memberMusicMax = jsonObject.getInt("_memberMusicMax");
            int masterMusicMax = jsonObject.getInt("_masterMusicMax");
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The array index is passed as the order, not the count of entries kept. With
                    // three entries the orders are 0, 1 and 2, and if entry 1 fails the list holds
                    // orders 0 and 2.
                    AddPlayMusicInfo musicInfo = jsonToDemandGetMusicList(jsonArray.getJSONObject(i), topMusicId, i);
                    if (musicInfo != null) {
                        arrayList.add(musicInfo);
                    }
                }
            }
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onPlaylistUpdated(result, order, power, memberMusicMax, masterMusicMax, roomId, arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both lyric lines are required strings; the result code is not forwarded.
     */
    public static void onSelfMusicLyric(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String firstLyric = jsonObject.getString("_firstLyric");
            String secondLyric = jsonObject.getString("_secondLyric");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicLyric(firstLyric, secondLyric);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current and total time are required ints forwarded without the result, so a missing
     * _totalTime drops that progress update.
     */
    public static void onSelfMusicTime(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int curTime = jsonObject.getInt("_curTime");
            int totalTime = jsonObject.getInt("_totalTime");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicProgress(curTime, totalTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No payload is read; only the result code is forwarded.
     */
    public static void onSelfNextMusic(int result, String json) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onSelfNextMusic2(result);
        }
    }

    /**
     * The required _mode value is forwarded with the result.
     */
    public static void onSelfOpenMusicMode(int result, String json) {
        try {
            int mode = new JSONObject(json).getInt("_mode");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicModeOpened(result, mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is ignored, and the result code goes to the play-state reset callback.
     */
    public static void onSelfPauseMusic(int result, String json) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onMemberPlayStateReset(result);
        }
    }

    /**
     * The id is read as an int and forwarded to the self-added callback.
     */
    public static void onSelfPlayMusic(int result, String json) {
        try {
            int musicId = new JSONObject(json).getInt("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicAdded(result, musicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the share room id and the music id are required ints, forwarded to the share-stopped
     * callback.
     */
    public static void onSelfPlayShareMusic(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int shareRoomId = jsonObject.getInt("_shareRoomID");
            int musicId = jsonObject.getInt("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicShareStopped(result, shareRoomId, musicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved order is required and forwarded with the result.
     */
    public static void onSelfSaveMusicPlayOrder(int result, String json) {
        try {
            int order = new JSONObject(json).getInt("_order");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicOrderChanged(result, order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is parsed even though no field is read, so a malformed string throws and the
     * broadcast callback is skipped.
     */
    public static void onSelfSeekMusic(int result, String json) {
        try {
            new JSONObject(json);
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicBroadcast(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The required _power is forwarded to the room-level share-changed callback, which is separate
     * from the member-level one.
     */
    public static void onSelfSetMusicPower(int result, String json) {
        try {
            int power = new JSONObject(json).getInt("_power");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onRoomMusicShareChanged(result, power);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every field uses optInt, so any missing value arrives as 0 and this event is never dropped
     * for a missing key.
     */
    public static void onSelfSetRoomMusicTimedClose(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_roomID");
            int userId = jsonObject.optInt("_userID");
            int setType = jsonObject.optInt("_setType");
            int duration = jsonObject.optInt("_duration");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onMusicTimerSet(result, roomId, userId, setType, duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id (as a string) and _musicTime are required, while the channel order defaults to 0.
     */
    public static void onSelfStartLocalMusic(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String musicId = jsonObject.getString("_musicID");
            int musicTime = jsonObject.getInt("_musicTime");
            int channelOrder = jsonObject.optInt("_channelOrder");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfLocalMusicStart(result, musicId, musicTime, channelOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no action; both the result and the payload are discarded.
     */
    public static void onSelfStartMusic(int result, String json) {
    }

    /**
     * No payload is read; only the result code reaches the local-stop callback.
     */
    public static void onSelfStopLocalMusic(int result, String json) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onSelfLocalMusicStopped(result);
        }
    }

    /**
     * No payload is read; only the result code reaches the stop callback.
     */
    public static void onSelfStopMusic(int result, String json) {
        if (sIChatRoomMusicResponse != null) {
            sIChatRoomMusicResponse.onSelfMusicStopped(result);
        }
    }

    /**
     * The required long id is forwarded with the result to the topped callback.
     */
    public static void onSelfTopMusic(int result, String json) {
        try {
            long musicId = new JSONObject(json).getLong("_musicID");
            if (sIChatRoomMusicResponse != null) {
                sIChatRoomMusicResponse.onSelfMusicTopped(result, musicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
