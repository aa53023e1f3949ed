/*
 * Full-screen activity that splits the main expression list into grid pages of 5 columns and at
 * most 15 items. A tap on the root layout closes it, and so does either registered message. Pages
 * are built once in onCreate from the chat manager's list and handed to the custom pager together
 * with the page count.
 */
package chatroom.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import chatroom.expression.adapter.ExpressionAdapter;
import chatroom.expression.widget.ExpressionViewPager;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.WrapHeightGridView;

import app.chatroom.room.RoomManagerHub;

import java.util.ArrayList;
import java.util.List;

import app.expression.ExpressionItem;

public class ExpressionUI extends BaseActivity {

    private ExpressionViewPager mViewPager;
    private List<GridView>      mViews;
    /**
     * Kept as a double so that size / pageSize divides without truncation before Math.ceil.
     */
    private double              pageSize = 15.0;
    private List<ExpressionItem> mData;
    private ExpressionAdapter   mAdapter;
    private RelativeLayout      mRootLayout;
    // 收到这些消息时关闭界面
    private int[]               mMessage = new int[]{40120016,
                                                     40120271};

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ExpressionUI.class));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Either id closes the screen. Control then falls into default's break, which has no
            // further effect.
            case 40120016:
            case 40120271:
                finish();
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entertainment_ui);
        useTranslucentStatusBar();
        registerMessages(mMessage);
        // initView must come before initData, because setData uses mViewPager.
        initView();
        initData();
    }

    private void initData() {
        setData();
    }

    private void setData() {
        mViews = new ArrayList<>();
        mData = new ArrayList<>();
        mData.clear();
        mData.addAll(RoomManagerHub.getChatManager().getMainExpressions());
        // For example, 32 items give ceil(32 / 15.0) = 3 pages of 15, 15 and 2 items. An empty
        // list gives 0 pages and no grids.
        int pageCount = (int) Math.ceil(mData.size() / pageSize);
        mViewPager.setPageCount(pageCount);
        for (int i = 0; i < pageCount; i++) {
            WrapHeightGridView gridView = new WrapHeightGridView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and spacing are raw pixels, not dp.
            params.setMargins(24, 0, 24, 0);
            gridView.setLayoutParams(params);
            gridView.setSelector(R.color.full_transparent);
            gridView.setHorizontalSpacing(5);
            gridView.setVerticalSpacing(5);
            gridView.setNumColumns(5);
            List<ExpressionItem> data = new ArrayList<>();
            // end is i*15+15 clipped to the list size, since the subtraction reduces to
            // mData.size(). For example, page 2 of 32 items takes indexes 30 to 31.
            int end = (int) (i * pageSize + 15);
            if (end > mData.size()) end = end - (end - mData.size());
            for (int j = i * 15; j < end; j++) {
                data.add(mData.get(j));
            }
            // A new adapter is made for each page, so after the loop mAdapter holds only the last
            // page's adapter.
            mAdapter = new ExpressionAdapter(this);
            mAdapter.setItems(data);
            gridView.setAdapter(mAdapter);
            mViews.add(gridView);
        }
        mViewPager.setViewPagerAdapter(mViews);
    }

    private void initView() {
        mViewPager = (ExpressionViewPager) findViewById(R.id.entertainment_viewpager);
        mRootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        mRootLayout.setOnClickListener(v -> finish());
    }
}
