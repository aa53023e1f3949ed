/*
 * A fragment shell for picking local music. It inflates its own layout and hands all logic to a
 * LocalMusicPresenter created in providePresenter. Activity results are forwarded to that
 * presenter, so picks made in the music explorer reach the presenter's merge step.
 */
package moment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import cn.velmeria.pengpeng.R;

import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

public class LocalMusicFragment extends UIFragment<BaseMusicSelectUI> {

    protected String mCollectName;
    protected int mCollectId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated here directly, while provideLayout returns 0.
        return inflater.inflate(R.layout.fragment_record_local_music, container, false);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList messageHandlerList) {
        return messageHandlerList.getBindings();
    }

    @NonNull
    @Override
    protected BaseMusicSelectUI providePresenter() {
        return new LocalMusicPresenter(this);
    }

    @Override
    public int provideLayout() {
        return 0;
    }

    public static LocalMusicFragment newInstance() {
        return new LocalMusicFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever the request code; the presenter decides by result
        // code.
        presenter.onActivityResultHandled(requestCode,resultCode,data);
    }
}
