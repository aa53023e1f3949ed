/*
 * Composes a moment made of pictures and sends it as a picture moment, or as a vote moment when no
 * picture is selected. The selection lives in MomentHelper's selected paths, not in this fragment.
 * onActivityResult fixes the rotation of picked photos on a background thread, stores them there,
 * then posts message 40200040. handleMessage then refreshes the draggable three-column grid and
 * closes the waiting dialog. Cancelling either finishes the activity or shows a dialog that saves
 * or clears a draft in UserSettings, keyed by the listener's expand type.
 */
package moment;

import app.moment2.MomentHelper;
import app.moment2.MomentManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.CachePaths;
import app.prefs.UserSettings;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moment.adapter.MomentEditPictureAdapter;
import moment.listener.ItemMoveCallback;
import moment.model.MomentVoteInfo;
import moment.model.ReferInfo;

import org.json.JSONArray;

public class PictureMomentEditFragment extends BaseMomentEditFragment {
    private static final int PICTURE_COLUMN_NUM= 4;
    /**
     * Handed to each adapter this fragment builds, and cleared when the forbid-edit mode is
     * dropped in handleMessage.
     */
    private List<String> mPicPaths = new ArrayList<>();
    private LinearLayout mPicContainer;
    private MomentEditPictureAdapter mAdapter;
    /**
     * Read from the "extra_from" argument; handleMessage can reset it to 0.
     */
    private int mFrom;
    /**
     * Stays -1 until onCreateView runs, and checkMomentInfoTime never reports a change while it is
     * -1.
     */
    private long beforTime = -1;
    /**
     * Public and not final, so other code can reassign them; only IS_FORBID_EDIT_PIC is compared
     * in this class.
     */
    public static int FROM_DAILY_SIGN = 1;
    public static int IS_FORBID_EDIT_PIC = 5;
    public static int FROM_CP_HOUSE_PHOTO = 7;

    private RecyclerView mRecycleView;

