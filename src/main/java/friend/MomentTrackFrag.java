/*
 * Lists moment track entries (track type 2) on top of TrackBaseFragment, reloads them when certain
 * messages arrive, and opens a moment's detail screen on tap. A tap looks for the moment first in
 * MomentManager's memory, then in the local MomentInfoTable, and only then asks the server. A
 * moment fetched from the server is saved to the table before its detail screen opens. A server
 * failure deletes the track and shows a toast chosen by error code.
 */
package friend;

import app.friend.manager.TrackHelper;

import app.moment2.MomentManager;

import android.os.Bundle;
import android.os.Message;

import api.web.MomentApi;

import farm.friend.diff.AppDatabase;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import database.table.function.MomentInfoTable;

import friend.adapter.MomentTrackAdapter;
import friend.model.MomentTrackInfo;
import friend.model.TrackInfo;

import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;

public class MomentTrackFrag extends TrackBaseFragment {

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both codes reload the track list from offset 0 with the current mTrackType; any
            // other code goes to the base class.
            case 40060019:
            case 40060020:
                TrackHelper.loadTrackList(0L, mTrackType);
                return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only 40060019 is registered here.
        registerMessages(40060019);
    }

    /**
     * Sets mTrackType to 2 as a side effect, so loads in handleMessage use type 2 only after the
     * adapter has been requested.
     */
    @Override
    protected BaseListAdapter getAdapter() {
        mTrackType = 2;
        return new MomentTrackAdapter(getActivity());
    }

    @Override
    protected void onClickTrack(TrackInfo trackInfo) {
        if (trackInfo instanceof MomentTrackInfo) {
            // The whole lookup, including the database read, runs on the common thread rather than
            // the caller's thread.
            Dispatcher.runOnCommonThread(() -> {
                MomentTrackInfo momentTrackInfo = (MomentTrackInfo) trackInfo;
                MomentInfo momentInfo = MomentManager.findMoment(momentTrackInfo.getUserId(), momentTrackInfo.getMomentId());
                if (momentInfo == null) {
                    momentInfo = DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).getMoment(momentTrackInfo.getUserId(), momentTrackInfo.getMomentId());
                }
                if (momentInfo == null) {
                    MomentApi.getMomentDetails(momentTrackInfo.getUserId(), momentTrackInfo.getMomentId(), result -> {
                        // The extra data is cast to int before success is checked, and is used
                        // only on failure to pick a toast.
                        int error = (int) result.getExtraData();
                        if (result.isSuccess()) {
                            MomentInfo info = (MomentInfo) result.getObject();
                            // The fetched moment is saved first, so a later tap on the same track
                            // finds it in the table without a request.
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(info);
                            MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(info).withTrackId(momentTrackInfo.getSrcId());
                            MomentDetailsNewUI.startActivity(getContext(), builder);
                        } else {
                            // momentInfo == null, and request moment error, means track is invalid
                            TrackHelper.deleteTrack(momentTrackInfo.getSrcId(), 2);
                            // Known error codes -1, -2, -3, -4 and -121 each get their own
                            // message; any other code falls back to the generic detail error
                            // toast.
                            switch (error) {
                                case -2:
                                    showToast(R.string.vst_string_moment_invalid);
                                    break;
                                case -1:
                                    showToast(R.string.vst_string_moment_detail_black_list);
                                    break;
                                case -121:
                                    showToast(R.string.vst_string_moment_detail_private);
                                    break;
                                case -3:
                                    showToast(R.string.vst_string_moment_detail_no_permission);
                                    break;
                                case -4:
                                    showToast(R.string.vst_string_moment_detail_no_annex);
                                    break;
                                default:
                                    showToast(R.string.vst_string_moment_detail_error);
                                    break;
                            }
                        }
                    });
                } else {
                    // A moment found in memory or in the table opens directly, with the track's
                    // source id attached.
                    MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo).withTrackId(momentTrackInfo.getSrcId());
                    MomentDetailsNewUI.startActivity(getContext(), builder);
                }
            });
        }
    }
}
