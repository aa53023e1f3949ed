/*
 * Renders text containing emoji into a TextView through ParseIOSEmoji, and caches each parsed
 * result by its text and optional color. setEmojiTextWithColor tags the view with the cache key
 * first. It then applies a cached result at once, or posts parsing onto the main looper.
 * loadAndPost parses the text, caches the result and sends it as a message to the same handler.
 * handleMessage applies a result only while the view's tag still equals that key, so a view
 * rebound in the meantime keeps its newer text.
 */
package app.emoji.text;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.LruCache;

import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

public final class EmojiTextLoader {
    /**
     * View tag slot holding the key a view currently expects; written by the setter and compared
     * in the handler.
     */
    private static final int textTagKey = R.id.id_text_key;
    /**
     * Bound to the main looper, so both the deferred parsing task and the result message run on
     * the main thread, in the order they were posted.
     */
    private Handler mainHandler =
                              new Handler(Looper.getMainLooper()){
                                 @Override
                                 public void  handleMessage(Message msg){
                                      super.handleMessage(msg);
                                     TextRequest textRequest = (TextRequest)msg.obj;
                                     CharSequence key = textRequest.key;
                                     // Skip if the view has been bound to other text in the meantime
                                     if (key == null || !key.equals(textRequest.view.getTag(textTagKey))) {
                                         return;
                                     }
                                     // A new builder is made for each delivery, copying the parsed
                                     // spans, so the cached instance is not the object passed to
                                     // setText here.
                                     SpannableStringBuilder cachedText = new SpannableStringBuilder(textRequest.text);
                                     try{
                                         textRequest.view.setText(cachedText);
                                     }catch (Exception e){
                                         // A failure while setting text hides the view and skips
                                         // the blank-text visibility check below.
                                         textRequest.view.setVisibility(View.GONE);
                                         return;
                                     }
                                     textRequest.view.setVisibility(TextUtils.isEmpty(textRequest.view.getText().toString().trim()) ? View.GONE : View.VISIBLE);
                                 }
                              };

    private EmojiTextLoader(){

    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily and only once, under JVM class initialization.
     */
    private abstract static class InstanceHolder{
        private static final EmojiTextLoader INSTANCE = new EmojiTextLoader();

        static EmojiTextLoader getInstance(){
            return INSTANCE;
        }

    }
    public static EmojiTextLoader getInstance(){
       return InstanceHolder.getInstance();
    }

    // Entries are weighed by the byte length of their text, up to 2 MB in total
    private LruCache<CharSequence, SpannableStringBuilder> textCache = new LruCache<CharSequence, SpannableStringBuilder>(2 * 1024 * 1024) {
        // Byte length uses the platform default charset, so a multi-byte emoji weighs several
        // units while plain "ab" weighs 2.
        protected int measure(CharSequence key, SpannableStringBuilder value) {
            return value.toString().getBytes().length;
        }

        @Override
        protected int sizeOf(CharSequence key, SpannableStringBuilder value) {
            return measure(key, value);
        }
    };

    /**
     * Without a color, the key is the text itself. Otherwise, text "hi" with color "red" gives the
     * String "hi_red", so the same text in two colors is cached twice. A null text with no color
     * yields a null key.
     */
    private CharSequence buildCacheKey(CharSequence text, CharSequence color) {
        return TextUtils.isEmpty(color) ? text : text + "_" + color;
    }

    /**
     * Null keys are rejected here because LruCache.get throws on a null key.
     */
    private SpannableStringBuilder getCachedText(CharSequence text) {
        if (text == null) {
            return null;
        }
        return textCache.get(text);
    }
    private void loadAndPost(Context context,CharSequence text,CharSequence color,TextView view){
        SpannableStringBuilder spannableStringBuilder;
            // The plain parse always runs; when a color is given, its result is replaced by the
            // colored parse of the same text.
            spannableStringBuilder = ParseIOSEmoji.getContainFaceString(context,text, ParseIOSEmoji.EmojiType.SMALL);
        if (!TextUtils.isEmpty(color)) {
            spannableStringBuilder = ParseIOSEmoji.getContainFaceColorString(context, text.toString(), color.toString(), ParseIOSEmoji.EmojiType.SMALL);
        }

        TextRequest textRequest = new TextRequest();
        textRequest.view = view;
        // The key is recomputed with the same rule the caller used for the tag, so the handler's
        // equality check can match.
        textRequest.key = buildCacheKey(text, color);
        textRequest.text = spannableStringBuilder;
        // The result is cached before the message is sent, so a later call with the same key hits
        // the cache even if this view was rebound.
        cacheText(textRequest.key, spannableStringBuilder);
        Message message = Message.obtain();
        message.obj = textRequest;
        mainHandler.sendMessage(message);

    }

    private static class TextRequest {
        TextView view;
        CharSequence key;
        SpannableStringBuilder text;
    }

    /**
     * A null key or result is skipped, since LruCache.put rejects nulls.
     */
    private void cacheText(CharSequence text, SpannableStringBuilder spannableStringBuilder) {
        if (text == null || spannableStringBuilder == null) {
            return;
        }
        textCache.put(text, spannableStringBuilder);
    }
    private void postToMain(Runnable task) {
        mainHandler.post(task);
    }
    /**
     * Passes an empty color, so the cache key is the text alone.
     */
    public void setEmojiText(Context context, CharSequence text, TextView view) {
        setEmojiTextWithColor(context, text,"", view);
    }
    public void setEmojiTextWithColor(Context context, CharSequence text, CharSequence color, TextView view) {
        CharSequence cacheKey = buildCacheKey(text, color);
        // The tag is written before the cache lookup, so any earlier pending result for this view
        // fails the handler's key check.
        view.setTag(textTagKey, cacheKey);
        SpannableStringBuilder cachedText = getCachedText(cacheKey);
        if (cachedText == null) {
            // On a miss, nothing changes on the view until the handler delivers the parsed text,
            // two main-looper hops later.
            postToMain(() -> loadAndPost(context, text, color, view));
        } else {
            // On a hit, the view is updated synchronously on the calling thread, with the cached
            // instance itself.
            view.setText(cachedText);
            view.setVisibility(TextUtils.isEmpty(view.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Exposes the tag resource id to other classes in this package.
     */
    static int getTextTagKey() {
        return textTagKey;
    }
}
