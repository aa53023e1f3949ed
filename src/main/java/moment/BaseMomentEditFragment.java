/*
 * Base for fragments that edit a moment. Subclasses supply cancel and send, and the content being
 * edited is read through a MomentEditListener attached with setMomentEditListener. The three
 * saveDraft methods pull from that listener and write JSON strings to UserSettings, keyed by the
 * listener's expand type. They write an empty string when there is nothing to keep. Each returns
 * without writing when no listener is attached, so the listener must be set before drafts are
 * saved.
 */
package moment;

import android.view.KeyEvent;

import common.ui.BaseFragment;

import java.util.Iterator;
import java.util.List;

import moment.model.MomentVoteInfo;
import moment.model.ReferInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import app.prefs.UserSettings;

public abstract class BaseMomentEditFragment extends BaseFragment {

    /**
     * Null until setMomentEditListener is called.
     */
    private MomentEditListener mMomentEditListener;

    /**
     * The fragment reads the editor's current state through these getters each time instead of
     * keeping its own copies.
     */
    public interface MomentEditListener {

        int getExpandType();

        String getContent();

        int getCommentType();

        int getMomentQuestionId();

        boolean getIsSendMomentJoin();

        int getIsForbidDownload();

        int getIsForbidForward();

        int getPower();

        List getReferInfos();

        void updateCanSend(boolean hasChanged);

        MomentVoteInfo getMomentVoteInfo();

        List getSelectedFriends();

    }

    /**
     * Returns false so keys are not consumed unless a subclass overrides it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public abstract void onCancel();

    public abstract void onSend(String content, int commentType, List<ReferInfo> referInfos, int momentQuestionId,
                                List<Integer> selectedFriends, int joinType);

    /**
     * By default sending is always allowed.
     */
    public boolean canSend() {
        return true;
    }

    public MomentEditListener getMomentEditListener() {
        return mMomentEditListener;
    }

    /**
     * Returns the fragment so creation and listener setup can be chained.
     */
    public BaseMomentEditFragment setMomentEditListener(MomentEditListener momentEditListener) {
        mMomentEditListener = momentEditListener;
        return this;
    }

    protected void saveDraftReferInfos() {
        MomentEditListener listener = getMomentEditListener();
        if (listener == null) {
            return;
        }

        int expandType = listener.getExpandType();
        List referInfos = listener.getReferInfos();

        // A null or empty list writes an empty string, clearing the saved draft for this expand
        // type.
        if (referInfos != null && referInfos.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            Iterator iterator = referInfos.iterator();
            while (iterator.hasNext()) {
                // Elements must be ReferInfo; each becomes an object such as
                // {"userId":12,"userName":"a"}.
                ReferInfo info = (ReferInfo) iterator.next();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", info.getUserId());
                    jsonObject.put("userName", info.getUserName());
                    jsonArray.put(jsonObject);
                } catch (Exception e) {

                }
            }
            UserSettings.setMomentDraftReferInfos(jsonArray.toString(), expandType);
        } else {
            UserSettings.setMomentDraftReferInfos("", expandType);
        }
    }

    protected void saveDraftSelectedFriends() {
        MomentEditListener listener = getMomentEditListener();
        if (listener == null) {
            return;
        }

        int expandType = listener.getExpandType();
        List selectedFriends = listener.getSelectedFriends();

        if (selectedFriends != null && selectedFriends.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            Iterator iterator = selectedFriends.iterator();
            while (iterator.hasNext()) {
                // Elements must be Integer ids, stored as a plain array such as [12,34].
                Integer id = (Integer) iterator.next();
                jsonArray.put(id);
            }
            UserSettings.setMomentDraftSelectedFriends(jsonArray.toString(), expandType);
        } else {
            UserSettings.setMomentDraftSelectedFriends("", expandType);
        }
    }

    protected void saveDraftVoteInfo() {
        MomentEditListener listener = getMomentEditListener();
        if (listener == null) {
            return;
        }

        int expandType = listener.getExpandType();
        MomentVoteInfo voteInfo = listener.getMomentVoteInfo();
        // An empty string is stored when there is no vote info or it is not valid; otherwise its
        // request JSON is stored.
        UserSettings.setMomentDraftVoteInfo(voteInfo != null ? (voteInfo.isValid() ? voteInfo.toRequestJson().toString() : "") : "", expandType);
    }
}
