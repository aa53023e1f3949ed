/*
 * Supplies the two topic list pages to a pager and forwards load-more and refresh requests to the
 * page at a given position. Each page is built from the current topic id and join listener, so
 * setTopicId and setControlJoinTopic3 must be called before pages are created. The page created
 * for a position is stored in a sparse array of weak references. loadMore and refreshFragment look
 * it up there, and only reach it while it is still alive and implements the matching listener.
 */
package moment;

import app.listener2.OnLoadMoreListener;
import app.listener2.OnRefreshListener2;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class TopicPagerAdapter extends ListFragmentAdapter {

    @SuppressWarnings("unchecked")
    private SparseArray fragmentRefs = new SparseArray();

    private String topicId;

    private TopicJoinListener controlJoinTopic;

    public TopicPagerAdapter(List contentProviders) {
        super(contentProviders);
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 1 gets MomentTopicHotFragment. Every other position, including 0 and any index
        // above 1, gets MomentTopicNewFragment.
        if(position == 1) {
            MomentTopicHotFragment fragment = MomentTopicHotFragment.newInstance(topicId).setControlJoinTopic(controlJoinTopic);
            fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            return fragment;
        } else {
            MomentTopicNewFragment fragment = MomentTopicNewFragment.newInstance(topicId).setControlJoinTopic(controlJoinTopic);
            fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            return fragment;
        }
    }

    @SuppressWarnings("unchecked")
    public void loadMore(int position) {
        // A missing entry, a collected fragment, or one that does not implement OnLoadMoreListener
        // makes this call a no-op.
        WeakReference<Fragment> weakReference = (WeakReference<Fragment>) fragmentRefs.get(position);
        if (weakReference != null && weakReference.get() instanceof OnLoadMoreListener) {
            ((OnLoadMoreListener) weakReference.get()).onLoadMore();
        }
    }

    @SuppressWarnings("unchecked")
    public void refreshFragment(int position) {
        WeakReference<Fragment> weakReference = (WeakReference<Fragment>) fragmentRefs.get(position);
        if (weakReference != null && weakReference.get() instanceof OnRefreshListener2) {
            ((OnRefreshListener2) weakReference.get()).onRefresh();
        }
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Only pages created after this call receive the new listener.
     */
    public void setControlJoinTopic3(TopicJoinListener controlJoinTopic){
        this.controlJoinTopic = controlJoinTopic;
    }

    public interface TopicJoinListener{
        void onJoinTopic();
        void onLeaveTopic();
    }
}
