/*
 * Model of a vote attached to a moment: a title, a join count and a list of VoteOption. fromJson
 * builds one from a JSONObject. toJson writes the full form, including counts and selection flags.
 * toRequestJson writes only the title plus each option's index and content. isValid needs a
 * non-empty title and at least two options with non-blank content. The getters turn a null title
 * into "" and a null option list into a new empty list.
 */
package moment.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class MomentVoteInfo implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String mTitle;
    /**
     * 参与人数
     */
    private int mJoinNum;
    /**
     * 投票选项列表
     */
    private List<VoteOption> mOptionList = new ArrayList<>();

    public MomentVoteInfo() {
        // Nothing
    }

    /**
     * Returns null for null input. Missing keys fall back to the optString and optInt defaults, so
     * absent fields become "" or 0.
     */
    public static MomentVoteInfo fromJson(JSONObject voteJson) {
        if (voteJson == null) {
            return null;
        }
        MomentVoteInfo vote = new MomentVoteInfo();
        vote.setTitle(voteJson.optString("title"));
        vote.setJoinNum(voteJson.optInt("join_num"));
        JSONArray optionArray = voteJson.optJSONArray("option_list");
        if (optionArray != null) {
            for (int i = 0; i < optionArray.length(); i++) {
                // Array entries that are not objects come back null here and are skipped.
                JSONObject optionJson = optionArray.optJSONObject(i);
                if (optionJson != null) {
                    VoteOption vo = new VoteOption();
                    vo.setOptionIdx(optionJson.optInt("option_idx"));
                    vo.setOptionContent(optionJson.optString("option_content"));
                    vo.setVoteNum(optionJson.optInt("vote_num"));
                    vo.setIsSelected(optionJson.optInt("is_selected"));
                    // Goes through getOptionList, so even a null list would be replaced before the
                    // add.
                    vote.getOptionList().add(vo);
                }
            }
        }
        return vote;
    }

    public int getJoinNum() {
        return mJoinNum;
    }

    public List<VoteOption> getOptionList() {
        // Lazily recreates the list, because setOptionList may have stored null.
        if (mOptionList == null)
            mOptionList = new ArrayList<>();
        return mOptionList;
    }

    public String getTitle() {
        return mTitle != null ? mTitle : "";
    }

    /**
     * Example: with title "Lunch" and options "Rice", "  " and "Noodles", the blank option is
     * skipped and the method returns true on reaching "Noodles". An empty title returns false at
     * once.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(getTitle()))
            return false;
        int validOptionCount = 0;
        for (VoteOption option : getOptionList()) {
            // Trimming first means content made only of spaces does not count as an option.
            if (option != null && !TextUtils.isEmpty(option.getOptionContent().trim())) {
                validOptionCount++;
                // Stops as soon as two valid options are found; the rest are not examined.
                if (validOptionCount >= 2)
                    return true;
            }

        }
        return false;
    }

    public void setJoinNum(int joinNum) {
        this.mJoinNum = joinNum;
    }

    public void setOptionList(List<VoteOption> optionList) {
        this.mOptionList = optionList;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Full form meant for local storage, including join_num, vote_num and is_selected.
     */
    public JSONObject toJson() {
        return toJson(true);
    }

    /**
     * Request form: title, option_idx and option_content only, with no counts or selection flags.
     */
    public JSONObject toRequestJson() {
        return toJson(false);
    }

    /**
     * A JSONException is logged and the partly built object is returned, so the result is never
     * null.
     */
    @NonNull
    private JSONObject toJson(boolean saveToDB) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", getTitle());
            if (saveToDB)
                json.put("join_num", getJoinNum());
            json.put("option_list", getJsonArray(saveToDB));
        } catch (JSONException e) {
            Logger2.exception(e, "moment", true);
        }
        return json;
    }

    @NonNull
    private JSONArray getJsonArray(boolean saveToDB) throws JSONException {
        JSONArray optionList = new JSONArray();
        for (VoteOption option : getOptionList()) {
            // Null options are skipped, so the array can be shorter than the list.
            if (option != null) {
                JSONObject optionJson = new JSONObject();
                optionJson.put("option_idx", option.getOptionIdx());
                optionJson.put("option_content", option.getOptionContent());
                if (saveToDB) {
                    optionJson.put("vote_num", option.getVoteNum());
                    optionJson.put("is_selected", option.getIsSelected());
                }

                optionList.put(optionJson);
            }
        }
        return optionList;
    }
}
