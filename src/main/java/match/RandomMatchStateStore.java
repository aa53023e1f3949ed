package match;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.randommatch.text.RandomMatchTextState;

import randommatch.RandomMatchChatActivity;
import randommatch.model.RandomMatchTextStateData;

/**
 * Keeps the text match a chat screen belongs to across the process being ended in the
 * background: the match is written into the chat screen's saved state and, when the screen is
 * created again in a new process, given back to RandomMatchTextState.
 */
public class RandomMatchStateStore implements Application.ActivityLifecycleCallbacks {

    private static final String KEY_CHANNEL = "random_match_channel_id";
    private static final String KEY_USER = "random_match_user_id";
    private static final String KEY_STEP = "random_match_step";
    private static final String KEY_WINNER = "random_match_game_winner";

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (!(activity instanceof RandomMatchChatActivity) || savedInstanceState == null) {
            return;
        }
        RandomMatchTextState state = RandomMatchTextState.INSTANCE;
        // A match still held in memory is newer than the saved one.
        if (state.isInChannel() || !savedInstanceState.containsKey(KEY_CHANNEL)) {
            return;
        }
        long channelId = savedInstanceState.getLong(KEY_CHANNEL);
        int userId = savedInstanceState.getInt(KEY_USER);
        if (channelId == 0L || userId == 0) {
            return;
        }
        state.update(new RandomMatchTextStateData(channelId, userId,
                savedInstanceState.getInt(KEY_STEP), 0, 0,
                savedInstanceState.getInt(KEY_WINNER), 0, 0, 0, 0));
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        RandomMatchTextState state = RandomMatchTextState.INSTANCE;
        if (!(activity instanceof RandomMatchChatActivity) || !state.isInChannel()) {
            return;
        }
        outState.putLong(KEY_CHANNEL, state.getChannelId());
        outState.putInt(KEY_USER, state.getUserId());
        outState.putInt(KEY_STEP, state.getStep());
        outState.putInt(KEY_WINNER, state.getGameWinner());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
