/*
 * Bottom-anchored, full-width room tool panel that lays the current user's tools out in swipeable
 * pages of eight, four per row, with a page indicator. The constructor sets the layout, configures
 * the window, registers two proxy message ids with a handler and then builds the views, so
 * populatePages runs only after the pager and indicator are found. The tool list depends on the
 * room type and on whether the user is owner or manager; an empty list dismisses the panel at
 * once. dismiss is the single teardown point: it unregisters the messages and every page adapter's
 * handler before closing.
 */
package chatroom.core;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import chatroom.core.adapter.RoomToolAdapter;
import chatroom.core.model.RoomTool;
import chatroom.core.widget.RoomToolPanelViewPager;
import chatroom.core.widget.YWViewPagerIndicatorLayout;
import chatroom.expression.adapter.ViewPagerAdapter;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;
import common.ui.BaseActivity;
import common.widget.WrapHeightGridView;
import common.widget.YWBaseDialog;
import app.handler.MessageListener;
import app.handler.WeakHandler;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomToolProvider;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomToolsDialog extends YWBaseDialog implements MessageListener {
    private BaseActivity activity;
    /**
     * Registered in the constructor and unregistered in dismiss; handleMessage closes the panel
     * when either message arrives.
     */
    private int[] messageIds = {40120094, 40120016};

    private List pageViews;
    private RoomToolAdapter adapter;
    /**
     * Keeps every page's adapter so dismiss can unregister each one; the single adapter field ends
     * up holding only the last page's adapter.
     */
    private List<RoomToolAdapter> adapters = new ArrayList<>();
    private RoomToolPanelViewPager toolPager;
    private YWViewPagerIndicatorLayout pagerIndicator;
    /**
     * Delivers the registered proxy messages to handleMessage on this dialog.
     */
    private Handler handler = new WeakHandler(this);

    public ChatRoomToolsDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.NoDimDialogStyle1);
        this.setContentView(R.layout.custom_chat_room_tools_panel);
        this.activity = baseActivity;
        this.configureWindow();
        MessageProxy.register(messageIds, handler);
        this.initView();
    }

    private void configureWindow() {
        this.setCanceledOnTouchOutside(true);
        Window win = this.getWindow();
        // Gravity BOTTOM plus MATCH_PARENT width and WRAP_CONTENT height makes the panel a
        // full-width sheet at the bottom of the screen, only as tall as its content.
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    private void populatePages() {
        this.pageViews = new ArrayList();
        // ChatRoomManager.getRoom() must be non-null here; ownership is compared directly with the
        // room's owner id.
        boolean isOwner = MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId();
        boolean isManager = ChatRoomManager.isRoomManager(MasterManager.getMasterId());
        List<RoomTool> tools;
        // Branches are tested in this order, so the first matching room check wins: a room that is
        // both type two and scene-active gets the type-two tools. The first three branches give
        // tools to every user; the last three give a user who is neither owner nor manager an
        // empty list.
        if (ChatRoomManager.isRoomTypeTwo()) {
            tools = isOwner ? RoomToolProvider.getFullOwnerTools() : RoomToolProvider.getMasterOnSeatTools();
        } else if (ChatRoomManager.isSceneRoomActive()) {
            tools = RoomToolProvider.getChangeRoomTools();
        }else if(ChatRoomManager.isRoomTypeOne()){
            tools = RoomToolProvider.getChangeRoomThemeTools();
        }  else if (ChatRoomManager.isRoomTypeThree()) {
            if (isOwner) {
                tools = RoomToolProvider.getModeratorTools();
            } else if (isManager) {
                tools = RoomToolProvider.getManagerLimitTools();
            } else {
                tools = new ArrayList<>();
            }
        } else if (ChatRoomManager.isSceneRoom()) {
            if (isOwner) {
                tools = RoomToolProvider.getAllOwnerTools();
            } else if (isManager) {
                tools = RoomToolProvider.getDiceAndOrderTools();
            } else {
                tools = new ArrayList<>();
            }
        } else {
            if (isOwner) {
                tools = RoomToolProvider.getOwnerToolsExtended();
            } else if (isManager) {
                tools = RoomToolProvider.getOwnerQuickTools();
            } else {
                tools = new ArrayList<>();
            }
        }

        // No tools for this user means nothing to show: the panel dismisses during construction,
        // which also unregisters the messages, and no pager adapter is set.
        if (tools.size() == 0) {
            this.dismiss();
            return;
        }

        // 每页 8 个道具
        int pageCount = (int) Math.ceil((double) tools.size() / 8);

        // A single page hides the indicator. Otherwise the indicator gets one dot per page with
        // page 0 selected, matching the pager's starting page.
        if (pageCount == 1) {
            this.pagerIndicator.setVisibility(View.GONE);
        } else {
            this.pagerIndicator.setVisibility(View.VISIBLE);
            this.pagerIndicator.setIndicators(
                    R.drawable.icon_room_viewpager_indicator_selected,
                    R.drawable.icon_room_viewpager_indicator_unselected,
                    pageCount,
                    0
            );
        }

        for (int i = 0; i < pageCount; i++) {
            WrapHeightGridView gridView = new WrapHeightGridView(this.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 10, 0);
            lp.gravity = Gravity.CENTER_VERTICAL;
            gridView.setLayoutParams(lp);
            gridView.setSelector(R.color.full_transparent);
            gridView.setHorizontalSpacing(5);
            gridView.setVerticalSpacing(5);
            gridView.setNumColumns(4);

            List<RoomTool> pageTools = new ArrayList<>();
            // Page i takes tools i*8 through i*8+7 and stops at the end of the list; with 10
            // tools, page 0 gets indices 0-7 and page 1 gets 8 and 9.
            for (int j = i * 8; j < (i * 8) + 8; j++) {
                if (j >= tools.size()) {
                    break;
                }
                pageTools.add(tools.get(j));
            }

            this.adapter = new RoomToolAdapter(this.activity, pageTools);
            this.adapters.add(this.adapter);
            gridView.setAdapter(adapter);
            this.pageViews.add(gridView);
        }
        this.toolPager.setAdapter(new ViewPagerAdapter(this.pageViews));
    }

    private void onRootViewClick(View v) {
        this.dismiss();
    }

    private void initView() {
        this.pagerIndicator = (YWViewPagerIndicatorLayout) findViewById(R.id.room_tool_indicator);

        findViewById(R.id.root_view).setOnClickListener(v -> {
            this.onRootViewClick(v);
        });

        this.toolPager = (RoomToolPanelViewPager) findViewById(R.id.chat_room_tool_view_pager);

        this.toolPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                pagerIndicator.setCurrentIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        this.populatePages();
    }

    @Override
    public void dismiss() {
        MessageProxy.unregister(this.messageIds, this.handler);
        // Unregistering happens before the running check, so handlers are released even when the
        // activity is no longer running and the window itself is not dismissed.
        for (RoomToolAdapter pageAdapter : this.adapters) {
            pageAdapter.unregisterHandler();
        }
        if (ActivityHelper.isActivityRunning(this.activity)) {
            super.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 收到这两类房间消息时关闭面板
        switch (msg.what) {
            case 40120016:
                this.dismiss();
                break;
            case 40120094:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onStart() {
        // Any exception thrown while starting the dialog or adjusting its window is caught and
        // ignored, so it does not reach the caller.
        try {
            super.onStart();
            Window window = this.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    attributes.windowAnimations = R.style.NoDimDialogStyle1;
                }
            }
        } catch (Exception e) {
        }
    }
}
