/*
 * A vertical LinearLayout that hosts one swappable function panel and a horizontal strip of
 * keyword images. switchFunction places the chosen function's view in the container, sizes it from
 * the remembered keyboard height, and when the keyboard is up and the function is animated holds
 * the view hidden and marks it handled until the request handler registered with the observer
 * reveals it. Typed text flows through onInputTextChanged to searchForKeywords, which maps it to
 * an image path through KeywordStore, loads the images from the cache or the web API, puts
 * recently used images first and shows the strip for ten seconds. Clicking an image records it as
 * recent, hides the strip and passes it to the send listener.
 */
package common.widget.inputbox.core;

import keywords.KeywordImage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.HttpResult;
import api.web.EmojiWebApi;

import app.chat.message.KeywordsImageListener;
import app.prefs.PrefsStore;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.inputbox.adapter.KeywordsImageAdapter;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class InputBoxBase extends LinearLayout implements KeywordsImageAdapter.OnKeywordClickListener {
    /**
     * Last text passed to searchForKeywords; asynchronous image results for any other keyword are
     * dropped by comparing against it.
     */
    private String currentKeyword;
    /**
     * Set by setSoftInputHeight from whether the reported height is positive; decides whether
     * switchFunction must hide the keyboard before showing an animated function.
     */
    private boolean softInputShown;
    /**
     * Keyboard height in pixels, loaded from PrefsStore or defaulted to 198dp; used both as the
     * minimum height of expanded functions and, halved, as the swipe threshold.
     */
    private int softInputHeight;
    private ViewGroup functionContainer;
    /**
     * The function whose view sits in the container, or null when none is shown.
     */
    private InputFunction currentFunction;
    private ViewStub stubBar;
    /**
     * A single handler reused for every animated function: switchFunction repoints it and
     * re-registers it, so the observer holds it at most once.
     */
    private FunctionRequestHandler callback;
    private InputBoxObserver inputBoxObserver;
    public Fragment fragment;
    public FragmentActivity activity;
    private View rootView;
    private RecyclerView keywordsRecycler;
    private KeywordsImageAdapter keywordsAdapter;
    /**
     * Shared by reference with the adapter; showKeywords refills it in place, so reassigning the
     * field would leave the adapter showing a stale list.
     */
    private List keywords = new ArrayList();
    private KeywordsImageListener keywordsImageSendListener;

    public InputBoxBase(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initViews();
    }

    public InputBoxBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        initViews();
    }

    /**
     * Runs from both constructors; the request handler and keyboard height are set up here so
     * switchFunction and onVerticalSwipe can be called right after construction.
     */
    private void initViews() {
        rootView = inflate(getContext(), R.layout.view_input_box, this);
        keywordsRecycler = findViewById(R.id.chat_input_keywords_recyclerview);
        stubBar = rootView.findViewById(R.id.stub_input_box_bar);
        functionContainer = rootView.findViewById(R.id.input_box_function_container);
        callback = new FunctionRequestHandler();

        // The container starts hidden when the layout gives it no children, so an empty panel
        // takes no space.
        if (functionContainer.getChildCount() == 0) {
            functionContainer.setVisibility(GONE);
        } else {
            functionContainer.setVisibility(VISIBLE);
        }

        // Preferences are not read in the layout editor preview, so the preview always falls back
        // to the default height below.
        if (!isInEditMode())
            softInputHeight = PrefsStore.getKeyboardHeight();

        // Zero means no height was ever stored, so a fixed default is used until the keyboard
        // reports one.
        if (softInputHeight == 0)
            // 198dp: default soft input height
            softInputHeight = ViewHelper.dp2px(getContext(), 198);

        currentFunction = null;
        keywordsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        keywordsAdapter = new KeywordsImageAdapter(getContext(), keywords);
        keywordsRecycler.setAdapter(keywordsAdapter);
        keywordsAdapter.setListener(this);
        // Any touch on the strip restarts the ten-second auto-hide timer; returning false lets the
        // RecyclerView still handle the touch and scroll.
        keywordsRecycler.setOnTouchListener((view, motionEvent) -> {
            keywordsRecycler.removeCallbacks(hideKeywordsTask);
            keywordsRecycler.postDelayed(hideKeywordsTask, 10000);
            return false;
        });
    }

    public void setFragment(Fragment fragment) {
    }

    public void setActivity(FragmentActivity activity) {
    }

    /**
     * Package-private relays to the lazily created observer; these never see a null observer
     * because getInputBoxObserver creates one on demand.
     */
    void observeFunction(InputFunction function) {
        getInputBoxObserver().onFunctionSelected(function);
    }

    void notifyFunctionHide(InputFunction function) {
        getInputBoxObserver().notifyFunctionWillHide(function);
    }

    void notifyFunctionShow(InputFunction function) {
        getInputBoxObserver().notifyFunctionWillShow(function);
    }

    boolean isHideAllowed() {
        return getInputBoxObserver().isHideAllowed();
    }

    boolean isShowAllowed() {
        return getInputBoxObserver().isShowAllowed();
    }

    /**
     * Subclasses overriding these hooks drop the observer notification unless they call super.
     */
    protected void onFunctionHide(InputFunction function) {
        notifyFunctionHide(function);
    }

    protected void onFunctionShow(InputFunction function) {
        notifyFunctionShow(function);
    }

    /**
     * Empty hook run by the request handler when it is asked to show a function that is neither
     * fixed, handled nor current.
     */
    protected void onFunctionDismissed() {

    }

    /**
     * Swipes shorter than half the keyboard height are ignored. Example: height 600 gives a
     * threshold of 300, so 250 returns false, 350 asks isShowAllowed and -350 asks isHideAllowed;
     * the answer is whether any registered request listener returned true. The threshold uses
     * integer division, so a height of 601 also gives 300.
     */
    public boolean onVerticalSwipe(int distance) {
        if (Math.abs(distance) < softInputHeight / 2) {
            // don't care about too-small distance
            return false;
        }

        if (distance > 0) {
            return isShowAllowed();
        } else if (distance < 0) {
            return isHideAllowed();
        } else {
            return false;
        }
    }

    /**
     * hide keyboard
     */
    protected void hideKeyboard() {
        ActivityHelper.hideSoftInput(this);
    }

    /**
     * A ViewStub can inflate only once; a second call throws IllegalStateException because the
     * stub has already left its parent.
     */
    protected void inflateStub(int layoutResId, int viewId) {
        stubBar.setLayoutResource(layoutResId);
        stubBar.setInflatedId(viewId);
        stubBar.inflate();
    }

    /**
     * switch function in input box
     *
     * @param function the function to show, or null to hide the current one
     * @return true when the current function has been hidden
     */
    public boolean switchFunction(InputFunction function) {
        // A null request hides the current function unless it is fixed; with a fixed function
        // nothing changes and false is returned.
        if (function == null) {
            if (currentFunction == null || !currentFunction.isFixed()) {
                observeFunction(function);

                // hide current one
                onFunctionHide(currentFunction);

                currentFunction = function;
                setFunctionLayout(null);
                return true;
            }
            // cannot switch fixed function: don't process
        } else {
            observeFunction(function);

            // Remove before add keeps exactly one registration of the shared handler, now pointing
            // at the new function.
            if (function.isAnimated()) {
                getInputBoxObserver().removeFunctionRequestListener(callback);
                getInputBoxObserver().addFunctionRequestListener(callback.setFunction(function));
            }

            // process new function
            setFunctionLayout(function.getView());

            // Only raises the height to the keyboard height, never lowers it. Example: keyboard
            // 600 and function height 400 sets params to 600; function height 700 leaves the
            // params untouched.
            if (function.isExpanded()) {
                ViewGroup.LayoutParams params = function.getView().getLayoutParams();
                if (softInputHeight > function.getHeight())
                    params.height = softInputHeight;
            }

            // With the keyboard up, the view stays hidden and handled is set; the request
            // handler's onShowRequested later sees handled, clears it, shows the view and
            // notifies. Otherwise the view is shown and announced at once.
            if (softInputShown && function.isAnimated()) {
                // before new function show, hide keyboard
                function.getView().setVisibility(GONE);
                function.setHandled(true);
                hideKeyboard();
            } else {
                function.getView().setVisibility(VISIBLE);
                onFunctionShow(function);
            }

            currentFunction = function;
        }

        // False is returned for every non-null function and for a refused hide of a fixed one.
        return false;
    }

    /**
     * @return current function
     */
    public InputFunction getCurrentFunction() {
        return currentFunction;
    }

    /**
     * Created on first use; every notify helper in this class goes through here, so the observer
     * is never null when used.
     */
    public InputBoxObserver getInputBoxObserver() {
        if (inputBoxObserver == null) {
            inputBoxObserver = new InputBoxObserver();
        }

        return inputBoxObserver;
    }

    /**
     * set function container
     */
    private void setFunctionLayout(View view) {
        // The container holds at most one child: each call empties it before adding, and a null
        // view hides it.
        if (view != null) {
            functionContainer.setVisibility(VISIBLE);
            functionContainer.removeAllViews();
            functionContainer.addView(view);
        } else {
            functionContainer.setVisibility(GONE);
            functionContainer.removeAllViews();
        }
    }

    /**
     * Empty paths hide the strip, cached paths show at once, and others are fetched; the fetch
     * callback re-checks the keyword before showing anything.
     */
    private void initKeywordsImages(String imagePath, String keyword) {
        if (TextUtils.isEmpty(imagePath)) {
            hideKeywordPanel();
        } else if (KeywordStore.keywordCache.containsKey(imagePath)) {
            showKeywords(imagePath, keyword);
        } else {
            EmojiWebApi.loadEmojiExpressions(imagePath, keyword, result -> onKeywordsReady(keyword, imagePath, result));
        }
    }

    /**
     * Results are dropped if the user has typed different text since the request or if the cache
     * still has no entry for the path. Display goes through Dispatcher.runOnUiThread because it
     * touches views.
     */
    private void onKeywordsReady(String keyword, String path, HttpResult result) {
        if (!TextUtils.isEmpty(currentKeyword) && currentKeyword.equals(keyword) && KeywordStore.keywordCache.containsKey(path)) {
            Dispatcher.runOnUiThread(() -> showKeywords(path, keyword));
        }
    }

    /**
     * Clearing and refilling in place keeps the adapter's list reference valid.
     */
    private void showKeywords(String imagePath, String keyword) {
        keywords.clear();
        keywords.addAll(mergeKeywords(imagePath));
        if (keywords.size() > 0) {
            displayKeywordList(imagePath, keyword);
        } else {
            hideKeywordPanel();
        }
    }

    /**
     * Returns the cached list itself after reordering it, so the new order also stays in the
     * cache. Example: cache [A,B,C,D] and stored recent [C,X,A] prune to [C,A], then the list
     * becomes [C,A,B,D]; removeAll and contains compare images by equals.
     */
    private List mergeKeywords(String imagePath) {
        List list = (List) KeywordStore.keywordCache.get(imagePath);

        if (list != null && list.size() > 0) {
            List recent = KeywordStore.loadKeywords(imagePath);
            if (recent != null && recent.size() > 0) {
                pruneKeywords(imagePath, recent, list);
                list.removeAll(recent);
                list.addAll(0, recent);
            }
        }

        return list;
    }

    /**
     * Drops stored recent images that are no longer in the cached list; iterating from the end
     * keeps removals from skipping the next element. Storage is rewritten only when something was
     * removed.
     */
    private void pruneKeywords(String imagePath, List recent, List list) {
        boolean hasChanges = false;
        for (int i = recent.size() - 1; i >= 0; i--) {
            if (!list.contains(recent.get(i))) {
                recent.remove(i);
                hasChanges = true;
            }
        }
        if (hasChanges) {
            KeywordStore.saveKeywords(imagePath, recent);
        }
    }

    /**
     * Posted ten seconds after each display or touch; it calls the no-argument displayKeywordList,
     * which sets the strip to GONE.
     */
    Runnable hideKeywordsTask = () -> displayKeywordList();

    /**
     * Cancels any pending auto-hide before hiding, so a later display starts a fresh timer.
     */
    public void hideKeywordPanel() {
        keywordsRecycler.removeCallbacks(hideKeywordsTask);
        keywordsRecycler.setVisibility(GONE);
    }

    /**
     * Records statistics for the search word, resets the scroll to the first image and restarts
     * the ten-second timer after making the strip visible.
     */
    private void displayKeywordList(String imagePath, String searchWord) {
        EmojiWebApi.recordExpressionStatistics(searchWord);
        keywordsAdapter.setKeyword(imagePath);
        keywordsAdapter.notifyDataSetChanged();
        keywordsRecycler.scrollToPosition(0);
        keywordsRecycler.removeCallbacks(hideKeywordsTask);
        keywordsRecycler.setVisibility(VISIBLE);
        keywordsRecycler.postDelayed(hideKeywordsTask, 10000);
    }

    private void displayKeywordList() {
        keywordsRecycler.setVisibility(GONE);
    }

    public boolean isKeywordsVisible() {
        return keywordsRecycler != null && keywordsRecycler.getVisibility() == VISIBLE;
    }

    @Override
    public void onKeywordClick(String imagePath, KeywordImage image) {
        saveRecentImage(imagePath, image);
        hideKeywordPanel();
        onImageSent();
        if (keywordsImageSendListener != null) {
            keywordsImageSendListener.onSendKeywordsImage(image.getImageId(), image.getType(), image.getRatio());
        }
    }

    public void onImageSent() {

    }

    /**
     * Moves the clicked image to the front of the stored recent list. Example: stored [B,A] and a
     * click on A give [A,B]; with nothing stored the result is [A].
     */
    private void saveRecentImage(String imagePath, KeywordImage image) {
        List list = KeywordStore.loadKeywords(imagePath);
        if (list != null) {
            list.remove(image);
        } else {
            list = new ArrayList();
        }
        list.add(0, image);
        KeywordStore.saveKeywords(imagePath, list);
    }

    /**
     * The typed text is stored first so async results can be matched against it; when the keyword
     * map is empty a keyword load is requested and the strip is hidden.
     */
    private void searchForKeywords(String keyword) {
        currentKeyword = keyword;

        if (KeywordStore.keywordIds.size() == 0) {
            EmojiWebApi.loadEmojiKeywords();
            hideKeywordPanel();
        } else if (KeywordStore.keywordIds.containsKey(keyword)) {
            initKeywordsImages((String)KeywordStore.keywordIds.get(keyword), keyword);
        } else {
            hideKeywordPanel();
        }
    }

    public void setOnKeywordsImageSendListener(KeywordsImageListener keywordsImageSendListener) {
        this.keywordsImageSendListener = keywordsImageSendListener;
    }
    /**
     * A positive new height is kept in memory and in PrefsStore; zero or negative keeps the last
     * height but marks the keyboard hidden. Example: reporting 0 sets softInputShown false while
     * the swipe threshold still uses the previous height.
     */
    public void setSoftInputHeight(int softInputHeight) {
        Logger2.log("InputBoxBase ,SoftInputHeight height: " + softInputHeight);
        if (softInputHeight > 0 && this.softInputHeight != softInputHeight) {
            this.softInputHeight = softInputHeight;

            PrefsStore.setKeyboardHeight(softInputHeight);
        }

        this.softInputShown = softInputHeight > 0;
    }

    /**
     * With the switch off nothing happens and the strip stays as it is; with it on, text of 1 to 7
     * characters is searched and anything else hides the strip.
     */
    public void onInputTextChanged(boolean keywordsSwitch, CharSequence charSequence) {
        if (keywordsSwitch) {
            if (charSequence.length() > 0 && charSequence.length() < 8) {
                searchForKeywords(charSequence.toString());
            } else {
                hideKeywordPanel();
            }
        }
    }

    /**
     * Answers the observer's show and hide requests for the last animated function passed to
     * switchFunction.
     */
    private class FunctionRequestHandler implements InputBoxObserver.FunctionRequestListener {
        InputFunction function;

        @Override
        public boolean onShowRequested() {
            // The function is null until switchFunction first registers this handler with an
            // animated function.
            if (function == null) {
                return false;
            }

            // Fixed functions and views held back while the keyboard hid are shown here; clearing
            // handled makes the deferred show happen once.
            if (function.isFixed() || function.isHandled()) {
                function.setHandled(false);
                onFunctionShow(function);
                function.getView().setVisibility(VISIBLE);
                return true;
            } else {
                // Any other function is closed if it is current, otherwise only the dismissed hook
                // runs.
                if (function == currentFunction)
                    switchFunction(null);
                else
                    onFunctionDismissed();
                return false;
            }
        }

        public FunctionRequestHandler setFunction(InputFunction function) {
            this.function = function;
            return this;
        }

        @Override
        public boolean onHideRequested() {
            if (function == null) {
                return false;
            }

            // A fixed function's view is hidden but it stays current; a non-fixed current one is
            // switched out. True is returned whenever a function is set, even if it is no longer
            // current.
            if (function.isFixed()) {
                onFunctionHide(function);
                function.getView().setVisibility(GONE);
            } else if (function == currentFunction) {
                switchFunction(null);
            }

            return true;
        }
    }
}
