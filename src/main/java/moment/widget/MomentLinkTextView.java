/*
 * Renders moment text as one spannable built from an optional coloured head, a clickable "name: "
 * prefix and the body, in which hashtag topics and known user references become clickable spans.
 * setText assembles these parts on every call. setHead, setUserName and setReferInfos only store
 * values, so they take effect on the next setText; applyColors and setTopicLinkEnabled call
 * setText again with the stored body. Span clicks are dispatched through three CallbackLists
 * filled by the setOnClick methods, and those callbacks ignore a click when a long press happened
 * since the last touch down. Detaching from the window nulls the lists and callbacks.
 */
package moment.widget;

import app.listener2.LongClickListenerRef;

import app.moment.CallbackList;

import app.moment2.MomentHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import chatroom.core.model.ReferEntity;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ReferTextHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moment.model.ReferInfo;

import logging.Logger2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class MomentLinkTextView extends AppCompatTextView implements View.OnLongClickListener {

    private String head;
    private String userName;
    private CharSequence text;
    private int headColor;
    private int nameColor;
    /**
     * Default only; initAttributes replaces it with the moment_link_yellow colour resource.
     */
    private int topicColor = 0xFFFCC21C;

    private boolean topicEnabled = true;
    /**
     * Set by onLongClick and cleared on each ACTION_DOWN and after a click callback handles a
     * result; while it is true, click listeners are not called.
     */
    private boolean longClicked = false;
    private boolean clickConsumed = false;

    /**
     * Keyed by ReferInfo user name; its key set decides which names in the body become clickable.
     */
    private Map<String, ReferInfo> referInfos = new HashMap<>();

    private Callback linkCallback;
    private Callback referCallback;
    private Callback userNameCallback;
    private CallbackList linkListeners = new CallbackList();
    private CallbackList referListeners = new CallbackList();
    private CallbackList userNameListeners = new CallbackList();
    private OnLongClickListener longClickListener;
    private Callback unusedCallback;
    private CallbackList unusedListeners = new CallbackList();

    /**
     * One shared marker object, set as a view tag on a long press.
     */
    private static final Object longClickTag = new Object();

    public MomentLinkTextView(Context context) {
        this(context, null);
    }

    public MomentLinkTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MomentLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Returns an empty builder when head is null or empty, so setText adds nothing for it.
     */
    private SpannableStringBuilder getHead() {
        SpannableStringBuilder buffer = new SpannableStringBuilder("");

        if (!TextUtils.isEmpty(head)) {
            buffer.append(head);
            // The head colour is fixed into the span here, so a colour change needs a rebuild
            // through setText.
            buffer.setSpan(new ForegroundColorSpan(headColor), 0, buffer.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return buffer;
    }

    private SpannableString getUserNameSpannable() {
        // Example: user name "Ana" gives the clickable text "Ana: "; with no name the prefix is
        // empty and takes no space.
        if (getUserName().equals("")) return new SpannableString("");
        // Copied into a local, so the span keeps the colour from build time; applyColors rebuilds
        // the text to pick up a new one.
        int color = nameColor;

        SpannableString spannableString = new SpannableString(getUserName() + ": ");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The list is null after detach, so a click at that point is ignored.
                if (userNameListeners != null) userNameListeners.dispatch(MasterManager.getMasterId(),0, widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString buildSpannable(CharSequence text) {
        SpannableString spannableString = new SpannableString(text);

        String source = text.toString();

        // Topic spans are set before refer spans, and both use index ranges in the same source
        // string.
        applyTopicSpans(source, spannableString);
        applyReferSpans(source, spannableString);

        return spannableString;
    }

    private Callback createLinkCallback(final LinkClickListener listener) {
        // The new callback is also kept in linkCallback, replacing any earlier one in that field.
        linkCallback = new Callback() {
            public void handleResult(int taskId, int resultCode, String data) {
                // Only result code 0 reaches the listener, and the long-press flag is reset in
                // that case so the next click goes through.
                if (resultCode == 0) {
                    if (listener != null && !longClicked)
                        listener.onLinkClick(data);
                    longClicked = false;
                }
            }

            @Override
            public void onCallback(int taskId, int resultCode, Object data) {
                handleResult(taskId, resultCode, (String) data);
            }

            @Override
            public void onTimeout(int taskId) {

            }
        };
        return linkCallback;
    }

    private Callback createReferCallback(final ReferClickListener listener) {
        referCallback = new Callback() {
            public void handleResult(int taskId, int resultCode, ReferInfo data) {
                if (resultCode == 0) {
                    if (listener != null && !longClicked)
                        listener.onReferClick(data);
                    longClicked = false;
                }
            }

            @Override
            public void onCallback(int taskId, int resultCode, Object data) {
                handleResult(taskId, resultCode, (ReferInfo) data);
            }

            @Override
            public void onTimeout(int taskId) {

            }
        };
        return referCallback;
    }

    private Callback createUserNameCallback(final UserNameClickListener listener) {
        userNameCallback = new Callback() {
            public void handleResult(int taskId, int resultCode, View data) {
                if (resultCode == 0) {
                    if (listener != null && !longClicked)
                        listener.onUserNameClick(data);
                    longClicked = false;
                }
            }

            @Override
            public void onCallback(int taskId, int resultCode, Object data) {
                handleResult(taskId, resultCode, (View) data);
            }

            @Override
            public void onTimeout(int taskId) {

            }
        };
        return userNameCallback;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Head and name colours fall back to the common_red colour resource when the attributes
        // are absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MomentLinkTextView);
        head = a.getString(R.styleable.MomentLinkTextView_head);
        headColor = a.getColor(R.styleable.MomentLinkTextView_head_color, getResources().getColor(R.color.common_red));
        nameColor = a.getColor(R.styleable.MomentLinkTextView_name_color, getResources().getColor(R.color.common_red));
        a.recycle();
        // A transparent highlight means pressing a link span shows no background.
        setHighlightColor(0x00);

        // LinkMovementMethod routes touches to the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());

        topicColor = getResources().getColor(R.color.moment_link_yellow);

        // Adds 4 dp of extra space between lines, with a multiplier of 1.
        setLineSpacing(ViewHelper.dp2px(getContext(), 4.0F), 1);

        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    private void applyTopicSpans(String text, SpannableString string) {
        if (topicEnabled) {
            // Matches a '#' at the start of the text or right after whitespace, followed by one or
            // more characters other than '#', '|', '^' and whitespace. Example: in "go #run now"
            // the match is "#run"; "a#b" gives no match because the '#' follows a letter; "#a#b"
            // gives only "#a".
            Pattern pattern = Pattern.compile("(^|(?<=\\s))#[^#|^\\s]+");
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String topic = matcher.group();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The matched topic text, including its leading '#', is the data
                        // dispatched.
                        if (linkListeners != null) linkListeners.dispatch(MasterManager.getMasterId(),0, topic);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Reads the field at draw time instead of capturing it, so the span uses
                        // the current topicColor.
                        ds.setColor(topicColor);
                        ds.setUnderlineText(false);
                    }
                };
                string.setSpan(clickableSpan, matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private void applyReferSpans(String text, SpannableString string) {
        if (referInfos != null) {
            // The returned entities carry a name and a start and end range in the body, and each
            // range becomes a span.
            List<ReferEntity> referEntities = ReferTextHelper.parseReferEntities(text, referInfos.keySet());
            for (ReferEntity referEntity : referEntities) {
                final String name = referEntity.getReferName();
                applyReferSpan(string, referEntity.getStart(), referEntity.getEnd(), name);
            }
        }
    }

    private void applyReferSpan(SpannableString string, int start, int end, String name) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The ReferInfo is looked up by name at click time, so the listener gets null if
                // setReferInfos has since dropped that name.
                if (referListeners != null) referListeners.dispatch(MasterManager.getMasterId(),0, referInfos.get(name));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Refer spans use the same colour as topics.
                ds.setColor(topicColor);
                ds.setUnderlineText(false);
            }
        };
        string.setSpan(clickableSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public String getUserName() {
        // Never returns null; a null name reads as empty.
        return userName == null ? "" : userName;
    }

    public MomentLinkTextView setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * These empty overrides keep the text from scrolling, including scrolls that the link movement
     * method asks for.
     */
    @Override
    public void scrollBy(int x, int y) {

    }

    @Override
    public void scrollTo(int x, int y) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info("MomentLinkTextView", "onDetachedFromWindow: ");
        // The span click handlers and the setOnClick methods check for null, so clicks after
        // detach are dropped and later registrations create fresh lists.
        userNameListeners = null;
        linkListeners = null;
        unusedListeners = null;
        referListeners = null;
        referCallback = null;
        linkCallback = null;
        userNameCallback = null;
        unusedCallback = null;
    }

    @Override
    public boolean onLongClick(View v) {
        // Read by the click callbacks. The listener's answer is returned: false leaves the event
        // unconsumed, so a click can still follow the long press; true consumes it.
        longClicked = true;
        // The tag goes on the view passed in, under moment_link_long_click.
        v.setTag(R.id.moment_link_long_click, longClickTag);
        return longClickListener != null && longClickListener.onLongClick(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        clickConsumed = false;
        // Each new press starts with the long-press flag cleared, so a fresh tap after a long
        // press reaches the click listeners.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) longClicked = false;
        try {
            return super.onTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger2.exception(e, "MomentLinkTextView", false);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    @Override
    public boolean performClick() {
        if (clickConsumed) return true;
        return super.performClick();
    }

    public void applyColors(int textColor, int headColor, int nameColor, int topicColor) {
        this.headColor = headColor;
        this.nameColor = nameColor;
        this.topicColor = topicColor;
        super.setTextColor(textColor);
        // Rebuilding from the stored body applies the new head and name colours, which are fixed
        // into their spans at build time.
        setText(text, BufferType.SPANNABLE);
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setOnClickLinkListener(LinkClickListener listener) {
        if(linkListeners == null) {
            linkListeners = new CallbackList();
        }
        // Each call adds a new callback wrapping this listener to the list.
        linkListeners.add(createLinkCallback(listener));
    }

    public void setOnClickReferListener(ReferClickListener listener) {
        if(referListeners == null) {
            referListeners = new CallbackList();
        }
        referListeners.add(createReferCallback(listener));
    }

    public void setOnClickUserNameListener(UserNameClickListener listener) {
        if(userNameListeners == null) {
            userNameListeners = new CallbackList();
        }
        userNameListeners.add(createUserNameCallback(listener));
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        // The view registers itself, so onLongClick can set the flag and the tag before it
        // delegates; the given listener is wrapped in LongClickListenerRef.
        super.setOnLongClickListener(this);
        this.longClickListener = new LongClickListenerRef(listener);
    }

    public void setOnLongClickListenerNew(OnLongClickListener listener) {
        super.setOnLongClickListener(this);
        // Same as setOnLongClickListener, but the listener is stored as given, without the
        // wrapper.
        this.longClickListener = listener;
    }

    public void setReferInfos(List<ReferInfo> referInfos) {
        // Replaces the whole map; a later ReferInfo with the same user name overwrites an earlier
        // one. The text is not rebuilt here.
        this.referInfos.clear();
        if (referInfos != null) {
            for (ReferInfo referInfo : referInfos) {
                this.referInfos.put(referInfo.getUserName(), referInfo);
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only the body is stored; head and name are added from their fields on every call, which
        // lets applyColors and setTopicLinkEnabled rebuild from it. A null text becomes empty.
        this.text = text == null ? "" : text;
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(getHead())
                .append(getUserNameSpannable())
                .append(buildSpannable(this.text));
        super.setText(builder, type);
        MomentHelper.setEmojiText(this);
    }

    public void setTopicLinkEnabled(boolean enabled) {
        // Returns early when the value is unchanged, which avoids a rebuild.
        if (topicEnabled == enabled) return;
        topicEnabled = enabled;
        setText(text, BufferType.SPANNABLE);
    }

    public interface LinkClickListener {
        void onLinkClick(String link);
    }

    public interface ReferClickListener {
        void onReferClick(ReferInfo referInfo);
    }

    public interface UserNameClickListener {
        void onUserNameClick(View view);
    }
}
