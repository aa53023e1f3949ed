/*
 * Shows a vertical timeline of text rows, each with a dot whose image and top margin depend on
 * whether the row is first, middle or last. With no items set, the adapter still reports 7
 * placeholder rows with empty text, the seventh styled as last. setItems replaces the contents and
 * rebinds. View types drive all the styling: 0 for the first row, 2 for the last and 1 otherwise.
 */
package profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileAccompanyAdapter extends RecyclerView.Adapter<ProfileAccompanyAdapter.AccompanyViewHolder> {

    /**
     * Raw list whose elements are cast to CharSequence when bound. It is created in the
     * constructor and only ever cleared and refilled, never replaced.
     */
    private List items;
    private Context context;

    public ProfileAccompanyAdapter(Context context) {

        this.context = context;
        items = new ArrayList();

    }

    @Override
    public void onBindViewHolder(AccompanyViewHolder holder, int position) {
        // A new LayoutParams is built on each bind, so a margin from a row's previous type never
        // carries over to a reused holder.
        int itemViewType = getItemViewType(position);
        //圆点的布局参数
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (itemViewType == 0) {//第一个位置
            holder.getHeaderView().setVisibility(View.VISIBLE);
            holder.getNormalView().setVisibility(View.GONE);
            holder.getBottomView().setVisibility(View.GONE);
            holder.getDotView().setImageResource(R.drawable.profile_accompany__icon_map);
            // The first row's dot sits 10dp down, while middle and last rows add half the detail
            // text's line height to that margin.
            lp.topMargin = ViewHelper.dp2px(context, 10.0f);
            // The header view is visible for the first and last rows; the first gets a plain
            // colour and the last gets the bottom shape.
            holder.getHeaderView().setImageResource(R.color.profile_accompany_details_normal);
        } else if (itemViewType == 2) {//最后的位置
            holder.getHeaderView().setVisibility(View.VISIBLE);
            holder.getNormalView().setVisibility(View.GONE);
            holder.getBottomView().setVisibility(View.VISIBLE);
            holder.getDotView().setImageResource(R.drawable.shape_profile_accompany_details_normal);
            holder.getHeaderView().setImageResource(R.drawable.shape_profile_accompany_details_bottom);
            lp.topMargin = ViewHelper.dp2px(context, 10.0f) + holder.getDetailView().getLineHeight() / 2;
        } else {//中间位置
            holder.getHeaderView().setVisibility(View.GONE);
            holder.getNormalView().setVisibility(View.VISIBLE);
            holder.getBottomView().setVisibility(View.GONE);
            holder.getDotView().setImageResource(R.drawable.shape_profile_accompany_details_normal);
            lp.topMargin = ViewHelper.dp2px(context, 10.0f) + holder.getDetailView().getLineHeight() / 2;
        }
        holder.getDotView().setLayoutParams(lp);
        // Rows only get text when the list is non-empty; placeholder rows get null text and no
        // animation.
        if (null != items && items.size() != 0) {
            holder.getDetailView().setText((CharSequence) items.get(position));
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.profile_accompany_details_item_anim);//加载动画资源文件
            // Each row's entrance animation is delayed 100 ms per position; for example, row 3
            // waits 300 ms, so rows appear one after another.
            animation.setStartOffset(position * 100);
            holder.getDetailView().setAnimation(animation);
        } else {
            holder.getDetailView().setText(null);
        }

    }

    @Override
    public AccompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        AccompanyViewHolder vh;
        view = LayoutInflater.from(context).inflate(R.layout.item_profile_accompany, parent, false);
        vh = new AccompanyViewHolder(view);
        return vh;

    }

    @Override
    public int getItemCount() {

        // An empty list yields 7 rows, which matches the position 6 check in getItemViewType.
        return null == items || items.size() == 0 ? 7 : items.size();

    }

    @Override
    public int getItemViewType(int position) {

        // In placeholder mode, position 6 is the last row. Position 0 then falls through to type 0
        // and the others to type 1, because items.size() - 1 is -1 and matches no position.
        if (null == items || items.size() == 0) {
            if (position == 6) {
                return 2;
            }
        }
        if (position == 0) {
            return 0;
        } else if (position == items.size() - 1) {
            return 2;
        }
        return 1;

    }

    static class AccompanyViewHolder extends RecyclerView.ViewHolder {


        public AccompanyViewHolder(View v) {

            super(v);
            dotView = (ImageView) v.findViewById(R.id.iv_accompany_dot);
            detailView = (TextView) v.findViewById(R.id.tv_accompany_detail);
            headerView = (ImageView) v.findViewById(R.id.iv_accompany_header);
            normalView = v.findViewById(R.id.iv_accompany_normal);
            bottomView = v.findViewById(R.id.iv_accompany_bottom);
        }

        private ImageView dotView;

        private TextView detailView;

        private ImageView headerView;

        private View normalView;

        private View bottomView;

        public View getBottomView() {
            return bottomView;
        }

        public ImageView getDotView() {
            return dotView;
        }

        public ImageView getHeaderView() {
            return headerView;
        }

        public View getNormalView() {
            return normalView;
        }

        public TextView getDetailView() {
            return detailView;
        }

    }

    /**
     * The parameter shadows the field. The field list is cleared and the entries are copied into
     * it, so later changes to the caller's list are not seen, and null simply empties the list.
     */
    public void setItems(List items) {
         this.items.clear();
        if(null!= items){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

}
