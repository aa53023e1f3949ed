/*
 * Activity that hosts a single InvitationRankFragment for rank type 1, which is the value of
 * InvitationRankInfo.RANK_TYPE_DAY. The header is transparent and shows a back icon and the
 * invitation rank title. The fragment is added in onInitView, and no messages are handled here.
 */
package invitation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class InvitationRankUI extends BaseActivity {


    /**
     * Starts the activity with no extras, because the rank type is fixed inside addRankFragment.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InvitationRankUI.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_invitation_rank);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onInitView() {
        this.initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        this.getHeader().getTitleText().setText(R.string.vst_string_invitation_rank);
        this.getHeader().getTitleText().setTextColor(getResources().getColor(R.color.common_text_black));
        // The header background is made transparent.
        this.$(R.id.v5_common_header).setBackgroundColor(getResources().getColor(R.color.transparent));

        ImageButton imageButton = (ImageButton)this.$(R.id.common_header_left_icon_btn);
        imageButton.setImageResource(R.drawable.common_header_back_icon_default);

        addRankFragment();
    }

    private void addRankFragment() {
        // After recreation the fragment manager restores the existing fragment into the container,
        // so adding it again would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.invitation_rank_container) != null) {
            return;
        }
        InvitationRankFragment fragment = InvitationRankFragment.newInstance(1);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.invitation_rank_container, fragment);
        // Allows the commit even after state has been saved. The cost is that this add can be lost
        // if the activity is later restored from that saved state.
        transaction.commitAllowingStateLoss();
    }
}
