package meet.cardedit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CardEditMultipleViewModel : ViewModel() {

    companion object

    /**
     * Both fields are typed Any, so observers must cast what they receive.
     */
    public val cardEditState = MutableLiveData<Any>()
    public val cardSaveResult = MutableLiveData<Any>()
}
