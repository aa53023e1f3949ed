/*
 * Loads the challenge questions through RandomMatchTasks and publishes the list in LiveData for
 * observers, which get null when nothing usable comes back.
 */
package randommatch.viewmodel

import app.randommatch.text.RandomMatchTasks
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.web.HttpResult
import randommatch.model.QuestionData
import randommatch.model.RandomMatchQuestionData

class RandomMatchChatViewModel : ViewModel() {

    val questionList: MutableLiveData<List<QuestionData>?> = MutableLiveData()

    /**
     * 挑战题目
     */
    fun requestQuestions() {
        RandomMatchTasks.queryTextMatchQuestion(::onQuestionsLoaded)
    }

    /**
     * 挑战题目请求结果
     */
    private fun onQuestionsLoaded(result: HttpResult) {
        // A null result object becomes a null list, and observers see that null too.
        val question = (result.`object` as RandomMatchQuestionData?)?.list
        // postValue lets the callback publish from any thread.
        questionList.postValue(question)
    }
}
