/*
 * Shows a translate control under a moment and, on demand, fetches and displays the translated
 * text with emoji and search-keyword colouring. bindTranslate picks one of three states: a cached
 * translation shown at once, a translate button, or the whole view hidden. A tap on the button
 * calls translate, which waits for MomentApi on the main dispatcher, stores the result in
 * TranslationCache and renders it. Both methods write boundMomentId, so a response that arrives
 * after the view has been rebound to another moment is dropped. Links and user references in the
 * translated text open a topic screen or a profile.
 */
package moment.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import api.web.MomentApi
import app.apiurl.awaitCallback
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMomentTranslateLayoutBinding
import app.context.AppContext
import app.emoji.text.EmojiTextLoader
import friend.FriendHomeUI
import home.FrameworkUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import moment.model.MomentInfo
import moment.model.MomentTranslate
import moment.model.ReferInfo
import moment.topic.ui.TopicDetailUI
import moment.ui.MomentNewFragment
import app.moment2.TranslationCache

class MomentTranslateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        ItemMomentTranslateLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Id of the moment this view currently shows; translate compares it with the request's id once
     * the response arrives.
     */
    private var boundMomentId: Any? = null

    init {
        clipChildren = false
    }

    fun bindTranslate(momentInfo: MomentInfo, isTranslate: Boolean, isPreview: Boolean) {
        // Set before any branch so that a pending request for a previously bound moment is
        // ignored.
        boundMomentId = momentInfo.momentId
        if (isTranslate) {
            binding.imageTextTranslate.setOnClickLinkListener { urlList: String? ->
                openLink(
                    urlList
                )
            }
            binding.imageTextTranslate.setOnClickReferListener { info: ReferInfo? ->
                openReferProfile(
                    info
                )
            }
            // Check if we have cached translation
            val cachedTranslation =
                TranslationCache.getSmallCachedTranslation(momentInfo.momentId)
            if (cachedTranslation != null) {
                // Show cached translation immediately
                showTranslateView()
                // The label now names the source language, so tapping it must not start another
                // request.
                binding.imageTextTranslateVis.setOnClickListener(null)
                binding.imageTextTranslateVis.text =
                    AppContext.getFormattedString(
                        R.string.vst_string_translate_from_lang,
                        cachedTranslation.language
                    )
                momentInfo.getMomentRefer()?.let {
                    binding.imageTextTranslate.setReferInfos(it.referInfos)
                }
                EmojiTextLoader.getInstance().setEmojiTextWithColor(
                    context,
                    cachedTranslation.translatedText, momentInfo.searchKeyword,
                    binding.imageTextTranslate,
                )
                return
            }
            // Without a moment language there is nothing to translate
            if (TextUtils.isEmpty(momentInfo.language)) {
                hideTranslateView()
                return
            }
            val deviceLanguage = TranslationCache.getLocaleLanguageCode()
            // The comparison ignores case, so "EN" matches "en". For example, a "zh-TW" moment on
            // a "zh-CN" device fails the check below and is hidden, while a "ja" moment on an "en"
            // device gets the button.
            val isServerLanguage = momentInfo.language.equals(deviceLanguage, true)
            //if server language and device language are not the same and not both Chinese
            if (!isServerLanguage && (!momentInfo.language.startsWith("zh") ||
                        !deviceLanguage.startsWith("zh"))
            ) {
                showTranslateButton()
                // The label keeps the button text and this listener until a successful response
                // replaces them.
                binding.imageTextTranslateVis.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        showProgress()
                        momentInfo.momentRefer?.let {
                            binding.imageTextTranslate.setReferInfos(it.referInfos)
                        }
                        translate(momentInfo)
                    }
                })
            } else
                hideTranslateView()
        } else
            visibility = GONE
    }

    private fun showTranslateButton() {
        updateVisibility(true, false)
        // Show translate option
        binding.imageTextTranslateVis.setText(R.string.vst_string_translate_title)
    }

    private fun showTranslateView() {
        updateVisibility(true, true)
    }

    private fun hideTranslateView() {
        updateVisibility(false, false)
    }

    /**
     * The first flag drives the root, the container and the label; the second drives only the
     * translated text. The spinner is always hidden, so showTranslateButton's (true, false) shows
     * the label without any text.
     */
    private fun updateVisibility(
        visibility: Boolean,
        updateTranslationVisibility: Boolean
    ) {

        this.visibility = if (visibility) VISIBLE else GONE
        binding.translateProgress.visibility = GONE
        binding.translateLayout.visibility = if (visibility) VISIBLE else GONE
        binding.imageTextTranslateVis.visibility = if (visibility) VISIBLE else GONE
        binding.imageTextTranslate.visibility = if (updateTranslationVisibility) VISIBLE else GONE
    }

    private fun showProgress() {
        binding.translateProgress.visibility = VISIBLE
    }

    private fun hideProgress() {
        binding.translateProgress.visibility = GONE
    }

    fun translate(momentInfo: MomentInfo) {
        boundMomentId = momentInfo.momentId
        // Runs on the main dispatcher, so the view updates after the suspended network wait happen
        // on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = awaitCallback<MomentTranslate?> { callback ->
                    MomentApi.translateMoment(momentInfo.momentId, callback)
                }
                // The view was rebound while waiting, so this result belongs to another moment and
                // must not touch its views.
                if (boundMomentId != momentInfo.momentId) return@launch
                withContext(Dispatchers.Main) { hideProgress() }
                // A null response only hides the spinner, which leaves the button and its listener
                // in place for another tap.
                if (response != null) {
                    binding.imageTextTranslateVis.setOnClickListener(null)
                    Logger2.info(
                        "TRANSLATE_CONTENT",
                        "Before translation SERVER Returned iso639: " + momentInfo.language
                    )
                    val languageName = response.language
                    Logger2.info("TRANSLATE_CONTENT", "After translation name: $languageName")
                    // Cached so that the next bindTranslate for this moment takes the immediate
                    // cached branch with no request.
                    TranslationCache.putSmallTranslation(momentInfo.momentId, response)

                    withContext(Dispatchers.Main) {
                        binding.imageTextTranslateVis.text =
                            AppContext.getFormattedString(R.string.vst_string_translate_from_lang, languageName)
                        binding.imageTextTranslate.visibility = VISIBLE
                        EmojiTextLoader.getInstance().setEmojiTextWithColor(
                            context,
                            response.translatedText, momentInfo.searchKeyword,
                            binding.imageTextTranslate,
                        )
                    }

                }
            } catch (e: Exception) {
                // On failure only the spinner is cleared; the click listener stays, so the user
                // can retry.
                Logger2.error("fetchAndDisplayTranslate", "Exception: " + e.message)
                withContext(Dispatchers.Main) { hideProgress() }
            }
        }
    }

    private fun openReferProfile(referInfo: ReferInfo?) {
        // References without a positive user id are ignored.
        if (referInfo != null && referInfo.userId > 0) {
            // Inside a FrameworkUI host, MomentNewFragment's simple name is reported as the
            // caller; otherwise the host context's own class name is used.
            val caller = if (context is FrameworkUI)
                MomentNewFragment::class.java
            else
                context.javaClass
            FriendHomeUI.startActivity(
                context,
                referInfo.userId,
                23,
                12,
                caller.simpleName
            )
        }
    }

    private fun openLink(link: String?) {
        // The link string from the text view is passed on as a topic title.
        TopicDetailUI.startByTopicTitleFromModule(context, link!!, 220)
    }
}
