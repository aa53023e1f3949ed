/*
 * Lists downloadable sticker packs, each row showing a name, an icon, and either a download
 * button, a remove button or a running download's progress bar. Rows are built through getView and
 * bindView. These read a snapshot of used emoticon ids and check whether each pack's emojiinfo.xml
 * exists in its cache directory. onClick does one of three things: it marks a pack already on disk
 * as used, starts a download with a ProgressBarListener, or takes a pack out of use and deletes
 * its recent stickers from the database. Running downloads are found through DynamicEmojiManager's
 * callback map, and attachedBars records which row bar each listener drives, so recycled rows can
 * be detached.
 */
package message.adapter;

import app.context.FileUtils;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.graphics.ImageOptions;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BaseListAdapter;

import database.table.function.RecentEmojiTable;

import emoji.EmojiLoader;

import message.model.DynamicEmoji;

import app.analytics.CachePaths;

import farm.friend.diff.AppDatabase;

import app.image.ProgressBarListener;
import app.image.EmoticonInfo;
import app.image.DynamicEmojiManager;

public class EmojiDownLoadAdapter extends BaseListAdapter<EmoticonInfo> implements  AdapterView.OnItemClickListener,View.OnClickListener {

    /**
     * Snapshot of used emoticon ids, reloaded in notifyDataSetChanged; bindView treats an id as
     * used when its stored value equals the id itself.
     */
    private SparseIntArray emojiStates;
    /**
     * Rounded icon options that show the failure drawable both while the image loads and when
     * loading fails.
     */
    private ImageOptions imageOptions;
    // Progress bar each running download's listener currently updates.
    private final Map<ProgressBarListener,ProgressBar> attachedBars=new WeakHashMap<>();
    public EmojiDownLoadAdapter(Context context) {
        super(context);
        emojiStates= DynamicEmojiManager.getUsedEmojiIds();
        ImageOptions.Builder builder= new ImageOptions.Builder();
        builder.isRounded(true);
        builder.showImageOnLoading(R.drawable.message_attach_failed);
        builder.showImageOnFail(R.drawable.message_attach_failed);
        imageOptions = builder.build();
    }


    @Override
    public View getView(EmoticonInfo item, int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the holder stored in the view's tag, so findViewById runs only when
        // a row is first inflated.
        EmojiViewHolder emojiViewHolder=null;
        if(convertView==null){
            convertView=getLayoutInflater().inflate(R.layout.item_emoji_download, null);
            emojiViewHolder =new EmojiViewHolder(convertView);
            convertView.setTag(emojiViewHolder);
        }else{
            emojiViewHolder=(EmojiViewHolder) convertView.getTag();
        }
        bindView(emojiViewHolder,item,position);
        return convertView;
    }


    private void bindView(EmojiViewHolder emojiViewHolder,EmoticonInfo item,int position){
        emojiViewHolder.nameView.setText(item.getName());
        int key=item.getEmoticonId();
        // SparseIntArray.get returns 0 for a missing id, so for a nonzero key this matches only
        // when the id was stored as used; e.g. key 5 absent yields 0, which is not 5.
        if(emojiStates.get(item.getEmoticonId())==key){
            emojiViewHolder.downloadButton.setVisibility(View.GONE);
            emojiViewHolder.removeButton.setVisibility(View.VISIBLE);
            // marked as used but the sticker files are missing on disk
            if(!FileUtils.exists(CachePaths.stickerDir(key)+"/emojiinfo.xml")){
                emojiViewHolder.removeButton.setVisibility(View.GONE);
                // A pack marked used whose files are gone shows its running download if there is
                // one, otherwise the download button so it can be fetched again.
                if(!bindDownloading(emojiViewHolder,key)){
                    emojiViewHolder.downloadButton.setVisibility(View.VISIBLE);
                }
            }

        }else{
            emojiViewHolder.removeButton.setVisibility(View.GONE);
            // For an unused pack with a running download, the row takes over that download's
            // progress bar. Otherwise any listener still pointing at this recycled row's bar is
            // detached and the bar is reset before the download button is shown.
            if(!bindDownloading(emojiViewHolder,key)){
                detachProgressBar(emojiViewHolder.progressBar);
                emojiViewHolder.downloadButton.setVisibility(View.VISIBLE);
            }else{
                emojiViewHolder.downloadButton.setVisibility(View.GONE);
            }

        }
        // Ids 1 and 2 use bundled drawables; every other pack loads its "logo" image through
        // EmojiLoader.
        if(key==1){
            emojiViewHolder.iconView.setImageResource(R.drawable.ic_face_icon_picpia);
        }else if(key==2){
            emojiViewHolder.iconView.setImageResource(R.drawable.ic_face_icon_mlf);
        }else{
            EmojiLoader.loadEmoji( new DynamicEmoji("logo",key), emojiViewHolder.iconView,imageOptions);
        }

        emojiViewHolder.downloadButton.setOnClickListener(this);
        // Both buttons share one listener. onClick finds the item through the tag set on the
        // buttons' common parent below, so both buttons must stay inside that parent.
        emojiViewHolder.removeButton.setOnClickListener(this);
        ((View)emojiViewHolder.removeButton.getParent()).setTag(item);
    }


