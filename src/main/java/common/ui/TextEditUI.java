/*
 * Lets the user edit one text and returns it to the caller as an activity result. The caller uses
 * startActivityForResult, which packs the mode, title, hint, length limit and starting text into
 * extras. onPreInitView reads these back, onInitView picks the single- or multi-line field and
 * adds a length filter and a live counter, and onInitData fills in the text. The header's left
 * button and the Back key both go through exit, which returns the cleaned text with RESULT_OK.
 */
package common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

public class TextEditUI extends BaseActivity implements TextView.OnEditorActionListener {
    public static final String EXTRA_MODE = "extra_mode";

    /**
     * Any mode value other than EXTRA_MODE_SINGLE_LINE selects the multi-line field in onInitView.
     */
    public static final int EXTRA_MODE_SINGLE_LINE = 0x01;
    public static final int EXTRA_MODE_MULTI_LINE = 0x02;

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_HINT = "extra_hint";
    public static final String EXTRA_LENGTH = "extra_length";
    public static final String EXTRA_TEXT = "extra_text";
    public static final String RETURN_TEXT = "return_text";

    /**
     * Callers match this code in onActivityResult and read RETURN_TEXT from the returned intent.
     */
    public static final int REQUEST_CODE = 0x0001;

    /**
     * Used as the maximum character count when the caller's intent carries no EXTRA_LENGTH.
     */
    public static final int DEFAULT_LENGTH = 10;

    private int mMode;
    private String mTitle;
    private String mHint;
    private int mLength;
    private String mText;

    private EditText mEditText;
    private TextView mNumOfChar;

    public static void startActivityForResult(Activity activity, int mode, String title, String hint, int length, String text) {
        Intent intent = new Intent(activity, TextEditUI.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HINT, hint);
        intent.putExtra(EXTRA_LENGTH, length);
        intent.putExtra(EXTRA_TEXT, text);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_text_edit);
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        exit();
    }

    @Override
    protected void onInitData() {
        mEditText.setText(mText);
        // Puts the cursor after the last character; mEditText must already have been chosen in
        // onInitView.
        mEditText.setSelection(mEditText.length());
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(mTitle);

        mNumOfChar = findViewById(R.id.editor_num_of_char);
        if (mMode ==  EXTRA_MODE_SINGLE_LINE) {
            mEditText = findViewById(R.id.editor_single_line_edit_text);
        } else {
            mEditText = findViewById(R.id.editor_multi_line_edit_text);
        }
        mEditText.setVisibility(View.VISIBLE);
        mEditText.setHint(mHint);
        mEditText.setOnEditorActionListener(this);
        // LengthFilter caps input at mLength characters, so with the default of 10 an eleventh
        // typed character is dropped.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int nowLength = mEditText.getText().length();
                // Shows typed against allowed characters, e.g. three characters under the default
                // limit display as 3/10.
                mNumOfChar.setText(String.valueOf(nowLength + "/" + mLength));
            }
        });
        ActivityHelper.showSoftInput(this, mEditText);
    }

    @Override
    protected void onPreInitView() {
        mMode = getIntent().getIntExtra(EXTRA_MODE, EXTRA_MODE_SINGLE_LINE);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mHint = getIntent().getStringExtra(EXTRA_HINT);
        mLength = getIntent().getIntExtra(EXTRA_LENGTH, DEFAULT_LENGTH);
        mText = getIntent().getStringExtra(EXTRA_TEXT);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also leaves through exit, so it returns RESULT_OK with the current text rather than
        // a cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks every editor action as handled, so the field's default action
        // handling does not run.
        return true;
    }

    private void exit() {
        Intent intent = new Intent();
        // Trims surrounding whitespace, then removes every tab and newline, so " a<tab>b<newline>c
        // " comes back as abc.
        String text = mEditText.getText().toString().trim()
                .replace("\t", "")
                .replace("\n", "");
        intent.putExtra(RETURN_TEXT, text);
        setResult(RESULT_OK, intent);
        finish();
    }
}
