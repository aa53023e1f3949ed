/*
 * RecyclerView subclass whose onMeasure only delegates to RecyclerView, so it measures and lays
 * out exactly as RecyclerView does.
 */
package moment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 话题网格视图
 */
public class TopicGridView extends RecyclerView {

    public TopicGridView(Context context) {
        super(context);
    }

    public TopicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }
}
