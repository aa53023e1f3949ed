/*
 * Lists graffiti colour choices, drawing each as a dot preview that can be tapped to select it.
 * The selection lives outside the adapter. A tap sends the chosen colour through ChatRoomRequest,
 * stores the item's seat id via RoomUIManager.setThemeType, and then redraws every row so the
 * highlight moves.
 */
package chatroom.core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.chatroom.room.RoomUIManager;

import app.request.ChatRoomRequest;

import chatroom.core.model.ScrawlColorModel;
import chatroom.core.widget.ScrawlDotsView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import java.util.List;

/**
 * Row whose seat id equals RoomUIManager.getThemeType() shows the highlight background.
 */
public class ScrawlChooseColorAdapter extends BaseListAdapter<ScrawlColorModel> {

    public ScrawlChooseColorAdapter(Context context) {
        super(context);
    }

    private void bindColor(ColorViewHolder holder, ScrawlColorModel item) {
        int initColor = item.getInitColor();
        // Rebuilds the colour from its low 24 bits and drops any alpha. For example, 0x80FF8000
        // gives r=255, g=128, b=0 and an opaque colour.
        int r = (initColor & 0xff0000) >> 16;
        int g = (initColor & 0xff00) >> 8;
        int b = (initColor & 0xff);
        int color = Color.rgb(r, g, b);
        holder.dotsView.updateDots(11, color, true);
        if (item.getSeatId() == RoomUIManager.getThemeType()) {
            holder.colorBg.setVisibility(View.VISIBLE);
        } else {
            holder.colorBg.setVisibility(View.INVISIBLE);
        }
    }

    private void selectColor(ScrawlColorModel item, View view) {
        ChatRoomRequest.setGraffitiColour(item.getInitColor());
        RoomUIManager.setThemeType(item.getSeatId());

        notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(ScrawlColorModel item, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_set_scrawl_color, parent, false);
            ColorViewHolder holder = new ColorViewHolder();
            holder.colorBg = convertView.findViewById(R.id.item_choose_color_bg);
            holder.dotsView = convertView.findViewById(R.id.item_choose_color_scrawl_dots_view);
            convertView.setTag(holder);
        }

        // The holder is read from the tag for both new and recycled rows, so binding takes one
        // path either way.
        ColorViewHolder holder = (ColorViewHolder) convertView.getTag();
        bindColor(holder, item);

        // The listener is set again on every bind so it refers to the item now shown in this row.
        convertView.setOnClickListener(v -> selectColor(item, v));

        return convertView;
    }

    /**
     * Takes an initial list of colour models along with the context.
     */
    public ScrawlChooseColorAdapter(Context context, List<ScrawlColorModel> list) {
        super(context, list);
    }

    private static class ColorViewHolder {
        ImageView colorBg;
        ScrawlDotsView dotsView;
    }
}