    /**
     * onCreateView reads "extra_from" through getArguments() without a null check, so the fragment
     * should be created through this method.
     */
    public static PictureMomentEditFragment newInstance(int from){
        PictureMomentEditFragment fragment = new PictureMomentEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFrom = getArguments().getInt("extra_from");
        View view = inflater.inflate(R.layout.ui_picture_moment_edit_new,container,false);
        mRecycleView = view.findViewById(R.id.moment_edit_picture_container);
        // The adapter is told the source value so it can act on it, for example the forbid-edit
        // mode.
        mAdapter = new MomentEditPictureAdapter(getContext(),mPicPaths,mFrom);
        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Drag handling comes from an ItemTouchHelper built around the adapter, attached before
        // the adapter is set.
        ItemMoveCallback callback = new ItemMoveCallback(mAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecycleView);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 4dp on every side of each cell, so two neighbouring cells end up 8dp apart.
                int space = ViewHelper.dp2px(4);
                outRect.set(space, space, space, space);
            }
        });
        // Registers message 40200005 and message 40200040, so both reach handleMessage from now
        // on.
        registerMessages(mMsg);
        // Marks when the screen opened, so that onSend can later tell which picked files were
        // changed after this point.
        beforTime = System.currentTimeMillis();
        // With an empty selection the adapter keeps showing the empty mPicPaths.
        if(MomentHelper.getSelectedPaths().size()!=0){
            updateGrid();
        }
        return view;
    }



    /**
     * True if there is at least one picture or the listener's text counts as content; with no
     * listener the text is taken as "".
     */
    @Override
    public boolean canSend() {
        String content = "";
        if (getMomentEditListener() != null) {
            content = getMomentEditListener().getContent();
        }

        return MomentHelper.getSelectedPaths().size() > 0 || MomentHelper.hasContent(content);
    }

    @Override
    public void onSend(String content, int power, List<ReferInfo> referInfos, int momentType, List<Integer> labelId, int fromPage) {
        showWaitingDialog(R.string.moment_can_not_operation_tip);
        int sendMomentJoinId = 0;
        if (getMomentEditListener() != null) {
            sendMomentJoinId = getMomentEditListener().getCommentType();
        }

        int forbidDownload = 0;

        if (getMomentEditListener() != null) {
            forbidDownload = getMomentEditListener().getIsForbidDownload();
        }
        int forbidForward = 0;

        if (getMomentEditListener() != null) {
            forbidForward = getMomentEditListener().getIsForbidForward();
        }
        int momentQuestionId = 0;
        if (getMomentEditListener() != null) {
            momentQuestionId = getMomentEditListener().getMomentQuestionId();
        }
        MomentVoteInfo momentVoteInfo = null;
        // A positive question id suppresses the vote info, so at most one of the two is sent.
        if (momentQuestionId <= 0) {
            if (getMomentEditListener() != null) {
                momentVoteInfo = getMomentEditListener().getMomentVoteInfo();
            }
        }

        // With no pictures selected, the text and the optional vote go through the vote path
        // instead.
        if (MomentHelper.getSelectedPaths().size() == 0) {
            MomentManager.sendVoteMoment(content, power, referInfos, momentType, labelId, fromPage, sendMomentJoinId, forbidDownload, forbidForward, momentVoteInfo, momentQuestionId);
        } else {
            // True if any selected file was modified after beforTime. For example, screen opened
            // at 1000 ms and a file modified at 1500 ms gives true.
            boolean isBeautyFilter = checkMomentInfoTime(MomentHelper.getSelectedPaths());
            MomentManager.sendPictureMoment(content, power, MomentHelper.getSelectedPaths(), referInfos, momentType, labelId, isBeautyFilter, fromPage, sendMomentJoinId, forbidDownload, forbidForward, momentVoteInfo, momentQuestionId);
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {

        // 40200040 follows onActivityResult's background work, so the waiting dialog it showed is
        // dismissed here.
        switch (msg.what) {
            case 40200040:
                updateGrid();
                dismissWaitingDialog();
                break;
            case 40200005:
                // In forbid-edit mode, an empty selection switches the fragment to mode 0 and
                // installs a fresh adapter. The break skips setPictures below.
                if (mFrom == IS_FORBID_EDIT_PIC && MomentHelper.getSelectedPaths().size()==0) {
                    mFrom = 0;
                    mPicPaths.clear();
                    mAdapter = new MomentEditPictureAdapter(getContext(), mPicPaths, mFrom);
                    mRecycleView.setAdapter(mAdapter);
                    break;
                }
                if (mAdapter != null) {
                    // Passes the list MomentHelper returns as it is, whereas updateGrid wraps it
                    // in a new ArrayList.
                    mAdapter.setPictures(MomentHelper.getSelectedPaths());
                }
                break;
            default:
                break;
        }
        // Returns false for every message, handled or not.
        return false;
    }

    /**
     * Writes a draft of type 1 under the listener's expand type (0 with no listener). Picture
     * paths go in as a JSON array string, for example ["a.jpg","b.jpg"], or as "" when nothing is
     * selected.
     */
    private void saveDraft() {
        int userId = 0;
        if (getMomentEditListener() != null) {
            userId = getMomentEditListener().getExpandType();
        }
        UserSettings.setMomentDraftType(1, userId);

        String content = "";

        if (getMomentEditListener() != null) {
            content = getMomentEditListener().getContent();
            UserSettings.setMomentDraftPower(getMomentEditListener().getPower(),userId);
            UserSettings.setMomentDraftCommentType(getMomentEditListener().getCommentType(), userId);
            UserSettings.setMomentDraftForbidDownload(getMomentEditListener().getIsForbidDownload(), userId);
            UserSettings.setMomentDraftForbidForward(getMomentEditListener().getIsForbidForward(), userId);
            saveDraftReferInfos();
            saveDraftSelectedFriends();
            saveDraftVoteInfo();
        }else {
            UserSettings.setMomentDraftVoteInfo("",userId);
        }

        UserSettings.setMomentDraftContent(content, userId);

        List<String> paths = MomentHelper.getSelectedPaths();
        if (paths != null && !paths.isEmpty()) {
            JSONArray imagePathArray = new JSONArray();
            for (String path : paths) {
                imagePathArray.put(path);
            }
            UserSettings.setMomentDraftImagePaths(imagePathArray.toString(), userId);
        } else {
            UserSettings.setMomentDraftImagePaths("", userId);
        }
    }

    /**
     * Copies the selection into the adapter and enables sending from the picture count alone; text
     * is not taken into account here.
     */
    private void updateGrid(){
        if (mAdapter != null) {
        	mAdapter.setPictures(new ArrayList<>(MomentHelper.getSelectedPaths()));
		}
        if (getMomentEditListener() != null) {
            getMomentEditListener().updateCanSend(MomentHelper.getSelectedPaths().size() > 0);
        }
    }

    @Override
    public void onCancel() {
        // With no listener there is no state to keep, so the activity just finishes.
        BaseMomentEditFragment.MomentEditListener listener = getMomentEditListener();
        if (listener == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // If the listener says it is not a join send, a simple confirm dialog discards everything.
        // Otherwise the user chooses between keeping and dropping a draft.
        if (!listener.getIsSendMomentJoin()) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.vst_string_moment_cancel_edit_tips);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            builder.setNegativeButton(R.string.common_cancel, null);
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        YWAlertDialog.Builder alertParam = new YWAlertDialog.Builder();
        alertParam.setTitleRes(R.string.vst_string_moment_keep_edit_draft_tips);
        alertParam.setNegativeButton(R.string.vst_string_moment_not_keep_edit_draft, (v, isPositive) -> {
            int userId = 0;
            if (getMomentEditListener() != null) {
                userId = getMomentEditListener().getExpandType();
            }
            // Dropping the draft clears whatever was stored under the same expand-type key.
            UserSettings.clearMomentDraft(userId);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        alertParam.setPositiveButton(R.string.vst_string_moment_keep_edit_draft, (v, isPositive) -> {
            saveDraft();
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        alertParam.create(false).show(getChildFragmentManager(), "alert_save_moment_edit");
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when something could be sent; an empty editor falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (canSend()) {
                onCancel();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // True if any picture was modified after this screen was opened
    private boolean checkMomentInfoTime(List<String> mPath) {
        if (mPath == null || mPath.isEmpty()) {
            return false;
        }
        for (String path : mPath) {
            long time = new File(path).lastModified();
            // Stops at the first file newer than beforTime. Files that don't exist report 0 from
            // lastModified and so never count.
            if (beforTime != -1 && time > beforTime) {
                return true;
            }
        }
        return false;
    }


    /**
     * Set when the fragment is constructed, so it is ready when onCreateView registers it.
     */
    private int[]  mMsg = new int[] {
            40200005,
            40200040};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20088 is handled here; any other result is ignored.
        if (requestCode != 20088) {
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED; the grid is redrawn from the existing
        // selection.
        if(resultCode == 0){
            updateGrid();
            return;
        }
        if(data != null) {
            // The 5000 ms dialog is dismissed by the 40200040 handler once the background work
            // posts that message.
            showWaitingDialog(R.string.picture_was_dispose, 5000);
            // Reading and rotating image files runs off the UI thread; results come back only
            // through MessageProxy.
            Dispatcher.runOnNewThread(() -> {
                ArrayList<String> mediaSelected = data.getExtras().getStringArrayList("PhotoPickerUI_Path_List");
                List<String> pathList = new ArrayList<>();
                for (int i = 0; i < mediaSelected.size(); i++) {
                    String path = mediaSelected.get(i);
                    int degree = ImageUtil.getPhotoDegree(path);
                    // A rotated photo is rewritten into momentImageDir under a name built from the
                    // current millisecond, bounded to 1080x1920. If rotation fails, the original
                    // path is kept.
                    if (degree > 0) {
                        String newPath = CachePaths.momentImageDir() + System.currentTimeMillis();
                        if (ImageUtil.rotateImgByPhotoDegree(degree, path, newPath, 1080, 1920, false)) {
                            pathList.add(newPath);
                        } else {
                            pathList.add(path);
                        }
                    }else {
                        pathList.add(path);
                    }
                }

                // An empty pick leaves the previous selection in place.
                if (pathList.size() > 0) {
                    MomentHelper.setSelectedPaths(pathList);
                }

                // Posted even when nothing changed, so the grid refresh and dialog dismissal
                // always happen.
                MessageProxy.sendMessage(40200040);
            });
        }
    }

}
