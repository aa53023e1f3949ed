/*
 * Forwards submission and file deletion to AccuseManager and exposes that manager's result
 * LiveData, so the screen observes state owned by the manager rather than by this view model.
 */
package accuse

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

class TextPicAccuseViewModel : ViewModel() {

    val resultData = AccuseManager.resultLiveData

    fun submitAccuse(
        coroutineScope: CoroutineScope,
        reportedId: Int,
        proof: String,
        pendingUploadPaths: List<String>,
        cropPaths: List<String>
    ) {
        AccuseManager.submitAccuse(coroutineScope, reportedId, proof, pendingUploadPaths, cropPaths)
    }

    fun deleteImages(paths: List<String>) {
        AccuseManager.deleteFilesAsync(paths)
    }
}
