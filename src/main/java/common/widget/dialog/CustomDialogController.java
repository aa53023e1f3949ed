/*
 * Builds the body of a custom dialog from a list of pluggable elements and holds the dialog's
 * layout and behaviour settings. Callers create the controller, set it up and add elements;
 * attachToDialog then puts each element's view into the dialog's content view once and hands the
 * element this controller. The three buttons are kept apart from the list: the bind methods copy
 * each button's stored state onto a given TextView, so button setters must run before binding.
 * Elements report back through the controller, which forwards tagged values to a single
 * ValueChangeListener.
 */
package common.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Custom dialog controller class.
 */
public class CustomDialogController {

    /**
     * Context used to create default buttons and returned to callers through getContext.
     */
    private Context context;
    /**
     * Set by attachToDialog; the bind methods pass it to button click listeners, so it is null
     * there if binding happens before attaching.
     */
    private CustomDialog dialog;
    /**
     * The dialog's content container, into which attachToDialog adds element views in list order.
     */
    private ViewGroup contentView;

    private ValueChangeListener valueListener;

    /**
     * Raw list of DialogElement in insertion order; the same element may appear twice, but its
     * added flag makes attachToDialog add its view only once.
     */
    private List elements;
    /**
     * Each stays null until set or until the matching bind method creates a default, hidden
     * button.
     */
    private ButtonElement firstButton, secondButton, thirdButton;

    private int messageGravity;
    private int spacing;
    private int[] buttonMargins;
    private int[] contentPadding;
    /**
     * Width and height default to -1; the controller only stores and returns them.
     */
    private int dialogWidth;
    private int dialogHeight;
    private boolean canceledOnTouchOutside;
    /**
     * While false, an EditTextElement's text-change listener is never called; see
     * shouldAutoDismiss.
     */
    private boolean autoDismiss;
    private boolean showTitle;
    private boolean cancelable;
    private boolean showButtons;

    /**
     * Defaults: title, buttons and cancelling on; touch-outside cancel and auto-dismiss off; no
     * padding or margin arrays, so those getters return null until set.
     */
    public CustomDialogController(Context context) {
        this.messageGravity = 0;
        this.spacing = 0;
        this.buttonMargins = null;
        this.contentPadding = null;
        this.dialogWidth = -1;
        this.dialogHeight = -1;
        this.canceledOnTouchOutside = false;
        this.autoDismiss = false;
        this.showTitle = true;
        this.cancelable = true;
        this.showButtons = true;
        this.context = context;
        this.elements = new ArrayList();
    }

    protected void setValueListener(ValueChangeListener listener) {
        this.valueListener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean autoCancel) {
        this.canceledOnTouchOutside = autoCancel;
    }

    public void setShowButtons(boolean show) {
        this.showButtons = show;
    }

    public void setThirdButton(ButtonElement thirdButton) {
        this.thirdButton = thirdButton;
    }

    public void setFirstButton(ButtonElement firstButton) {
        this.firstButton = firstButton;
    }

    /**
     * Null is ignored. Elements added after attachToDialog only appear once attachToDialog runs
     * again.
     */
    public void addElement(DialogElement element) {
        if (element != null) {
            elements.add(element);
        }
    }

    /**
     * Lazily creates a default button whose visibility is GONE and text empty, so an unset third
     * button binds as hidden and this returns false. The result is true only if setText or
     * setTextRes made the button visible.
     */
    protected boolean bindThirdButton(TextView view) {
        if (this.thirdButton == null) {
            this.thirdButton = new ButtonElement(context);
        }
        return ButtonElement.bindView(this.thirdButton, this.dialog, view);
    }

    /**
     * Same flow as bindThirdButton, for the second button slot.
     */
    protected boolean bindSecondButton(TextView view) {
        if (this.secondButton == null) {
            this.secondButton = new ButtonElement(context);
        }
        return ButtonElement.bindView(this.secondButton, this.dialog, view);
    }

    /**
     * Same flow as bindThirdButton, for the first button slot.
     */
    protected boolean bindFirstButton(TextView view) {
        if (this.firstButton == null) {
            this.firstButton = new ButtonElement(context);
        }
        return ButtonElement.bindView(this.firstButton, this.dialog, view);
    }

    /**
     * Each element whose added flag is clear gets its view added, then the controller attached,
     * then the flag set, so a repeated call adds only elements that were new since the last one.
     */
    public void attachToDialog(CustomDialog dialog) {
        this.dialog = dialog;
        this.contentView = dialog.getContentView();

        Iterator iterator = this.elements.iterator();
        while (iterator.hasNext()) {
            DialogElement element = (DialogElement) iterator.next();
            if (!element.isAdded()) {
                // getView runs before attach, so the element has no controller yet while its view
                // is being added.
                contentView.addView(element.getView());
                element.attach(this);
                element.markAdded();
            }
        }
    }

