/*
 * Satisfies the ShareHandler contract with empty methods, for callers that need a handler but no
 * share action.
 */
package share;

import androidx.fragment.app.FragmentActivity;

/**
 * NoopShare 空分享处理器，不做任何处理
 */
public class NoopShare extends ShareHandler {
    public NoopShare(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void onResult(Object obj) {
    }

    @Override
    public void sendContent(String title, String content, String url, String imagePath) {
    }
}
