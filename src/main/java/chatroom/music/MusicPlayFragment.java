/*
 * Hosts the room music choose-and-play layout. It picks its presenter by the current user's role
 * when the presenter is requested: the room owner or a manager gets MusicPlayerBar, everyone else
 * gets MusicPlayPresenter. Both presenters are built on this fragment. Message bindings come
 * straight from the handler list it is given.
 */
package chatroom.music;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.ui.BasePresenter;
import common.ui.Presenter;
import common.ui.PresenterContainer;
import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import app.chatroom.room.ChatRoomManager;

import java.util.List;

public class MusicPlayFragment extends UIFragment {


    public static MusicPlayFragment newInstance() {
        return new MusicPlayFragment();
    }

    @Override
    public int provideLayout() {
        return R.layout.ui_chat_room_music_choose;
    }

    @NonNull
    @Override
    protected BasePresenter providePresenter() {
        // The role is read only here, so a later change of owner or manager status does not swap
        // the presenter.
        if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
            return new MusicPlayerBar(this);
        } else {
            return new MusicPlayPresenter(this);
        }
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlers) {
        return handlers.getBindings();
    }


    @Override
    protected List<Presenter> provideSubPresenter(PresenterContainer manager) {
        return super.provideSubPresenter(this);
    }


}
