/*
 * Hosts a topic list fragment and hands the picked topic's title back to the caller as the
 * "extra_topic" extra of an OK result. Picks arrive as registered messages: 40200062 carries a
 * TopicInfo and always returns its title, while 40200063 carries a TopicInfoData and either
 * returns its title or, in the from_list mode, opens that topic's detail page and keeps this
 * screen open. A search page result that comes back under request code 101 is passed on to the
 * caller in the same way. Each of the three static starters sets a different extra, which onCreate
 * and onPreInitView read to pick the mode.
 */
package moment;

import app.context.AppContext;

import app.device.StatusBarPadding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.UiDiscoverMomentTopicListBinding;

import common.ui.BaseActivity;

import moment.model.TopicInfo;
import moment.topic.ui.TopicDetailUI;

import topic.model.TopicInfoData;
import topic.ui.MomentTopicSearchUINew;

import logging.Logger2;

public class MomentTopicListUI extends BaseActivity {
    /**
     * Read from the extra that start() adds.
     */
    private boolean mIsFromDiscover = false;
    /**
     * Request code used by startActivityForResult; the caller matches it when the result comes
     * back.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Read in onCreate; it decides the page title, which search entry is shown and what message
     * 40200063 does.
     */
    private boolean fromList = false;
    private UiDiscoverMomentTopicListBinding momentTopicListBinding;

    private int[] messages = {
            40200062,
            40200063,

    };

    /**
     * Runs in onCreate before registerMessages, so fromList is already set when the first message
     * arrives.
     */
    private void getLocalData() {
        fromList = getIntent().getBooleanExtra("from_list", false);
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40200062:
                returnResult(((TopicInfo)message.obj).getTitle());
                break;
            case 40200063:
                TopicInfoData topicInfoData = (TopicInfoData) message.obj;
                if (fromList) {
                    // The theme id is turned into a string by concatenation; this screen does not
                    // finish here, so returning from the detail page comes back to the list.
                    TopicDetailUI.startByTopicId(this, topicInfoData.getThemeId()+"");
                } else {
                    returnResult(topicInfoData.getThemeTitle());
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Sets the result before finish() so the caller receives the title in its onActivityResult.
     */
    private void returnResult(String extraTopic) {
        Intent data = new Intent();
        data.putExtra("extra_topic", extraTopic);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Launched without a result request, so any result set by returnResult is not delivered to the
     * caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MomentTopicListUI.class);
        intent.putExtra("moment_topic_search_from_discover", true);
        context.startActivity(intent);
    }

    /**
     * Adds no extras, so fromList stays false and every pick finishes this screen with the topic
     * title.
     */
    public static void startActivityForResult(Activity context) {
        Intent intent = new Intent(context, MomentTopicListUI.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Also launched without a result request; message 40200063 opens topic details instead of
     * returning a title.
     */
    public static void startActivityFromList(Activity context) {
        Intent intent = new Intent(context, MomentTopicListUI.class);
        intent.putExtra("from_list", true);
        context.startActivity(intent);
    }

    public void onItemClick(TopicInfo topicInfo) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log("MomentTopicListUI", "onActivityResult");
        // 101: result of the topic search page
        if (requestCode == 101 && resultCode ==
                Activity.RESULT_OK && data != null) {
            // The title is copied into a new Intent and returned under the same key, so the caller
            // reads it the same way as a direct pick.
            String extraTopic = data.getStringExtra("extra_topic");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("extra_topic", extraTopic);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLocalData();
        registerMessages(messages);
        setContentView(R.layout.ui_discover_moment_topic_list);
    }

    @Override
    protected void onPreInitView() {
        mIsFromDiscover = getIntent().getBooleanExtra("moment_topic_search_from_discover", false);
    }

    @Override
    protected void onInflateContentView(@NonNull View contentView) {
        super.onInflateContentView(contentView);

        momentTopicListBinding = UiDiscoverMomentTopicListBinding.bind(contentView);

        StatusBarPadding.setStatusBarPadding(momentTopicListBinding.tabLayoutRoot);
    }

    @Override
    protected void onInitView() {
        // The default title is used unless fromList swaps both the title and the search entry.
        String pageTitle = AppContext.getString2(R.string.moment_recommend_topic);
        if (fromList) {
            momentTopicListBinding.searchTopic.setVisibility(View.GONE);
            momentTopicListBinding.topicSearchRootViewNew.setVisibility(View.VISIBLE);
            pageTitle = AppContext.getString2(R.string.vst_string_hot_topic_title);
        }
        momentTopicListBinding.commonHeaderTextTitle.setText(pageTitle);
        momentTopicListBinding.commonHeaderLeftIconBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        TopicSelectListFragment topicSelectListFragment =
                TopicSelectListFragment.newInstance(1);

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_topic_root, topicSelectListFragment,
                "moment_topic_list_ui");
        // Commits synchronously, so the fragment is attached as soon as this line returns, and
        // does not throw if the activity state has already been saved.
        fragmentTransaction.commitNowAllowingStateLoss();

        momentTopicListBinding.searchTopic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Started for a result, so a topic picked in search comes back through
                // onActivityResult and is forwarded.
                MomentTopicSearchUINew.startActivityForResult(MomentTopicListUI.this);
            }
        });
        momentTopicListBinding.topicSearchRootViewNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Started without a result request, so a topic picked from this entry is not
                // returned through this screen.
                MomentTopicSearchUINew.start(v.getContext());
            }
        });
    }
}
