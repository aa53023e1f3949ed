/*
 * A RecyclerView adapter showing images for a keyword. Each image is loaded from a URL that
 * KeywordStore builds from the image's id. A click passes the adapter's current keyword and the
 * clicked KeywordImage to the listener. The list is untyped, and each element is cast to
 * KeywordImage when bound.
 */
package common.widget.inputbox.adapter;

import keywords.KeywordImage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.gift.ImageLoader2;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.widget.inputbox.core.KeywordStore;

import image.view.WebImageProxyView;

import java.util.List;

public class KeywordsImageAdapter extends RecyclerView.Adapter<KeywordsImageAdapter.MyViewHold>{

    public static class MyViewHold extends RecyclerView.ViewHolder {
        private WebImageProxyView imageView;

        public MyViewHold(View itemView) {
            super(itemView);

            imageView = (WebImageProxyView) itemView.findViewById(R.id.item_keywords_imageview);
        }
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword, KeywordImage keywordImage);
    }


    private Context context;
    /**
     * Raw list held by reference; every element must be a KeywordImage, or binding throws
     * ClassCastException.
     */
    private List items;
    /**
     * Read when a cell is clicked, not when it is bound, so setKeyword also affects cells already
     * on screen.
     */
    private String keyword;
    private OnKeywordClickListener listener;

    public KeywordsImageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_input_box_keywords_image, parent,false);
        return new MyViewHold(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHold holder, int position) {

        // Final so the anonymous click listener below can capture it.
        final KeywordImage keywordImage = (KeywordImage)items.get(position);

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(listener != null)
                    listener.onKeywordClick(keyword, keywordImage);
            }
        });

        // A load request is issued on every bind, including when a recycled cell is reused for
        // another position.
        ImageLoader2.getInstance().loadImage(KeywordStore.buildKeywordUrl(keywordImage.getImageId()), holder.imageView);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }
}
