/*
 * Activity showing only the sent-gift records, by placing a TYPE_SEND GiftDetailsFragment in its
 * container under a text header.
 */
package gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

/**
 * 送礼记录
 */
public class GiftGiveDetailsUI extends BaseActivity {

    private GiftDetailsFragment mGiftRecordFragment;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, GiftGiveDetailsUI.class));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_gift_send_record_wrapper);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_gift_giving_records);

        FragmentManager manager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager can already hold the fragment in
        // the container, so that fragment is reused instead of adding a second one.
        if (manager.findFragmentById(R.id.container) instanceof GiftDetailsFragment) {
            mGiftRecordFragment = (GiftDetailsFragment) manager.findFragmentById(R.id.container);
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        mGiftRecordFragment = GiftDetailsFragment.newInstance(GiftDetailsFragment.TYPE_SEND);
        transaction.add(R.id.container, mGiftRecordFragment);
        // commitAllowingStateLoss does not throw when the state has already been saved, but the
        // add can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