    /**
     * Linear scan returning the first element whose tag equals the given one; a null tag returns
     * null and elements with a null tag never match. A RadioGroupElement's tag defaults to the
     * empty string, so a search for "" can find it.
     */
    public DialogElement findElementByTag(String tag) {
        DialogElement element = null;

        Iterator iterator = this.elements.iterator();
        while (iterator.hasNext()) {
            DialogElement e = (DialogElement) iterator.next();
            if (tag != null && tag.equals(e.getTag())) {
                element = e;
                break;
            }
        }

        return element;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    /**
     * Returns the stored array itself, not a copy, so changing it changes the controller's
     * setting.
     */
    public int[] getContentPadding() {
        return contentPadding;
    }

    public Context getContext() {
        return this.context;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public int getDialogWidth() {
        return this.dialogWidth;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getButtonMargins() {
        return this.buttonMargins;
    }

    /**
     * Static accessor EditTextElement uses to read autoDismiss.
     */
    static boolean shouldAutoDismiss(CustomDialogController controller) {
        return controller.autoDismiss;
    }

    public int getMessageGravity() {
        return this.messageGravity;
    }

    public boolean isCanceledOnTouchOutside() {
        return this.canceledOnTouchOutside;
    }

    /**
     * Null while no first button exists; the button's own view is also null until it has been
     * bound.
     */
    public TextView getFirstButtonView() {
        return this.firstButton == null ? null : this.firstButton.getView();
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public boolean isShowButtons() {
        return this.showButtons;
    }

    /**
     * Dropped when no listener is set or the tag is null or empty; the value itself may be
     * anything, including null.
     */
    public void notifyValue(String tag, Object value) {
        if (this.valueListener != null && !TextUtils.isEmpty(tag)) {
            this.valueListener.onValueChanged(this, tag, value);
        }
    }

    public void setDialogHeight(int height) {
        this.dialogHeight = height;
    }

    public void setContentPadding(int[] padding) {
        this.contentPadding = padding;
    }

    public void setAutoDismiss(boolean auto) {
        this.autoDismiss = auto;
    }

    public void setDialogWidth(int width) {
        this.dialogWidth = width;
    }

    public void setButtonMargins(int[] margins) {
        this.buttonMargins = margins;
    }

    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
    }

    /**
     * Holds button state and copies it to a TextView only when bound; setter calls after binding
     * do not change the view until it is bound again.
     */
    public static class ButtonElement implements DialogElement {
        String tag;
        String text;
        int backgroundRes;
        boolean enabled;
        boolean added;
        /**
         * Starts as GONE; only setText or setTextRes make it VISIBLE, so a button never given text
         * stays hidden.
         */
        int visibility;
        TextView view;
        CustomDialogController controller;
        CustomDialog.OnButtonClickListener listener;
        Context context;
        /**
         * Read as left, top, right, bottom by indices 0 to 3 in applyTo.
         */
        int[] margins;

        public ButtonElement(Context context) {
            this.text = "";
            this.enabled = true;
            this.added = false;
            this.visibility = View.GONE;
            this.backgroundRes = -1;

            this.context = context;
        }

        static boolean bindView(ButtonElement element, CustomDialog dialog, TextView view) {
            return element.applyTo(dialog, view);
        }

        /**
         * A null view skips all copying, but the visibility result is still returned.
         */
        private boolean applyTo(CustomDialog dialog, TextView view) {
            this.view = view;
            if (this.view != null) {
                this.view.setText(this.text);
                this.view.setEnabled(this.enabled);
                // -1 means no background was chosen, leaving the view's own background in place.
                if (this.backgroundRes != -1) {
                    this.view.setBackgroundResource(this.backgroundRes);
                }
                this.view.setVisibility(this.visibility);
                if (this.margins != null) {
                    // The cast needs the view to have LinearLayout params; the margins are written
                    // into that existing params object.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.view.getLayoutParams();
                    params.setMargins(this.margins[0], this.margins[1], this.margins[2], this.margins[3]);
                }
                // The click handler is installed only when a listener exists at bind time; a
                // listener set later needs another bind.
                if (this.listener != null) {
                    this.view.setOnClickListener(v -> onClick(dialog, v));
                }
            }

            return this.visibility == View.VISIBLE;
        }

        private void onClick(CustomDialog dialog, View view) {
            this.listener.onClick(dialog);
        }

        @Override
        public boolean isAdded() {
            return this.added;
        }

        @Override
        public void markAdded() {
            this.added = true;
        }

        @Override
        public void attach(CustomDialogController controller) {
            this.controller = controller;
        }

        @Override
        public TextView getView() {
            return this.view;
        }

        @Override
        public String getTag() {
            return this.tag;
        }

        public ButtonElement setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ButtonElement setListener(CustomDialog.OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Any text, even an empty string, also makes the button visible.
         */
        public ButtonElement setText(String text) {
            this.text = text;
            this.visibility = View.VISIBLE;
            return this;
        }

        /**
         * Resolves the string resource immediately through the stored context.
         */
        public ButtonElement setTextRes(int textRes) {
            this.text = this.context.getString(textRes);
            this.visibility = View.VISIBLE;
            return this;
        }
    }

    /**
     * Wraps an inflated EditText with full width, 10 dp top and bottom margins and multi-line text
     * input.
     */
    public static class EditTextElement implements DialogElement {
        String tag;
        boolean added;
        boolean ready;
        EditText editText;
        CustomDialogController controller;
        Context context;
        /**
         * Filled by setOnTextChanged and read on every change by the forwarding watcher that
         * setMaxLength installs.
         */
        private SimpleTextWatcher textWatcher;

        public EditTextElement(Context context) {
            this.added = false;
            this.ready = false;
            this.editText = (EditText) LayoutInflater.from(context).inflate(R.layout.edit_custom_dialog, null);

            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ViewHelper.dp2px(context,10), 0, ViewHelper.dp2px(context,10));
            this.editText.setLayoutParams(layoutParams);

              this.editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            this.context = context;
        }

        @Override
        public boolean isAdded() {
            return this.added;
        }

        @Override
        public void markAdded() {
            this.added = true;
        }

        @Override
        public void attach(CustomDialogController controller) {
            this.controller = controller;
        }

        @Override
        public EditText getView() {
            return this.editText;
        }

        public EditTextElement setGravity(int gravity) {
            this.editText.setGravity(gravity);
            return this;
        }

        /**
         * Safe to dereference because the constructor always sets layout params; the height is in
         * pixels.
         */
        public EditTextElement setHeight(int height) {
            this.editText.getLayoutParams().height = height;
            return this;
        }

        @Override
        public String getTag() {
            return this.tag;
        }

        public EditTextElement setHint(int hintRes) {
            this.editText.setHint(hintRes);
            return this;
        }

        /**
         * Applies the limit three ways: maxEms caps the width in ems, a TextLimitFilter filters
         * input, and TextWatcherBinder gets the length plus a watcher forwarding to textWatcher.
         * The forwarder reads the field on each change, so setOnTextChanged may come before or
         * after this call, but without this call the stored watcher is never attached to the
         * EditText.
         */
        public EditTextElement setMaxLength(int length) {
            this.editText.setMaxEms(length);
            this.editText.setFilters(new InputFilter[] { new TextLimitFilter(length) });
            new TextWatcherBinder().bindWatcherWithAction(this.editText, length, null, new SimpleTextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (textWatcher != null) {
                        textWatcher.onTextChanged(s, start, before, count);
                    }
                }
            });

            return this;
        }

        /**
         * The listener fires only once attach has supplied a controller and only while autoDismiss
         * is on; it receives the whole current text as a String.
         */
        public EditTextElement setOnTextChanged(final TextChangeListener listener) {
            this.textWatcher = new SimpleTextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (controller != null
                        && CustomDialogController.shouldAutoDismiss(controller)) {
                        listener.onTextChanged(s.toString(), controller);
                    }
                }
            };
            return this;
        }

