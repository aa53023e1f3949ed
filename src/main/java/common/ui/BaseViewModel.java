/*
 * Sets up message routing for a view model: the constructor registers the handlers a subclass
 * returns from createItems, shouldIntercept defers to handleMessage (false unless overridden), and
 * onCleared clears the actor.
 */
package common.ui;

import android.os.Message;

import androidx.lifecycle.ViewModel;

import java.util.List;

public abstract class BaseViewModel extends ViewModel {
    private MessageActor actor = new BaseMessageActor() {
        @Override
        public boolean shouldIntercept(Message msg) {
            return BaseViewModel.this.handleMessage(msg);
        }
    };

    /**
     * @param messageHandlers 处理列表
     */
    protected abstract List createItems(MessageHandlerList messageHandlers);

    public BaseViewModel() {
        // Runs during construction, before subclass field initialisers, so createItems cannot rely
        // on them.
        actor.registerHandlers(createItems(new MessageHandlerList()));
    }

    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onCleared() {
        actor.clear();
    }
}
