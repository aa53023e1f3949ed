/*
 * Shows topic rows in a RecyclerView, optionally followed by one trailing row that opens
 * TopicListMineActivity. setData supplies the list and the loadComplete flag, and the trailing row
 * exists only while loadComplete is false. Each topic row shows the title, a formatted hot count,
 * an icon, a level badge and the sign state, and a click opens topic detail. signAll can change
 * the sign state of the held topics in place and then rebinds every row.
 */
package moment.adapter;

import kotlin.jvm.functions.Function0;
import app.common.util.NumberFormatter;
import app.gift.ImageLoader2;
import prinodex.LevelConfigCache;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import api.web.TopicWebApi;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemMomentTioicNewMoreBinding;
import cn.velmeria.pengpeng.databinding.ItemMomentTopicNewBinding;

import java.util.List;

import moment.topic.ui.TopicDetailUI;

import kotlin.Unit;

import topic.model.TopicInfoData;
import topic.ui.TopicListMineActivity;

public class TopicNewAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list that is cast to TopicInfoData when read. It is the caller's own list object,
     * assigned in setData, so signAll changes the caller's items.
     */
    private List topics;
    /**
     * When false, getItemCount reports one extra row for the trailing entry.
     */
    private boolean loadComplete;
    /**
     * View type constants; the trailing type is chosen purely by position, never by item content.
     */
    private int typeTopic=1;
    private int typeMore=2;
    /**
     * Must run before the RecyclerView asks for the item count, because getItemCount calls size()
     * on topics. It rebinds every row.
     */
    public void setData(List data,boolean _loadComplete){
        this.topics=data;
        this.loadComplete=_loadComplete;
        notifyDataSetChanged();
    }
    /**
     * Only type0 == 0 sets every topic's sign state to 1; with any other value nothing changes,
     * but notifyDataSetChanged still runs.
     */
    public void signAll(int type0){
        if(type0==0){
            for(TopicInfoData t:(List<TopicInfoData>)topics){
                t.setThemeSignState(1);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Example: with 5 topics and loadComplete false this returns 6, and position 5 becomes the
        // trailing row.
        if(!loadComplete){
            return topics.size()+1;
        }
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to size is reachable only when the extra row is counted, that is, when
        // loadComplete is false.
        if(position==topics.size()){
            return typeMore;
        }
        return typeTopic;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The trailing row only gets a click listener. The early return keeps the TopicInfoData
        // cast below from ever reaching that position.
        if(getItemViewType(position)==typeMore){
            ((MoreHolder)holder).binding.getRoot().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    v.getContext().startActivity(new Intent(v.getContext(), TopicListMineActivity.class));
                }
            });
            return;
        }
        // Final so the click listener and the level callback can capture it.
        final TopicInfoData topic=(TopicInfoData)topics.get(position);
        ((TopicHolder)holder).binding.tvContent.setText(topic.getThemeTitle());
        ((TopicHolder)holder).binding.tvTopicFire.setText(NumberFormatter.formatCountLowerNoDecimal(topic.getThemeHotNum()));
        // getLevelIcons takes the topic's user experience and a callback. The result is read at
        // index 3 below, so it must hold at least four entries. The callback fetches the icons
        // again and loads the same badge into ivIconTopicSmall.
        List<String> lvImgs=LevelConfigCache.INSTANCE.getLevelIcons(topic.getThemeUserExp(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                List<String> lvImgs=LevelConfigCache.INSTANCE.getLevelIcons(topic.getThemeUserExp(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
                ImageLoader2.getInstance().loadImage(TopicWebApi.INSTANCE.getTopicLevelUrl(lvImgs.get(3),4),((TopicHolder)holder).binding.ivIconTopicSmall);
                return null;
            }
        });
        // A null or empty icon name falls back to the bundled default avatar. Both branches use
        // freshly created display options.
        if(TextUtils.isEmpty(topic.getThemeIcon())){
            ImageLoader2.getInstance().loadResource(
                    R.drawable.ic_topic_avatar_default,
                    ((TopicHolder)holder).binding.ivTopicMy,
                    LevelConfigCache.INSTANCE.createDisplayOptions());
        }else{
            ImageLoader2.getInstance().loadImageWithOptions(
                    TopicWebApi.INSTANCE.getTopicIconUrl(topic.getThemeIcon()),
                    ((TopicHolder)holder).binding.ivTopicMy,
                    LevelConfigCache.INSTANCE.createDisplayOptions());
        }

        ImageLoader2.getInstance().loadImage(TopicWebApi.INSTANCE.getTopicLevelUrl(lvImgs.get(3),4),((TopicHolder)holder).binding.ivIconTopicSmall);
        // State 0 shows rlTopicDaiQian and hides ivTopicYiqian; any other value does the reverse.
        // Both visibilities are set on every bind because holders are recycled.
        if(topic.getThemeSignState()==0){
            ((TopicHolder)holder).binding.rlTopicDaiQian.setVisibility(View.VISIBLE);
            ((TopicHolder)holder).binding.ivTopicYiqian.setVisibility(View.GONE);
        }else {
            ((TopicHolder)holder).binding.ivTopicYiqian.setVisibility(View.VISIBLE);
            ((TopicHolder)holder).binding.rlTopicDaiQian.setVisibility(View.GONE);
        }
        ((TopicHolder)holder).binding.getRoot().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The topic id is turned into a string by concatenation, and 217 is passed through
                // as given.
                TopicDetailUI.startByTopicId(v.getContext(),topic.getThemeId()+"",217);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        if(viewType==typeMore){
            ItemMomentTioicNewMoreBinding binding=ItemMomentTioicNewMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            MoreHolder holder=new MoreHolder(binding);
            return holder;
        }
        ItemMomentTopicNewBinding binding=ItemMomentTopicNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        TopicHolder holder=new TopicHolder(binding);
        return holder;
    }
    /**
     * Keeps the binding so onBindViewHolder can reach the root view without a lookup.
     */
    class MoreHolder extends RecyclerView.ViewHolder {
        public ItemMomentTioicNewMoreBinding binding;
        public MoreHolder(@NonNull ItemMomentTioicNewMoreBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }

    class TopicHolder extends RecyclerView.ViewHolder {
        public ItemMomentTopicNewBinding binding;
        public TopicHolder(@NonNull ItemMomentTopicNewBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
