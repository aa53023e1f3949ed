/*
 * Shows TopicInfo entries as grid cells, each with a title split over two lines, a rounded
 * background image and an optional reward badge. The constructor builds the image display options
 * and the 4dp rounding parameters once and reuses them for every load. SpacesItemDecoration adds
 * horizontal gaps between cells, except on the left of the first cell.
 */
package moment.adapter;

import app.context.AppContext;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import app.gift.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import moment.model.TopicInfo;

public class TopicGridAdapter extends RecyclerView.Adapter<TopicGridAdapter.ViewHolder>  {

    private Context context;

    /**
     * Starts as an empty ArrayList from the constructor; each element is cast to TopicInfo on
     * bind.
     */
    private List items;

    private final DisplayOptions displayOptions;
    private final RoundParams roundParams;

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        TextView subtitleText;
        WebImageProxyView backgroundImage;
        ImageView rewardImage;

        ViewHolder(View view){
            super(view);
            titleText = view.findViewById(R.id.topic_text);
            subtitleText = view.findViewById(R.id.topic_two_text);
            backgroundImage = view.findViewById(R.id.topic_bg);
            rewardImage = view.findViewById(R.id.topic_reward_img);
        }

    }

    /**
     * Strips one leading and one trailing '#' and splits at six characters. For example, "#Music#"
     * becomes "Music" with no second line, and "#TravelPhotos#" becomes "Travel" and "Photos". A
     * null title, or one shorter than two characters, is replaced by "##" and ends up empty.
     */
    private void bindItem(ViewHolder holder, TopicInfo info, int position){
        String title = info.getTitle();
        if(title==null || title.length()<2)
        {
            title="##";
        }
        if(title.substring(0,1).equals("#"))
        {
            title = title.substring(1);
        }
        // Safe to index because the title is at least one character long here: it had two or more
        // before the first strip removed at most one.
        if(title.substring(title.length()-1).equals("#"))
        {
            title = title.substring(0,title.length()-1);
        }

        String title2=null;
        if(title.length()>6) {
             title2 = title.substring(6);
             title = title.substring(0,6);
        }

        holder.titleText.setText(TextUtils.isEmpty(title)?"":title);
        if(!TextUtils.isEmpty(title2)){
            holder.subtitleText.setText(title2);
            holder.subtitleText.setVisibility(View.VISIBLE);
        }else{
            holder.subtitleText.setVisibility(View.GONE);
        }
        // With no file name, the raw title, including any '#' marks, is used as the image key.
        if(TextUtils.isEmpty(info.getFileName())){
            ImageLoader2.displayImage(info.getTitle(),holder.backgroundImage,displayOptions,roundParams);
        }else{
            ImageLoader2.displayImage(info.getFileName(),holder.backgroundImage,displayOptions,roundParams);
        }
        // The label is compared with the localized reward string, so the badge depends on the
        // current locale.
        if(!TextUtils.isEmpty(info.getLabel()) && info.getLabel().equals(context.getString(R.string.common_reward))){
            holder.rewardImage.setVisibility(View.VISIBLE);
        }else{
            holder.rewardImage.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> onItemClick(info,v));
    }

    private void onItemClick(TopicInfo info,View view){

    }

    public TopicGridAdapter(Context context){
        this.context = context;
        items = new ArrayList<>();
        displayOptions = new DisplayOptions();
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_topic_search);
        displayOptions.setFailureImageResID(R.drawable.default_avatar_topic_search);
        // The corner radius is 4dp, converted to pixels with the application context rather than
        // the adapter's context.
        roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(AppContext.getApplication(), 4.0f));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TopicInfo info = (TopicInfo) items.get(position);
        bindItem(holder,info,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_moment_recommend_topic,parent,false);
        return new ViewHolder(view);
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing; // 间距

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every cell gets spacing on both sides except the left of position 0, so two
            // neighbouring cells are 2 × spacing apart; a spacing of 8 gives a 16-pixel gap.
            outRect.left = spacing;
            outRect.right = spacing;
            // 第一个item左边间距不需要
            if (parent.getChildLayoutPosition(view) == 0)
                outRect.left = 0;
        }
    }
}
