/*
 * An activity that shows the visitor privilege list: it inflates ui_visitor_record, sets the
 * header title and builds its rows with VisitorBeans.buildVisitorBeans(this, 0) through a
 * VisitorListAdapter. It matches RoomVisitorRecordUI except for the title and the argument 0.
 */
package privilege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import privilege.view.VisitorListAdapter;
import privilege.view.VisitorBeans;

public class VisitorRecordUI extends BaseActivity {
    private LinearLayout mLayout;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VisitorRecordUI.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_visitor_record);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE); // 引用头部布局并显示
        getHeader().getTitleText().setText(R.string.privilege_visitor);

        // Relies on onInitView having already looked up mLayout. The adapter is built and not
        // kept.
        new VisitorListAdapter(this, mLayout, VisitorBeans.buildVisitorBeans(this, 0));
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mLayout = (LinearLayout) $(R.id.lv_permission);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Returning false means this screen handles no messages.
        return false;
    }

}
