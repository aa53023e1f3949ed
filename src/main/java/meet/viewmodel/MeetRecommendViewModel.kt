/*
 * Requests recommended texts from the web API and publishes the resulting string list through
 * LiveData for the UI to observe.
 */
package meet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.web.ExpectRecommendWebApi
import api.web.HttpResult
import meet.model.MeetRecommendBean

class MeetRecommendViewModel : ViewModel(){

    private val recommendList = MutableLiveData<List<String>>()

    val recommendListLd : MutableLiveData<List<String>>
        get() = recommendList

    //获取推荐列表
    fun fetchRecommend(type: Int, word: String = "", labelNum:Int = 0){
        ExpectRecommendWebApi.fetchExpectRecommendTexts(type,word,labelNum) {
            onRecommendResponse(it)
        }
    }

    private fun onRecommendResponse(result: HttpResult){
        if (result.isSuccess) {
            // postValue lets the callback run on any thread; a null bean or list posts null, while
            // a failed request posts an empty list.
            recommendList.postValue((result.`object` as MeetRecommendBean?)?.list)
        } else {
            recommendList.postValue(ArrayList())
        }
    }
}
