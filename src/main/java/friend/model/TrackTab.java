/*
 * Wraps a tab view and its indicator as one Checkable: setChecked selects both, isChecked reads
 * the indicator, and a click on the tab's parent is reported to the listener.
 */
package friend.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

public class TrackTab implements Checkable {
    private View mTabIndicator;//Tab指示器
    private View mTab;//Tab
    private int mId;
    private OnTabClickListener listener;

    /**
     * The tab must already have a ViewGroup parent, because the click handler goes on that parent.
     * The listener is read at click time, so it can be set after construction.
     */
    public TrackTab(View indicator, View tab) {
        mTabIndicator = indicator;
        mTab = tab;
        ((ViewGroup) tab.getParent()).setOnClickListener(view -> {
            if (listener != null) {
                listener.onTabClick(TrackTab.this);
            }
        });
    }

    public int getId() {
        return mId;
    }

    /**
     * Only the indicator's state is read; setChecked keeps the tab and the indicator in step.
     */
    @Override
    public boolean isChecked() {
        return mTabIndicator.isSelected();
    }

    public void setId(int id) {
        mId = id;
    }

    public void setListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean selected) {
        mTab.setSelected(selected);
        mTabIndicator.setSelected(selected);
    }

    @Override
    public void toggle() {

    }

    public interface OnTabClickListener {
        void onTabClick(TrackTab tab);
    }
}
