/*
 * Supplies TopicDetailNewFragment pages to a pager and lets the host forward load-more and refresh
 * requests to the page at a given position. createFragment builds each page from the current topic
 * id, its position and the hot flag, together with the join listener. The setters must therefore
 * be called before pages are created, and later changes reach only pages created afterwards. Each
 * created page is remembered per position through a weak reference, so the adapter's map does not
 * keep pages reachable.
 */
package moment;

import app.listener2.OnLoadMoreListener;
import app.listener2.OnRefreshListener2;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class TopicDetailPagerAdapter extends ListFragmentAdapter {

    @SuppressWarnings("unchecked")
    private SparseArray fragmentRefs = new SparseArray();

    private String topicId;
    private boolean showHot = false;
    private TopicDetailJoinListener controlJoinTopic;

    public TopicDetailPagerAdapter(List contentProviders) {
        super(contentProviders);
    }

    @Override
    public Fragment createFragment(int position) {
        // The topic id, hot flag and join listener are copied into the fragment here. They must be
        // set on the adapter before this runs.
        TopicDetailNewFragment fragment = TopicDetailNewFragment.newInstance(topicId,position,showHot).setControlJoinTopic(controlJoinTopic);
        //用WeakReference管理Fragment
        fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
        return fragment;
    }

    @SuppressWarnings("unchecked")
    public void loadMore(int position) {
        WeakReference<Fragment> weakReference = (WeakReference<Fragment>) fragmentRefs.get(position);
        // Does nothing when no page was created at this position, when the fragment has been
        // collected, or when it does not implement the listener.
        if (weakReference != null && weakReference.get() instanceof OnLoadMoreListener) {
            ((OnLoadMoreListener) weakReference.get()).onLoadMore();
        }
    }

    @SuppressWarnings("unchecked")
    public void refreshFragment(int position) {
        WeakReference<Fragment> weakReference = (WeakReference<Fragment>) fragmentRefs.get(position);
        // Refresh is forwarded only to a live fragment at this position that implements
        // OnRefreshListener2.
        if (weakReference != null && weakReference.get() instanceof OnRefreshListener2) {
            ((OnRefreshListener2) weakReference.get()).onRefresh();
        }
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setShowHot(boolean showHot) {
        this.showHot = showHot;
    }

    public void setControlJoinTopic2(TopicDetailJoinListener controlJoinTopic){
        this.controlJoinTopic = controlJoinTopic;
    }

    /**
     * Callbacks handed to each detail fragment at creation for joining or leaving the topic.
     */
    public interface TopicDetailJoinListener{
        void onJoinTopic();
        void onLeaveTopic();
    }
}
