/*
 * Builds a full-screen dialog entirely in code: a cancel/done row at the top, a text field that
 * takes the remaining height, and a color row at the bottom. The field's text color follows the
 * group's checked color, both at creation and on every check change, so typed text already shows
 * in the color the added text will get. onDone wraps the text and that same checked color into an
 * IMGText for the listener. reset clears only the field.
 */
package com.torvedor.imageeditelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvedor.imageeditelib.core.model.IMGText;

/**
 * Full-screen text input of the editor: the text, its color (an IMGColorGroup), cancel and done.
 * Done hands a non-empty text to the listener; both buttons close the dialog.
 */
public class TextDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {

    public interface TextDialogListener {
        void addText(IMGText text);
    }

    private final TextDialogListener listener;
    private EditText editText;
    private IMGColorGroup colorGroup;

    public TextDialog(Context context, TextDialogListener listener) {
        // The theme gives a full-screen window without a title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels, for example 48 at density 3.0.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Alpha 0xCC makes the black about 80% opaque, so the screen behind shows faintly.
        root.setBackgroundColor(0xCC000000);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(Color.WHITE);
        cancel.setTextSize(16);
        cancel.setOnClickListener(v -> dismiss());
        TextView done = new TextView(context);
        done.setText(android.R.string.ok);
        done.setTextColor(Color.WHITE);
        done.setTextSize(16);
        done.setGravity(Gravity.END);
        done.setOnClickListener(v -> onDone());
        // Zero width with weight 1 gives cancel and done one half of the bar each; done sits at
        // the end of its half.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setTextColor(Color.WHITE);
        editText.setTextSize(24);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        // Zero height with weight 1 lets the field fill whatever height the bar and the color row
        // leave.
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        colorGroup = new IMGColorGroup(context);
        colorGroup.fillIfEmpty();
        colorGroup.setOnCheckedChangeListener(this);
        root.addView(colorGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent window background lets the root's translucent color show through.
            // STATE_VISIBLE opens the keyboard when the dialog appears, and ADJUST_RESIZE shrinks
            // the layout above the keyboard so the color row stays reachable.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Done once the group exists, so the first typed text already shows the initially checked
        // color.
        editText.setTextColor(colorGroup.getCheckColor());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        editText.setTextColor(colorGroup.getCheckColor());
    }

    /**
     * Empties the input for the next text; the color stays.
     */
    public void reset() {
        // editText is created only in onCreate, so it is still null before the dialog is first
        // shown.
        if (editText != null) {
            editText.setText("");
        }
    }

    private void onDone() {
        String text = editText.getText().toString();
        // Empty text adds nothing but still closes the dialog; text made only of spaces is not
        // empty here and is added.
        if (!TextUtils.isEmpty(text) && listener != null) {
            listener.addText(new IMGText(text, colorGroup.getCheckColor()));
        }
        dismiss();
    }
}
