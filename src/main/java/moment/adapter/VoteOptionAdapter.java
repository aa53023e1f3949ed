/*
 * Binds vote options into rows of view_vote_content, showing each option's text and, in result
 * mode, its share of the total votes as a rounded percentage and a progress bar. Mode and total
 * arrive together through setModeAndTotal, and animation through setSmoothEnabled. convert reads
 * these fields for each row, so they must be set before the rows are rebound. Selected options get
 * highlight colors and others the content colors; outside result mode the bar is reset to 0.
 */
package moment.adapter;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import moment.model.VoteOption;
import moment.widget.MomentMagicProgressBar;

public class VoteOptionAdapter extends BaseQuickAdapter<VoteOption, BaseViewHolder> {


    /**
     * Only 1 is treated as result mode; any other value renders options without percentages.
     */
    private int mode = 0;
    /**
     * Denominator for every option's share; 0 makes all shares 0.
     */
    private int totalVotes = 0;
    /**
     * When true the bar moves to its value with setSmoothPercent instead of setPercent.
     */
    private boolean smoothEnabled = false;

    public VoteOptionAdapter(
            List<VoteOption> data) {
        super(R.layout.view_vote_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoteOption item) {
        holder.setText(R.id.tv_vote_option_one, item.getOptionContent());
        holder.getView(R.id.tv_vote_option_one).setSelected(true);
        MomentMagicProgressBar progressView = holder.getView(R.id.voteContentProgress);
        if (mode == 1) {
            holder.setGone(R.id.tvVoteOptionPercent, true);
            float percent = calculatePercent(item.getVoteNum());
            holder.setText(R.id.tvVoteOptionPercent, formatPercent(percent));
            // getIsSelected equal to 1 picks the highlight colors for text, percent and bar; any
            // other value uses the content and unselected colors.
            if (item.getIsSelected() == 1) {
                holder.setGone(R.id.ivVoteOptionCheck, true);
                holder.setTextColor(R.id.tv_vote_option_one, AppContext.getColorOfTop(R.color.rank_room_tv));
                holder.setTextColor(R.id.tvVoteOptionPercent, AppContext.getColorOfTop(R.color.rank_room_tv));
                progressView.setFillColor(AppContext.getColor(progressView.getContext(), R.color.moment_vote_progress_bg));
            } else {
                holder.setGone(R.id.ivVoteOptionCheck, false);
                holder.setTextColor(R.id.tv_vote_option_one, AppContext.getColor(progressView.getContext(), R.color.vst_content));
                holder.setTextColor(R.id.tvVoteOptionPercent, AppContext.getColor(progressView.getContext(), R.color.vst_content));
                progressView.setFillColor(AppContext.getColor(progressView.getContext(), R.color.moment_vote_check_color_unselect));
            }
            if (smoothEnabled) {
                progressView.setSmoothPercent(percent);
            } else {
                progressView.setPercent(percent);
            }
        } else {
            holder.setGone(R.id.ivVoteOptionCheck, false);
            holder.setGone(R.id.tvVoteOptionPercent, false);
            progressView.setPercent(0);
        }
    }

    private float calculatePercent(int voteNum) {
        float result;
        // Both counts must be positive, otherwise the share is 0, which also avoids dividing by
        // zero; e.g. 1 of 3 divides to 0.3333 at four places with HALF_UP.
        if (totalVotes > 0 && voteNum > 0) {
            BigDecimal targetNum = new BigDecimal(voteNum);
            BigDecimal total = new BigDecimal(totalVotes);
            result = targetNum.divide(total, 4, RoundingMode.HALF_UP)
                    .floatValue();
        } else {
            result = 0F;
        }
        return result;
    }

    private String formatPercent(float percent) {
        // Scales the fraction to whole percent with Math.round, e.g. 0.3333 gives 33% and 0.6667
        // gives 67%; since each option rounds separately, three options at 1 of 3 show 33% each,
        // totalling 99%.
        return Math.round(percent * 100F) + "%";
    }

    public int getMode() {
        return mode;
    }

    /**
     * Only stores the values; rows change after the adapter is notified.
     */
    public void setModeAndTotal(int mode, int totalVotes) {
        this.mode = mode;
        this.totalVotes = totalVotes;
    }

    public void setSmoothEnabled(boolean smoothEnabled) {
        this.smoothEnabled = smoothEnabled;
    }
}
