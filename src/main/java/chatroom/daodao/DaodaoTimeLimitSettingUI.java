/*
 * Bottom-anchored settings page that lists the send intervals from the TuwenLimit config table and
 * checks the row matching the current setting. Tapping a row sends that interval and power through
 * ChatRoomRequest and closes the page. onCreate sizes the window and registers two message ids;
 * the arrival of either one also closes the page. onInitView pads for the navigation bar and finds
 * the list. onInitData then fills mTimeIntervals and the row titles in table order, so one row
 * position indexes the arrays and the table list alike.
 */
package chatroom.daodao;

import app.analytics.ScreenUtils;
import app.config.TuwenLimitTable;
import app.configtable.ConfigTableManager;
import app.request.ChatRoomRequest;
import chatroom.daodao2.DaoDaoManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.velmeria.pengpeng.R;

import common.configtable.model.TuwenLimit;
import common.ui.BaseActivity;

import java.util.List;

/**
 * 图文发送间隔设置页面
 */

public class DaodaoTimeLimitSettingUI extends BaseActivity {

    //发送图文间隔
    private  int[] mTimeIntervals;
    private ListView mTimeList;
    private ArrayAdapter<String> mAdapter;
    /**
     * Message ids registered in onCreate; handleMessage closes the page when either arrives.
     */
    private int[] mMsg = {
            40120016,
            40000049
    };

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit animation replaces the default; 0 gives
        // no enter animation.
        overridePendingTransition(0, R.anim.daodao_time_limit_slide_down_out);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DaodaoTimeLimitSettingUI.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120016:
            case 40000049:
                finish();
                break;
        }
        // Returns false for every message, whether or not it was one of the two handled ids.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_daodao_time_limit_setting);
        if (getWindow() != null)  {
            // Full width and content height, pinned to the bottom with no dimming, so the window
            // sits as a strip along the bottom edge.
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setDimAmount(0.0F);
        }
        registerMessages(mMsg);
    }

    @Override
    protected void onInitView() {
        ViewGroup root_voice_settings = findViewById(R.id.daodao_time_limit_root);
        // Padding by the navigation bar height keeps the last rows from sitting under the bar.
        if (ScreenUtils.hasNavigationBar(this)) {
            root_voice_settings.setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(this));
        }
        this.mTimeList = (ListView) findViewById(R.id.times_list);
    }

    @Override
    protected void onInitData() {
        TuwenLimitTable tuwenLimitTable = ConfigTableManager.INSTANCE.getTable(TuwenLimitTable.class);
        final List<TuwenLimit> tuwenLimitList = tuwenLimitTable.getItems();
        // A null table entry leaves 0 in its slot, because the array starts zero-filled.
        mTimeIntervals = new int[tuwenLimitList.size()];
        for (int i = 0; i < mTimeIntervals.length; i++) {
            if (tuwenLimitList.get(i) != null) {
                mTimeIntervals[i] = tuwenLimitList.get(i).getInterval();
            }
        }
        // 设置item文字
        String[] items = new String[mTimeIntervals.length];
        // Default check is the last row: with 4 entries and no match, row 3 is checked.
        int selection = items.length - 1;
        int sendTimeLimit = DaoDaoManager.getSendTimeLimit();
        int speakerOnlyMode = DaoDaoManager.getSpeakerOnlyMode();
        //缓存执行setItemChecked选中的时间间隔
        for (int i = 0; i < tuwenLimitList.size(); i++) {
            TuwenLimit tuwenLimit = tuwenLimitList.get(i);
            // A null entry gets an empty row, as the list cannot show a null item.
            if (tuwenLimit != null) {
                items[i] = tuwenLimit.getTitle();
                // A row matches only when both the saved interval and the saved speaker mode equal
                // the entry's interval and power; if several rows match, the last one wins because
                // the loop keeps going.
                if (sendTimeLimit == tuwenLimit.getInterval() && speakerOnlyMode == tuwenLimit.getPower()){
                    selection = i;
                }
            } else {
                items[i] = "";
            }
        }
        mAdapter = new ArrayAdapter<>(this, R.layout.item_time_limit_time, R.id.text, items);
        mTimeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mTimeList.setAdapter(mAdapter);
        // Effectively final copy of selection so the lambda can capture it.
        final int i = selection;
        // Runs at once when already on the UI thread, otherwise it is posted there; it comes after
        // setAdapter so the row exists.
        runOnUiThread(() -> mTimeList.setItemChecked(i, true));
        mTimeList.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes both mTimeIntervals and tuwenLimitList, which are built from the
            // same table in the same order. The page closes straight after the request is made.
            // The empty row of a null entry sets nothing.
            if (tuwenLimitList.get(position) == null) {
                return;
            }
            ChatRoomRequest.setTextTime(mTimeIntervals[position], tuwenLimitList.get(position).getPower());
            finish();
        });
    }
}
