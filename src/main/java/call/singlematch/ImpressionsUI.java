/*
 * Lets the user tag another user with impression labels after a match. onInitData loads the
 * configured impressions, keeps the ones marked selected, unchecks them all and binds them to the
 * grid. The confirm button is enabled only while the adapter reports at least one checked item.
 * Confirming sends the checked IDs under a transaction keyed by the user ID, and on completion, as
 * on the exit button, the page either resets audio and closes when the match state is waiting, or
 * reopens SingleMatchNewUI with 2 and closes. Message 40260013 shows a failure toast.
 */
package call.singlematch;

import impressions.ImpressionsAdapter;

import singlematch.SingleMatchManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.request.RandomCallRequest;

import call.singlematch.ui.SingleMatchNewUI;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.configtable.model.SingleMatchImpressionsModel;
import common.ui.BaseActivity;
import common.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ImpressionsUI extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key written by startActivity and read back in onInitData.
     */
    private static String USER_ID = "ImpressionsUI_userId";
    /**
     * Message IDs registered in onCreate; handleMessage reacts to this same ID.
     */
    private int mMessages[] = {40260013};

    private RelativeLayout mExitView;
    private WrapHeightGridView mGridView;
    private ImpressionsAdapter mAdapter;
private List<SingleMatchImpressionsModel> mData;
private int mUserId;
private TextView mSelectedView;

/**
 * Collects the IDs of checked models as strings, so models 4 and 9 checked give ["4", "9"].
 */
private void onSelected(List<SingleMatchImpressionsModel> models) {
    List<String> ids = new ArrayList<>();
    for (SingleMatchImpressionsModel impressionsModel : models) {
        if (impressionsModel.isChecked()) {
            ids.add(String.valueOf(impressionsModel.getId()));
        }
    }
    
    // 0 is what onInitData reads when the extra is missing; then nothing is sent and the page
    // stays open.
    if (mUserId != 0) {
        // Key is "<userId>_addUserRandomCallLabel", so user 42 gives "42_addUserRandomCallLabel",
        // with a 15000 ms timeout.
        ClientTransaction transaction = TransactionManager.newTransaction
                (String.format(Locale.ENGLISH, "%d_addUserRandomCallLabel",
                        mUserId), mUserId,
                15000L, new ClientTransaction.TransactionListener() {
                    @Override
                    public void onTransactionCompleted(Object result, Object extra) {
                        if (result.equals(result)) {
                            // Same two-way exit as the exit button: reset audio and close while
                            // waiting, otherwise open the match screen with 2 and close.
                            if (SingleMatchManager.getState()==SingleMatchManager.STATE_WAITING) {
                                SingleMatchManager.resetAudio();
                                ImpressionsUI.this
                                        .finish();
                            } else {
                                SingleMatchNewUI.startActivity(ImpressionsUI.this, 2);
                                ImpressionsUI.this.finish();
                            }
                        }

                    }

                    @Override
                    public void onTransactionCreated(Object object, boolean success) {

                    }

                    @Override
                    public void onTransactionTimeout(Object object) {


                    }

                });
        // A transaction with the same key already exists, so the request is not sent again;
        // repeated taps for one user send it once.
        if (transaction.isRepeated()) {
            return;
        }
        RandomCallRequest.addUserRandomCallLabel(mUserId, ids);
    }
}

    public static void startActivity(Activity activity, int userId) {
        // Nothing is started when the calling activity is not running.
        if (!ActivityHelper.isActivityRunning(activity)) {
            return;
        }
        Intent intent = new Intent(activity, ImpressionsUI.class);
        intent.putExtra(USER_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40260013:

                showToast(getString(R.string.single_match_add_impression_faild));
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Exiting without submitting follows the same branch as a completed submission.
        if (v.getId() == R.id.imperssion_exit) {
            if (SingleMatchManager.getState()==SingleMatchManager.STATE_WAITING) {
                SingleMatchManager.resetAudio();
                ImpressionsUI.this.finish();
            } else {
                SingleMatchNewUI.startActivity(  this, 2);
                ImpressionsUI.this.finish();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_single_match_impressions);
        // Without this registration handleMessage would not receive 40260013.
        registerMessages(mMessages);


    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // 0 when the extra is missing, which later blocks sending in onSelected.
        mUserId = getIntent().getIntExtra(USER_ID, 0);
        mData = new ArrayList<>();
        // mData is its own ArrayList, so the removals below leave the manager's list alone, but
        // the model objects are shared and setChecked changes them.
        mData.addAll(SingleMatchManager.getImpressionConfigs());
        // Removes every model that is not selected. An iterator is used, because removing from the
        // list inside a for-each over it throws ConcurrentModificationException.
        for (Iterator<SingleMatchImpressionsModel> it = mData.iterator(); it.hasNext(); ) {
            if (!it.next().isSelected()) {
                it.remove();
            }
        }
        for (SingleMatchImpressionsModel model : mData) {
            // Every shown impression starts unchecked, whatever state the shared models had.
            model.setChecked(false);
        }
        mAdapter = new ImpressionsAdapter(this, mData);
        // Uses mGridView and mSelectedView, so onInitView must have run before this.
        mGridView.setAdapter(mAdapter);
        // The listener gets the number of checked items: 0 disables the button and greys it, any
        // positive count enables and highlights it.
        mAdapter.setOnSelectCountListener(i -> {
            if (i > 0) {
                mSelectedView.setEnabled(true);
                mSelectedView.setTextColor(getResources().getColor(R.color
                        .single_match_impressions_selected));
            } else {
                mSelectedView.setEnabled(false);
                mSelectedView.setTextColor(getResources().getColor(R.color
                        .single_match_impressions_unselected));
            }
        });
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mExitView = (RelativeLayout) findViewById(R.id.imperssion_exit);
        mExitView.setOnClickListener(this);
        mSelectedView = (TextView) findViewById(R.id.single_match_impressions_selected);
        mGridView = (WrapHeightGridView) findViewById(R.id
                .item_single_match_impressions_gridview);
        mSelectedView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reads the adapter's current items at click time, so checks made since binding
                // are included.
                onSelected(mAdapter.getItems());
            }
        });
        // Starts disabled until the adapter reports a checked item.
        mSelectedView.setEnabled(false);
        mSelectedView.setTextColor(getResources().getColor(R.color
                .single_match_impressions_unselected));
    }
}
