/*
 * Acts as a routing screen opened from the service notification and shows no UI of its own. When
 * the match status is MATCHED, it finishes a live RandomMatchTextUI and opens the chat screen.
 * Otherwise it opens RandomMatchTextUI, unless one is already tracked, in which case it just
 * closes. It always finishes itself.
 */
package randommatch.server;

import app.randommatch.text.RandomMatchTextManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;

import booter.ActivityLifecycleTracker;

import common.ui.BaseActivity;

import randommatch.RandomMatchChatActivity;
import randommatch.RandomMatchTextUI;

/**
 * des: 选择原来能进入的页面，防止重复打开界面
 */
public class RandomMatchServiceNotificationActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        // The status is compared by identity against the MATCHED enum constant.
        if (RandomMatchTextManager.getStatusLiveData().getValue() == RandomMatchTextManager.MatchStatus.MATCHED) {
            intent = new Intent(this, RandomMatchChatActivity.class);
            //匹配成功了就需要关闭以前的界面
            ActivityLifecycleTracker.ActivityRecord findRecord =
                    ActivityLifecycleTracker.findFirstRecordOf(RandomMatchTextUI.class);
            if (findRecord != null && findRecord.isAlive()) {
                findRecord.finishActivity();
            }
        } else {
            //已经打开了界面，直接关闭当前页面
            if (ActivityLifecycleTracker.findFirstRecordOf(RandomMatchTextUI.class) != null) {
                finish();
                return;
            } else {
                intent = new Intent(this, RandomMatchTextUI.class);
            }
        }

        // NEW_TASK with CLEAR_TOP brings forward an existing instance of the target and removes
        // activities above it, rather than stacking a duplicate.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean handleMessage(Message message) {
        // This screen handles no messages.
        return false;
    }
}
