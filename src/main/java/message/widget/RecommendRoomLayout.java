/*
 * A horizontal strip of recommended rooms with a close button, hidden until it has data. setRooms
 * hands the ids to the adapter, then shows the strip only if the adapter holds items afterwards.
 * The close button only forwards to the listener registered through setOnCloseClickListener.
 * Hiding the strip on close is therefore up to that listener.
 */
package message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

import java.util.List;

import message.adapter.RecommendRoomAdapter;

public class RecommendRoomLayout extends RelativeLayout {
    /**
     * Notified when the close button is tapped; the layout does not hide itself.
     */
    public interface OnCloseClickListener {
        void onClose();
    }

    private ImageView closeButton;
    private YWRecyclerView roomList;
    private RecommendRoomAdapter adapter;
    private OnCloseClickListener closeListener;

    public RecommendRoomLayout(Context context) {
        // Both shorter constructors chain into the three-argument one, so every path inflates and
        // wires the view.
        this(context, null);
    }

    public RecommendRoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_recommend_room_layout, this);
        closeButton = (ImageView) findViewById(R.id.recommend_room_close);
        roomList = (YWRecyclerView) findViewById(R.id.recommend_room_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        // Horizontal orientation turns the recycler into a side-scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        roomList.setLayoutManager(layoutManager);
        adapter = new RecommendRoomAdapter();
        roomList.setAdapter(adapter);
        closeButton.setOnClickListener(this::onCloseClicked);
        // Starts hidden; only setRooms with a non-empty list makes it visible.
        setVisibility(GONE);
    }

    /**
     * With no listener set, the tap does nothing.
     */
    private void onCloseClicked(View v) {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void setRooms(List roomIds) {
        adapter.setRooms(roomIds);
        // Visibility follows the adapter after the update, so an empty list hides a strip that was
        // showing.
        if (!adapter.isEmpty()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        closeListener = listener;
    }
}
