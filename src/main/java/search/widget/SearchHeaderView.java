/*
 * Provides the search bar of a search screen: optional back and cancel buttons and a clearable
 * text field limited to a configurable length. Pressing the keyboard's search action trims the
 * text. A numeric word that MasterManager.isMaster accepts is blocked with a toast; any other word
 * goes to the OnSearchListener. Text changes are relayed to an externally set TextWatcher, and key
 * events reach an OnKeyPreImeListener before the input method. Listeners and options are set by
 * callers after construction.
 */
package search.widget;

import app.context.AppContext;

import toast.ToastUtils;

import app.device.StatusBarPadding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.text.TextHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import logging.Logger2;

public class SearchHeaderView extends LinearLayout {

    private ImageButton backButton;
    private TextView cancelButton;
    private LinearLayout rootLayout;

    /**
     * Defaults to 20 when the max_length attribute is absent. It also caps the cursor position in
     * setText.
     */
    private int maxLength = 20;
    private ClearableEditText editText;
    private OnSearchListener searchListener;
    private OnKeyPreImeListener keyPreImeListener;
    private TextWatcher textWatcher;

    public SearchHeaderView(Context context) {
        super(context);
        initView(context, null);
    }

    public SearchHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Returns true to consume the search action even when no listener is set. Other actions return
     * false so the default handling proceeds.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String word = editText.getText().toString().trim();
            // For "12345" the parse gives 12345 and the master check runs. If the numeric word
            // does not fit in an int, parsing throws NumberFormatException, which is printed, and
            // the search then proceeds.
            if (TextHelper.isNumeric(word)) {
                // 搜索关键字如果是数字也可能是用户id
                // 搜索自己 提示不能搜索自己
                try {
                    int userId = Integer.parseInt(word);
                    if (MasterManager.isMaster(userId)) {
                        ToastUtils.showResourceDefault(R.string.vst_string_search_self_id_tip);
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Words that are empty after trimming are passed on too; the listener always gets the
            // trimmed text.
            if (searchListener != null) {
                searchListener.onSearch(word);
            }
            return true;
        }
        return false;
    }

    public void setTextWatcher(TextWatcher boundListener) {
        this.textWatcher = boundListener;
    }

    /**
     * Public, but also called by both constructors; calling it again inflates a second copy of the
     * layout into this view.
     */
    public void initView(Context context, @Nullable AttributeSet attrs) {
        View.inflate(context, R.layout.view_search_header, this);
        StatusBarPadding.setStatusBarPadding((FrameLayout) findViewById(R.id.v5_common_header));
        // The attributes are read before the filter and watcher are set up, so both use the
        // configured maxLength. attrs is null when the one-argument constructor is used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchHeaderView);
        maxLength = typedArray.getInt(R.styleable.SearchHeaderView_max_length, maxLength);
        typedArray.recycle();

        rootLayout = findViewById(R.id.ll_search_root);
        backButton = findViewById(R.id.search_back);
        cancelButton = findViewById(R.id.search_cancel);
        editText = findViewById(R.id.search_edit_text);
        // Replaces any filters the layout set on the field.
        editText.setFilters(new InputFilter[]{new TextLimitFilter(maxLength)});

        // The inner watcher reads textWatcher at each event, so a watcher set later through
        // setTextWatcher still receives events. Events are ignored while none is set.
        new TextWatcherBinder().bindWatcherWithAction(editText, maxLength, null, new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Gives other classes in this package access to the external watcher.
     */
    static TextWatcher getExternalTextWatcher(SearchHeaderView headerView) {
        return headerView.textWatcher;
    }

    // 在输入法处理按键之前把按键事件转给监听者
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        Logger2.log("SearchHeaderView", "dispatchKeyEventPreIme " + event.getAction());
        if (keyPreImeListener != null) {
            keyPreImeListener.onKeyPreIme(event.getKeyCode(), event);
        }
        // The listener cannot consume the event, because the super result is always returned.
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOptionsWithHintRes(boolean isShowBackButton, int hintResId, boolean isShowCancel) {
        // hintResId is resolved through the application context.
        setOptions(isShowBackButton, AppContext.getApplication().getString(hintResId), isShowCancel);
    }

    public void setOptions(boolean isShowBackButton, String hint, boolean isShowCancel) {

        if (isShowBackButton) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }

        if (isShowCancel) {
            cancelButton.setVisibility(VISIBLE);
        } else {
            cancelButton.setVisibility(GONE);
        }

        // An empty or null hint keeps the current hint.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }

    public ClearableEditText getEditText() {
        return editText;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }


    public void setCancelClickListener(OnClickListener clickListener) {
        cancelButton.setOnClickListener(clickListener);
    }

    public void setEditClickListener(OnClickListener clickListener) {
        editText.setOnClickListener(clickListener);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * After focus is requested or cleared, both flags are set back to true. The passed value
     * therefore applies only during this call, and the field stays focusable afterwards.
     */
    public void setInputFocus(boolean isFocus) {
        editText.setFocusableInTouchMode(isFocus);
        editText.setFocusable(isFocus);
        if (isFocus) {
            editText.requestFocus();
        } else {
            editText.clearFocus();
        }
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
    }

    public void setLlSearchRootPaddingTop(int paddingTop) {
        // The top padding is given in dp and converted. The bottom is fixed at 10 dp, and left and
        // right are reset to 0.
        rootLayout.setPadding(0, ViewHelper.dp2px(getContext(), paddingTop), 0, ViewHelper
                .dp2px(getContext(), 10));
    }

    public void setOnMyKeyPreIme(OnKeyPreImeListener listener) {
        keyPreImeListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setText(String text) {
        editText.setText(text);
        try {
            // Places the cursor at the end of the given text, capped at twice maxLength. When the
            // field holds less text than that index, setSelection throws
            // IndexOutOfBoundsException, which is logged instead of thrown, and the focusable
            // flags below are then not reset.
            editText.setSelection(Math.min(text.length(), maxLength * 2));
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
        } catch (IndexOutOfBoundsException e) {
            Logger2.exception(e, "pengpeng", true);
        }
    }


    /**
     * Receives each key code and event before the input method handles it.
     */
    public interface OnKeyPreImeListener {
        void onKeyPreIme(int keyCode, KeyEvent event);
    }

    /**
     * Receives the trimmed word from the keyboard search action.
     */
    public interface OnSearchListener {
        void onSearch(String word);
    }
}