        public EditTextElement setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The size is in sp. The keyboard call needs an Activity, so with any other context it is
         * skipped.
         */
        public EditTextElement setTextSize(int textSize) {
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            // 隐藏输入法
            if (context instanceof Activity) {
                ActivityHelper.hideSoftInput((Activity) context);
            }

            return this;
        }
    }

    /**
     * Wraps an inflated TextView with full width and 10 dp top and bottom margins.
     */
    public static class TextViewElement implements DialogElement {
        String tag;
        boolean added;
        TextView textView;
        CustomDialogController controller;
        Context context;

        public TextViewElement(Context context) {
            this.added = false;
            this.textView = (TextView) LayoutInflater.from(context).inflate(R.layout.text_custom_dialog, null);

            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ViewHelper.dp2px(context,10), 0, ViewHelper.dp2px(context,10));
            this.textView.setLayoutParams(layoutParams);

            this.context = context;
        }

        @Override
        public boolean isAdded() {
            return this.added;
        }

        @Override
        public void markAdded() {
            this.added = true;
        }

        @Override
        public void attach(CustomDialogController controller) {
            this.controller = controller;
        }

        @Override
        public TextView getView() {
            return this.textView;
        }

        /**
         * The cast holds because the constructor set LinearLayout params.
         */
        public TextViewElement setMargins(int left, int top, int right, int bottom) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.textView.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            return this;
        }

        public TextViewElement setText(String text) {
            this.textView.setText(text);
            return this;
        }

        public TextViewElement setCentered(boolean centered) {
            // false sets START explicitly rather than keeping the previous gravity.
            this.textView.setGravity(centered ? Gravity.CENTER : Gravity.START);
            return this;
        }

        @Override
        public String getTag() {
            return this.tag;
        }

        public TextViewElement setTextColor(int color) {
            this.textView.setTextColor(color);
            return this;
        }

        public TextViewElement setTextSize(float sizeSp) {
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }
    }

    /**
     * Wraps a WebImageProxyView sized to its content, with centre gravity and 10 dp top and bottom
     * margins.
     */
    public static class ImageViewElement implements DialogElement {
        boolean added;
        WebImageProxyView imageView;
        CustomDialogController controller;
        Context context;
        String tag;

        public ImageViewElement(Context context) {
            this.added = false;
            this.imageView = new WebImageProxyView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ViewHelper.dp2px(context,10), 0, ViewHelper.dp2px(context,10));
            this.imageView.setLayoutParams(layoutParams);
            // Set after setLayoutParams but still effective, because the view keeps this same
            // params object.
            layoutParams.gravity = Gravity.CENTER;

            this.context = context;
        }

        @Override
        public boolean isAdded() {
            return this.added;
        }

        @Override
        public void markAdded() {
            this.added = true;
        }

        @Override
        public void attach(CustomDialogController controller) {
            this.controller = controller;
        }

        @Override
        public WebImageProxyView getView() {
            return this.imageView;
        }

        @Override
        public String getTag() {
            return this.tag;
        }
    }

    /**
     * Adapts a caller-supplied view; gravity and margins go into a LinearLayout params object that
     * is applied whenever getView is called.
     */
    public static class RadioGroupElement implements DialogElement {
        String tag;
        boolean added;
        View view;
        LinearLayout.LayoutParams layoutParams;
        CustomDialogController controller;
        Context context;

        public RadioGroupElement(Context context, View radioGroup) {
            this.tag = "";
            this.added = false;

            this.context = context;
            this.view = radioGroup;
            // Existing LinearLayout params are reused so their settings survive; missing or other
            // params are replaced by wrap-content params.
            if (radioGroup.getLayoutParams() == null
                || !(radioGroup.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                this.layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                this.layoutParams = (LinearLayout.LayoutParams) radioGroup.getLayoutParams();
            }
        }

        /**
         * The controller passed on is null if the check changes before attachToDialog.
         */
        private void dispatchCheck(RadioCheckListener listener, RadioGroup group, int checkedId) {
            if (listener != null) {
                listener.onCheckedChanged(group, checkedId, this.controller);
            }
        }

        @Override
        public boolean isAdded() {
            return this.added;
        }

        @Override
        public void markAdded() {
            this.added = true;
        }

        @Override
        public void attach(CustomDialogController controller) {
            this.controller = controller;
        }

        public RadioGroupElement setGravity(int gravity) {
            this.layoutParams.gravity = gravity;
            return this;
        }

        public RadioGroupElement setMargins(int left, int top, int right, int bottom) {
            this.layoutParams.setMargins(left, top, right, bottom);
            return this;
        }

        @Override
        public String getTag() {
            return this.tag;
        }

        /**
         * Reapplies the params on every call, so setGravity and setMargins made before
         * attachToDialog take effect when the view is added.
         */
        @Override
        public View getView() {
            this.view.setLayoutParams(this.layoutParams);
            return this.view;
        }

        /**
         * The RadioGroup is passed apart from the wrapped view, so it can be a child of it; a null
         * group registers nothing, and a new listener replaces any earlier one on that group.
         */
        public RadioGroupElement setOnCheckedListener(RadioGroup radioGroup, RadioCheckListener listener) {
            if (radioGroup == null)
                return this;
            radioGroup.setOnCheckedChangeListener(
                    (group, checkedId) -> RadioGroupElement.this.dispatchCheck(listener, group, checkedId));
            return this;
        }

        public RadioGroupElement setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

    /**
     * Receives the full text and the controller; see setOnTextChanged for when it fires.
     */
    public interface TextChangeListener {
        void onTextChanged(String text, CustomDialogController controller);
    }

    public interface RadioCheckListener {
        void onCheckedChanged(RadioGroup group, int checkedId, CustomDialogController controller);
    }

    public interface ValueChangeListener {

        void onValueChanged(CustomDialogController controller, String tag, Object value);
    }

    /**
     * Contract used by attachToDialog: isAdded and markAdded keep a view from being added twice,
     * getView supplies the view, attach hands over the controller, and getTag serves
     * findElementByTag.
     */
    public interface DialogElement {

        void attach(CustomDialogController controller);

        String getTag();

        View getView();

        boolean isAdded();

        void markAdded();
    }
}
