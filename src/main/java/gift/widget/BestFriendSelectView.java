/*
 * Shows gift products in a four-column grid and lets the user pick one, reporting each pick to a
 * listener. A tap on a cell first goes through setCurSelect, which toggles that product in the
 * adapter and refreshes the whole list. Only then is the listener told the product and whether the
 * adapter still holds a selection.
 */
package gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import gift.adapter.GiftSeriesSelectAdapter;
import gift.model.GiftProduct;

/**
 * Module: gift
 * <p>
 * 闺蜜赠送礼物选择界面
 */
public class BestFriendSelectView extends FrameLayout {
    RecyclerView recyclerView;

    GiftSeriesSelectAdapter adapter;

    /**
     * Optional; while it is null, taps still change the selection but no one is told.
     */
    SeriesGiftSelectView.GiftSelectListener seriesListener;

    public BestFriendSelectView(@NonNull Context context) {
        this(context, null);
    }

    public BestFriendSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BestFriendSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BestFriendSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_gift_series_select, this);

        recyclerView = findViewById(R.id.recyclerview);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GiftSeriesSelectAdapter(new GiftSeriesSelectAdapter.ProductClickListener() {
            @Override
            public void onProductClick(GiftProduct product) {
                // The toggle runs before the callback, so the flag passed on reflects the
                // adapter's state after the toggle, not before it.
                setCurSelect(product);
                if (seriesListener != null) {
                    seriesListener.onGiftSelected(product, adapter.getSelectedProduct() != null);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setCurSelect(GiftProduct product) {
        // The null check guards against calls made before initView has created the adapter.
        if (adapter != null) {
            adapter.toggleSelection(product);
            // A full refresh makes every cell rebind, so any cell whose selection changed is
            // redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    public void setSeriesGiftSelectListener(SeriesGiftSelectView.GiftSelectListener listener) {
        this.seriesListener = listener;
    }
}
