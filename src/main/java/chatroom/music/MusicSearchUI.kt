/*
 * Hosts a music search screen where a header edit box feeds a shared view model, a results
 * fragment fills the container, and a history panel is added or shown over it while the box is
 * empty. A keyword passed in the launching Intent starts a search right away. Without one, the
 * keyboard and history open once the header has run its posted task. Submitting a search stores
 * the typed text, reports it, hides the hint, searches and hides history. Two registered message
 * codes let other code hide the history or close the screen, and viewBinding must be bound in
 * onInflateContentView before onInitView or onInitData touch it.
 */
package chatroom.music

import app.vita.LifecycleOwnerScope
import app.vita.vita
import analytics2.StatisticsReporter
import app.chatroom.room.ChatRoomManager
import chatroom.music.manager.MusicSearchViewModel
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiMusicSearchBinding
import common.ui.BaseActivity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View

class MusicSearchUI : BaseActivity() {
    // Resolves the view model through a multiple-provider owner bound to this activity
    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<MusicSearchViewModel>()
    }
    private var keyword: String? = null
    private lateinit var viewBinding: UiMusicSearchBinding
    private var musicSearchHistoryFragment: MusicSearchHistoryFragment? = null
    private lateinit var musicSearchFragment: MusicSearchFragment


    private fun addMainFragment() {
        // After a state restore the fragment manager already holds the results fragment, so it is
        // reused instead of adding a second copy to the container.
        val restored = supportFragmentManager.fragments.firstOrNull { it is MusicSearchFragment }
        if (restored != null) {
            musicSearchFragment = restored as MusicSearchFragment
            return
        }
        supportFragmentManager.beginTransaction()
            .also { ft ->
                musicSearchFragment = MusicSearchFragment()
                ft.add(R.id.container, musicSearchFragment)
                ft.show(musicSearchFragment)
            }.also {
                // commitAllowingStateLoss lets the add go through even when the activity state has
                // already been saved.
                it.commitAllowingStateLoss()
            }
    }

    private fun getLocalData() {
        keyword = intent.getStringExtra(PARAMS_SEARCH_MUSIC_KEYWORD)
    }

    private fun hideSearchHistory() {
        // Only a panel that is both added and visible gets a hide transaction; when it was never
        // created, the null-safe checks fall through to closing the keyboard.
        if (musicSearchHistoryFragment?.isAdded == true) {
            if (musicSearchHistoryFragment?.isVisible == true) {
                supportFragmentManager.beginTransaction().also {
                    it.hide(musicSearchHistoryFragment!!)
                }.also {
                    if (!isFinishing) {
                        // commitNow applies the hide synchronously, so a following
                        // showSearchHistory sees it hidden; nothing is committed while finishing.
                        it.commitNowAllowingStateLoss()
                    }
                }
            }
        }

        hideSoftKeyBoard()
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            // request to hide the search history
            40330011 -> {
                hideSearchHistory()
            }

            // request to close this screen
            40120016 -> {
                finish()
            }
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLocalData()
        setContentView(R.layout.ui_music_search)
    }

    override fun onInflateContentView(contentView: View) {
        viewBinding = UiMusicSearchBinding.bind(contentView)
    }

    override fun onInitData() {
        viewModel.getKeywordData().observe(this) {
            // The value is unwrapped with take() and cast to a String; a null or empty result
            // leaves the header text as it is.
            val keyword = it?.take() as String?
            if (!TextUtils.isEmpty(keyword)) {
                viewBinding.searchHeader.setText(keyword)
            }
        }
    }

    override fun onInitView() {
        registerMessages(
            40330011,
            40120016
        )

        viewBinding.searchHeader.setOptionsWithHintRes(
            false, R.string.vst_string_share_music_search_music,
            true
        )

        viewBinding.searchHeader.setOnSearchListener {
            // The keyword is set from the edit box before reporting, so the report carries the
            // text just typed, while the search itself uses the listener's argument.
            viewModel.setKeyword(
                viewBinding.searchHeader.getEditText().text.toString())
            StatisticsReporter.report(5, viewModel.getKeyword())
            viewModel.setHintVisible(false)
            viewModel.search(it, false)
            hideSearchHistory()
        }

        addMainFragment()
        // A restored screen already holds its history panel; it is shown and hidden from here on.
        musicSearchHistoryFragment = supportFragmentManager.findFragmentByTag(
            MusicSearchHistoryFragment::class.simpleName) as MusicSearchHistoryFragment?

        viewModel.loadHistory()

        viewBinding.searchHeader.setEditClickListener {
            showSearchHistory()
        }

        viewBinding.searchHeader.setCancelClickListener {
            finish()
        }

        if (keyword == null) {
            // Posting to the header runs the keyboard and history step after the current pass,
            // once the view is attached.
            viewBinding.searchHeader.post {
                ActivityHelper.showSoftInput(context, viewBinding.searchHeader.getEditText())
                showSearchHistory()
            }
        } else {
            viewBinding.searchHeader.setText(keyword)
            viewModel.setHintVisible(true)
            viewModel.search(keyword!!, false)
            // The intent keyword is used for one search only and then cleared.
            keyword = null
        }
    }

    companion object {
        private const val PARAMS_SEARCH_MUSIC_KEYWORD = "params_search_music_keyword"

        @JvmStatic
        fun startActivity(context: Context?, keyword: String) {
            context?.run {
                Intent(context, MusicSearchUI::class.java).also {
                    it.putExtra(PARAMS_SEARCH_MUSIC_KEYWORD, keyword)
                }.also {
                    startActivity(it)
                }
            }
        }

        @JvmStatic
        fun startActivity(
            context: Context?
        ) {
            // Without the extra the keyword stays null, so the screen opens with the keyboard and
            // history.
            context?.startActivity(Intent(context, MusicSearchUI::class.java))
        }
    }

    fun showSearchHistory() {
        val keyword = viewBinding.searchHeader.getEditText().text.toString()
        // History is shown only for a blank box, and whitespace counts as blank: "  " shows it,
        // while "a" does nothing.
        if (TextUtils.isEmpty(keyword.trim())) {
            // With no stored history the panel is hidden instead of being shown empty.
            if (!viewModel.hasHistory()) {
                hideSearchHistory()
            } else {
                var isNew = false
                if (musicSearchHistoryFragment == null) {
                    isNew = true
                    musicSearchHistoryFragment =
                        MusicSearchHistoryFragment()
                }
                supportFragmentManager.beginTransaction().also { ft ->
                    if (isNew && musicSearchHistoryFragment?.isAdded == false && supportFragmentManager.findFragmentByTag(
                            MusicSearchHistoryFragment::class.simpleName
                        ) == null
                    ) {
                        ft.add(
                            R.id.container, musicSearchHistoryFragment!!,
                            MusicSearchHistoryFragment::class.simpleName
                        )
                    } else {
                        ft.show(musicSearchHistoryFragment!!)
                    }
                }.also {
                    if (!isFinishing) {
                        it.commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun setStatusBar() {
        // The status bar is configured only when it and its params exist; dark status bar text is
        // set either way.
        if (statusBar != null && statusBar!!.barParams != null) {
            statusBar!!.keyboardEnable(
                false,
                51
            ).init()
        }
        setStatusBarDarkFont(true)
    }

    override fun onPreInitView() {
        // Volume keys control the music stream when ChatRoomManager.isRoomTypeOne() is true,
        // otherwise the voice-call stream.
        setVolumeControlStream(if (ChatRoomManager.isRoomTypeOne()) AudioManager.STREAM_MUSIC else AudioManager.STREAM_VOICE_CALL)
    }
}
