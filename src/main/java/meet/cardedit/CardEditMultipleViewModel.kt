package meet.cardedit

import app.events2.OnceHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CardEditMultipleViewModel : ViewModel() {

    companion object {}

    /** OnceHolder(true) when a card was published: the editor screen closes. */
    public val cardEditState = MutableLiveData<OnceHolder<Boolean>>()

    /** The editor page to focus (0: the expect card's input, 1: the room card's topic). */
    public val cardSaveResult = MutableLiveData<Int>()
}
