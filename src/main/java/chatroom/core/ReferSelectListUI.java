/*
 * Hosts an AudienceListUI fragment under a transparent header whose left icon closes the screen.
 * The caller's FROM_TYPE extra is handed to the fragment through setFromType before it is added.
 */
package chatroom.core;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class ReferSelectListUI extends BaseActivity implements View.OnClickListener {

    public static final String FROM_TYPE = "from_type";
    /**
     * A value for FROM_TYPE. When that extra or the whole extras bundle is missing, 0 is passed on
     * instead.
     */
    public static final int FROM_REFER_MEMBER = 1;

    /**
     * Empty, so registering it subscribes to no messages, and handleMessage always returns false.
     */
    private int[] mMessage = new int[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(mMessage);
        setContentView(R.layout.refer_select_list);
        initView();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    private void initView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getContainer().setBackgroundResource(android.R.color.transparent);
        getHeader().getLeftIconButton().setImageResource(R.drawable.chat_room_icon_minimize_automirrored);
        getHeader().getTitleText().setTextColor(getResources().getColor(R.color.white));
        getHeader().getTitleText().setText(getString(R.string.vst_string_alt_list_title));
        getHeader().getLeftIconButton().setOnClickListener(this);

        int fromType = getIntent().getExtras() != null ? getIntent().getExtras().getInt(FROM_TYPE, 0) : 0;
        AudienceListUI audienceListUI = new AudienceListUI();
        audienceListUI.setFromType(fromType);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that the change may not be kept when that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,audienceListUI).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_header_left_icon_btn:
                finish();
                break;
        }
    }

}
