/*
 * Shows a vote's title, participant count and option list, and sends a vote when an option is
 * tapped before the user has voted. bindVoteInfo sets the option adapter's mode to 1 when any
 * option is marked selected and to 0 otherwise, and only mode 0 lets a tap call sendVote. The
 * reply passes through VoteRequestCallback and VoteBindTask, which use the package-level static
 * accessors to confirm the card is attached and still bound to the same moment before rebinding
 * it. Detaching clears momentId, so replies that arrive for a detached card are dropped.
 */
package moment.widget;

import app.context.AppContext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.MomentApi;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import moment.adapter.VoteOptionAdapter;
import moment.model.MomentInfo;
import moment.model.MomentVoteInfo;
import moment.model.VoteOption;

/**
 * 投票卡片布局
 */
public class VoteCardView extends LinearLayoutCompat {

    private TextView titleView;
    private TextView countView;

    private VoteOptionAdapter optionAdapter;

    private MomentInfo momentInfo;
    private String momentId;

    /**
     * Set on attach and cleared on detach; the reply classes read it through isAttached.
     */
    private boolean attached;

    public VoteCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VoteCardView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * These static accessors give the package-level reply classes read access to private state
     * without public getters.
     */
    static boolean isAttached(VoteCardView view) {
        return view.attached;
    }

    static VoteOptionAdapter getOptionAdapter(VoteCardView view) {
        return view.optionAdapter;
    }

    static boolean isCurrentMoment(VoteCardView view, String id, MomentInfo momentInfo) {
        return view.matchesMoment(id, momentInfo);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_vote_card, this, true);
        setOrientation(VERTICAL);

        titleView = view.findViewById(R.id.tv_vote_title);
        countView = view.findViewById(R.id.tv_vote_count);

        RecyclerView content = view.findViewById(R.id.voteCardRecycler);
        List<VoteOption> option = new ArrayList<>();
        optionAdapter = new VoteOptionAdapter(option);
        content.setLayoutManager(new LinearLayoutManager(context));
        content.setAdapter(optionAdapter);
        content.setNestedScrollingEnabled(false);

        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VoteOption item = optionAdapter.getItem(position);
                if (item != null) {
                    // 尚未投票时才可选择
                    if (optionAdapter.getMode() == 0) {
                        sendVote(item.getOptionIdx());
                    }
                }
            }
        });
    }

    public void bindVoteInfo(MomentVoteInfo voteInfo, MomentInfo momentInfo) {
        this.momentInfo = momentInfo;
        // A null moment leaves momentId null, so sendVote returns early and no reply can match.
        momentId = momentInfo == null ? null : momentInfo.getMomentId();
        titleView.setText(voteInfo.getTitle());
        String numStr = AppContext.getFormattedString(R.string.vst_string_join_vote_after, voteInfo.getJoinNum());
        countView.setText(numStr);
        // voteInfo and its option list must be non-null; null entries in the list are skipped.
        // Example: options with isSelected 0 and 1 give mode 1, so taps no longer vote.
        List<VoteOption> optionList = voteInfo.getOptionList();
        boolean selected = false;
        for (VoteOption option : optionList) {
            if (option != null && option.getIsSelected() == 1) {
                selected = true;
                break;
            }
        }
        // 设置选项
        optionAdapter.setModeAndTotal(selected ? 1 : 0, voteInfo.getJoinNum());
        optionAdapter.setNewData(optionList);
    }

    /**
     * Requires the same MomentInfo instance and an equal id; detaching clears momentId, so a reply
     * for a detached card never matches until it is attached or bound again.
     */
    private boolean matchesMoment(String id, MomentInfo momentInfo) {
        return momentInfo != null && momentInfo == this.momentInfo
                && id != null && id.equals(momentId);
    }

    private void sendVote(int index) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(getContext())) {
            return;
        }

        if (momentInfo == null) {
            return;
        }

        // The id is read from momentInfo rather than the momentId field, so the request carries it
        // even if the field was cleared; both values go into the callback for the reply check.
        String momentId = momentInfo.getMomentId();
        MomentInfo momentInfo = this.momentInfo;
        MomentApi.voteMoment(momentId, index, new VoteRequestCallback(this, momentId, momentInfo));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Restores the id cleared on detach so replies for the bound moment match again.
        momentId = momentInfo == null ? null : momentInfo.getMomentId();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        momentId = null;
        super.onDetachedFromWindow();
    }
}
