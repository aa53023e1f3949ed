/*
 * Relative layout holding a pager of expression grids in one of two modes. Type 1 splits one list
 * into pages of up to 15 items. Type 2 always makes exactly two pages, the first from normalItems
 * and the second from nobleItems; each is capped at 15 items and may be covered by a lock tied to
 * a PrisePowerInfo. The constructor copies both lists, inflates the layout and builds the pages.
 * The selected page index is saved through RoomUIManager.setFanCount and restored on build, and
 * refreshLocks reapplies the lock rule later.
 */
package chatroom.expression;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import chatroom.core.model.PrisePowerInfo;
import chatroom.expression.adapter.ExpressionAdapter;
import chatroom.expression.widget.ExpressionViewPager;
import chatroom.expression.widget.PagerExpressionView;

import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import java.util.ArrayList;
import java.util.List;

public class NormalExpressionView extends RelativeLayout {

    private List                normalItems;//普通表情
    private List                nobleItems;//贵族专属表情
    private ExpressionAdapter   adapter;
    private ExpressionViewPager viewPager;
    private List                pagerViews;
    // 1：普通表情分页；2：固定两页（普通页+专属页）
    private int                 type = 1;

    /**
     * Leaves the lists and the pager unset, so no pages exist and refreshLocks does nothing.
     */
    public NormalExpressionView(Context context) {
        super(context);
    }

    public NormalExpressionView(Context context, List list, int type) {
        // Type 1 callers get an empty second list, which buildPageItems never reads in that mode.
        this(context, list, new ArrayList(), type);
    }

    public NormalExpressionView(Context context, List normalItems, List nobleItems, int type) {
        super(context);
        this.type = type;
        // The copies keep these pages independent of later changes to the caller's lists.
        this.normalItems = new ArrayList<>(normalItems);
        this.nobleItems = new ArrayList<>(nobleItems);
        inflateView();
    }

    private void inflateView() {
        LayoutInflater inflator = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the cast to RelativeLayout holds.
        RelativeLayout relativeLayout = (RelativeLayout)inflator.inflate(R.layout.view_normal_entertainment_ui, this);
        viewPager = (ExpressionViewPager)relativeLayout.findViewById(R.id.entertainment_viewpager);
        setupPages();
    }

    private void setupPages() {
        //设置界面和数据
        pagerViews = new ArrayList();
        int pageCount = 0;
        if (type == 2) {
            pageCount = 2;//普通页一页，专属页一页
        } else {
            // In type 1, 16 items give ceil(16 / 15.0) = 2 pages, and 0 items give 0 pages.
            pageCount = (int)Math.ceil(normalItems.size() / (double) 15);
        }
        viewPager.setPageCount(pageCount);
        for (int i = 0; i < pageCount; i++) {
            PagerExpressionView pagerView = new PagerExpressionView(getContext());
            boolean isNoble = false;//贵族专属
            // Only page 1 in type 2 is the noble page. Type 1 pages are never noble.
            if (type == 2) {
                if (i == 1) {
                    isNoble = true;
                } else {
                    isNoble = false;
                }
            }
            setupPageLayout(pagerView, isNoble);
            /*设置页面数据*/
            List data = buildPageItems(i);
            adapter = new ExpressionAdapter(getContext());
            adapter.setItems(data);
            /*关联视图数据*/
            pagerView.setAdapter(adapter);
            pagerViews.add(pagerView);
        }
        viewPager.setViewPagerAdapter1(pagerViews);
        //监听
        viewPager.setOnViewPagerPageChanged(new ExpressionViewPager.SimplePageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The saved index lives in RoomUIManager, so every NormalExpressionView shares it.
                RoomUIManager.setFanCount(position);
            }
        });
        // ViewPager clamps an index that is out of range, such as one saved by an instance with
        // more pages.
        viewPager.getViewPager().setCurrentItem(RoomUIManager.getFanCount());//显示上次选中的页面
    }

    private void setupPageLayout(PagerExpressionView view, boolean isNoble) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        updateLockState(view, isNoble);
    }

    /**
     * 刷新各页的锁定状态
     */
    public void refreshLocks() {
        if (pagerViews != null) {
            for (int i = 0; i < pagerViews.size(); i++) {
                PagerExpressionView pagerView = (PagerExpressionView)pagerViews.get(i);
                boolean isNoble = false;//贵族专属
                if (type == 2) {
                    if (i == 1) {
                        isNoble = true;
                    } else {
                        isNoble = false;
                    }
                }
                updateLockState(pagerView, isNoble);
            }
        }
    }

    private void updateLockState(PagerExpressionView view, boolean isNoble) {
        if (type == 2) {
            // Page 0 checks power type 1 and the noble page checks type 7. A missing record, or a
            // count below its threshold, locks the page: count 3 with threshold 5 locks, while 5
            // with 5 unlocks.
            PrisePowerInfo powerInfo = ChatRoomManager.findPrisePower(isNoble ? 7 : 1);
            if (powerInfo == null || powerInfo.getPriseCount() < powerInfo.getThreshold()) {
                view.setLockShow(true);
                view.setLockData(powerInfo);
            } else {
                view.setLockShow(false);
            }
        } else {
            // Type 1 pages are never locked.
            view.setLockShow(false);
        }
    }

    private List buildPageItems(int position) {
        List data = new ArrayList<>();
        if (type == 2) {
            //第一页取normalItems，第二页取nobleItems，每页最多15个
            if (position == 0) {
                // Items beyond the fifteenth are dropped, not moved to another page.
                if (normalItems.size() > 15) {
                    data.addAll(normalItems.subList(0, 15));
                } else {
                    data.addAll(normalItems);
                }
            } else {
                if (nobleItems.size() > 15) {
                    data.addAll(nobleItems.subList(0, 15));
                } else {
                    data.addAll(nobleItems);
                }
            }
        } else {
            // Type 1 takes 15 items per page. For example, page 1 of 20 items covers indexes 15 to
            // 19, because the subtraction clips end to the list size.
            int start = position * 15;
            int end = start + 15;
            if (end > normalItems.size()) end = end - (end - normalItems.size());
            for (int j = start; j < end; j++) {
                data.add(normalItems.get(j));
            }
        }
        return data;
    }

}
