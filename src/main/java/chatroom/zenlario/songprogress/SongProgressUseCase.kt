/*
 * Connects the song progress view model to the progress bar binding. The view model comes from the
 * base class's view model provider on first access. Its progress LiveData is observed for the view
 * lifecycle, and each emitted holder is taken once to push the time texts and percentage into the
 * progress layout.
 */
package chatroom.zenlario.songprogress

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.events2.OnceHolder
import app.player.SongProgressUpdateParams
import cn.velmeria.pengpeng.databinding.LayoutSongProgressBarBinding
import common.architecture.usecase.BaseUseCase

class SongProgressUseCase(
    binding: LayoutSongProgressBarBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : BaseUseCase<LayoutSongProgressBarBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    private val viewModel: SongProgressViewModel by lazy { createViewModel() }

    init {
        // Runs during construction, so the lazy view model is created here; the base class
        // constructor has already set up the provider and lifecycle owner.
        observeViewModel()
    }

    private fun createViewModel(): SongProgressViewModel {
        return viewModelProvider[SongProgressViewModel::class.java]
    }

    private fun observeViewModel() {
        viewModel.progress.observe(viewLifecycleOwner, this::updateProgress)
    }

    private fun updateProgress(holder: OnceHolder<SongProgressUpdateParams>?) {
        holder?.take()?.let {
            binding.songProgressLayout.setCurrentTime(it.currentTime)
            binding.songProgressLayout.setCurrentProgress(it.currentProgress)
            binding.songProgressLayout.setTotalTime(it.totalTime)
        }
    }
}
