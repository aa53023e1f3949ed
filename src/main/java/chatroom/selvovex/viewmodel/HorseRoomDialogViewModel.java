/*
 * Keeps a LiveData that refreshState fills with a new OnceHolder wrapping Unit, so each call
 * publishes a distinct value; setValue must be called on the main thread.
 */
package chatroom.selvovex.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import app.events2.OnceHolder;

public final class HorseRoomDialogViewModel extends ViewModel {
    private final MutableLiveData<OnceHolder> dialogState = new MutableLiveData<>();

    public final void refreshState() {
        this.dialogState.setValue(new OnceHolder(Unit.INSTANCE));
    }
}