    /**
     * Shows the remove button and returns true when the pack's emojiinfo.xml is on disk; otherwise
     * returns false and leaves the row untouched.
     */
    private boolean bindDownloaded(int key,EmojiViewHolder emojiViewHolder){
        if(FileUtils.exists(CachePaths.stickerDir(key)+"/emojiinfo.xml")) {
            emojiViewHolder.downloadButton.setVisibility(View.GONE);
            emojiViewHolder.removeButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Looks up a running download by emoticon id in DynamicEmojiManager's callback map. Only a
     * ProgressBarListener can be redirected, so other listener types count as not downloading. On
     * success the listener is pointed at this row's bar and recorded in attachedBars.
     */
    private boolean bindDownloading(final EmojiViewHolder viewHolder,int key){
        if (DynamicEmojiManager.getCallbackMap().containsKey(key)) {
            DynamicEmojiManager.DownloadListener listener2=(DynamicEmojiManager.DownloadListener) DynamicEmojiManager.getCallbackMap().get(key);
            if (listener2 instanceof ProgressBarListener) {
                viewHolder.downloadButton.setVisibility(View.GONE);
                ProgressBarListener listener = (ProgressBarListener) listener2;
                listener.setProgressBar(viewHolder.progressBar);
                attachedBars.put(listener,viewHolder.progressBar);
                return true;
            }
        }
        return false;
    }

    /**
     * Each listener still driving this bar gets a new, unattached ProgressBar, so a download for
     * another pack stops updating a recycled row. The iterator's remove drops the entry without a
     * ConcurrentModificationException, and the bar's progress is then reset to 0.
     */
    private void detachProgressBar(ProgressBar progressBar){
        Iterator<Map.Entry<ProgressBarListener,ProgressBar>> it=attachedBars.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<ProgressBarListener,ProgressBar> entry=it.next();
            if(entry.getValue()==progressBar){
                entry.getKey().setProgressBar(new ProgressBar(getContext()));
                it.remove();
            }
        }
        progressBar.setProgress(0);
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The used-ids snapshot is reloaded here, so later bindings reflect packs added or removed
        // since construction.
        emojiStates=DynamicEmojiManager.getUsedEmojiIds();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {

    }

    @Override
    public void onClick(View view) {
        // The clicked button's parent carries the EmoticonInfo tag set in bindView; a fresh holder
        // is built from that parent instead of being read from a tag.
        View tmp=(View) view.getParent();
        EmojiViewHolder emojiViewHolder=new EmojiViewHolder(tmp);
        EmoticonInfo item=(EmoticonInfo)tmp.getTag();
        if(view.getId()== R.id.button){
            // A pack whose files already exist is only marked used, with no download. Otherwise a
            // download starts only when showNetworkUnavailableIfNeed returns false, which requires
            // the context to be a BaseActivity.
            if(bindDownloaded(item.getEmoticonId(),emojiViewHolder)){
                DynamicEmojiManager.addUsedEmoji(item.getEmoticonId());
                MessageProxy.sendEmptyMessage(40210003);
            } else if(!((BaseActivity)getContext()).showNetworkUnavailableIfNeed()){
                ProgressBarListener listener=new ProgressBarListener(emojiViewHolder.progressBar);
                // Recording the new listener lets detachProgressBar redirect it if this row is
                // recycled before the download finishes.
                attachedBars.put(listener,emojiViewHolder.progressBar);
                DynamicEmojiManager.downloadDynamicEmojiZip(item,listener);
                emojiViewHolder.downloadButton.setVisibility(View.GONE);
            }
        }else if(view.getId()==R.id.remove){
            // The used id is removed and the buttons are swapped at once. The recent-sticker rows
            // for this id are deleted on the common thread, and the message is sent only after
            // that delete.
            DynamicEmojiManager.removeUsedEmoji(item.getEmoticonId());
            emojiViewHolder.downloadButton.setVisibility(View.VISIBLE);
            emojiViewHolder.removeButton.setVisibility(View.GONE);
            Dispatcher.runOnCommonThread(() -> {
                DatabaseManager.getDataTable(AppDatabase.class, RecentEmojiTable.class).deleteSticker(item.getEmoticonId());
                MessageProxy.sendEmptyMessage(40210003);
            });
        }
    }

    /**
     * Looks up a row's views by id; R.id.button is the download button and R.id.progressBar2 is
     * the download progress bar.
     */
    public static class EmojiViewHolder{
        private TextView nameView;
        private Button removeButton;
        private ImageView iconView;
        private Button downloadButton;
        private ProgressBar progressBar;
        public EmojiViewHolder(View convertView){
            nameView =(TextView)convertView.findViewById(R.id.name);
            removeButton=(Button)convertView.findViewById(R.id.remove);
            iconView=(ImageView)convertView.findViewById(R.id.icon);
            downloadButton=(Button) convertView.findViewById(R.id.button);
            progressBar=(ProgressBar) convertView.findViewById(R.id.progressBar2);
        }
    }
}
