/*
 * Posts a nameplate refresh signal: each call stores a fresh OnceHolder wrapping TRUE in a private
 * static LiveData, and because setValue is used the call must run on the main thread.
 */
package chatroom.nameplate;

import androidx.lifecycle.MutableLiveData;

import app.events2.OnceHolder;

/**
 * 通知名牌刷新
 */
public final class NameplateEvents {
    public static final NameplateEvents instance = new NameplateEvents();

    private static final MutableLiveData<OnceHolder<Boolean>> nameplateLiveData = new MutableLiveData<>();

    private NameplateEvents(){

    }

    public final static void notifyNameplateChanged() {
        nameplateLiveData.setValue(new OnceHolder<>(Boolean.TRUE));
    }
}
