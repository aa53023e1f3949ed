/*
 * Finishes a comment translation on the UI thread, for the row saved in the click listener reached
 * through the callback. The progress bar is hidden in every case. Only a successful result with a
 * body is applied. The label's click listener is removed so it cannot send another request, and
 * the translation is cached under "rootMomentId_momentId", the same key the adapter reads on later
 * binds. The label then shows the source language, and the translated text is drawn through
 * applyTranslation. On failure the label keeps its listener, so it can be tapped again.
 */
package moment.comment;

import android.view.View;

import app.context.AppContext;
import app.moment2.TranslationCache;

import api.web.HttpResult;

import cn.velmeria.pengpeng.R;

import moment.model.MomentTranslate;

import logging.Logger2;

class TranslateResultRunnable implements Runnable {
    final TranslateResponseCallback callback;
    final HttpResult result;

    TranslateResultRunnable(TranslateResponseCallback callback, HttpResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        MomentCommentAdapter.ViewHolder.getTranslateProgress(callback.clickListener.holder).setVisibility(View.GONE);
        if (result.isSuccess() && result.getObject() != null) {
            MomentCommentAdapter.ViewHolder.getImageTextTranslateVis(callback.clickListener.holder).setOnClickListener(null);
            Logger2.log("TRANSLATE_CONTENT", "Comment Before translation SERVER Returned iso639: " + callback.clickListener.info.getLanguage());
            String language = ((MomentTranslate)result.getObject()).getLanguage();
            Logger2.log("TRANSLATE_CONTENT","Comment After translation name: " + language);
            TranslationCache.INSTANCE.putLargeTranslation(
                    callback.clickListener.info.getRootMomentId() + "_" + callback.clickListener.info.getMomentId(),
                    (MomentTranslate) result.getObject());
            MomentCommentAdapter.ViewHolder.getImageTextTranslateVis(callback.clickListener.holder).setText(
                    AppContext.getFormattedString(R.string.vst_string_translate_from_lang,
                            language));

            MomentCommentAdapter.ViewHolder.getImageTextTranslate(callback.clickListener.holder).setVisibility(View.VISIBLE);

            MomentCommentAdapter.applyTranslation(
                    callback.clickListener.adapter,
                    ((MomentTranslate) result.getObject()).getTranslatedText(),
                    callback.clickListener.info,
                    callback.clickListener.holder);
        }
    }
}
