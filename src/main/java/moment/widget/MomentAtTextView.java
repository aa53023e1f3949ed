/*
 * Shows a comment line as a colored "name: " prefix followed by the content, with #topic# runs
 * colored and each known referred name turned into a clickable span. All of this is built inside
 * setText, so setUserName, setNameColor and setReferInfos must be called before the text is set.
 * Clicking a refer span looks up its ReferInfo and dispatches it through the callback list.
 * Listeners added with setOnClickReferListener receive it when the dispatched code is 0. Detaching
 * from the window drops the callback list, and the next setOnClickReferListener call creates a new
 * one.
 */
package moment.widget;

import app.chatroom.room.ReferTextHelper;

import app.context.AppContext;

import app.moment.CallbackList;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import chatroom.core.model.ReferEntity;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moment.model.ReferInfo;

import logging.Logger2;

public class MomentAtTextView extends AppCompatTextView {
	private String userName;
	private int nameColor;
	private int headColor;
	/**
	 * initAttributes replaces this default with R.color.moment_link_topic_text. Refer spans are
	 * painted with this color as well.
	 */
	private int topicColor = ContextCompat.getColor(AppContext.getApplication(), R.color.common_text_yellow);
	private boolean enabled = false;
	private CallbackList callbacks;
	/**
	 * Keyed by ReferInfo user name. The key set is what ReferTextHelper searches for in the text,
	 * and a clicked span looks its name up here again.
	 */
	private Map<String, ReferInfo> referInfos;
	private Callback referCallback;

	public MomentAtTextView(Context context) {
		this(context, null);
	}

	public MomentAtTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MomentAtTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		callbacks = new CallbackList();
		referInfos = new HashMap<>();
		initAttributes(context, attrs, defStyle);
	}

	/**
	 * Wraps the listener in a Callback that forwards only when the code is 0 and ignores timeouts.
	 * The field keeps only the most recently created callback.
	 */
	private Callback createReferCallback(MomentLinkTextView.ReferClickListener cl) {
		this.referCallback = new Callback<ReferInfo>() {
			@Override
			public void onCallback(int method, int code, ReferInfo data) {
				handleRefer(method, code, data);
			}

			@Override
			public void onTimeout(int method) {

			}

			void handleRefer(int method, int code, ReferInfo data) {
				if (code == 0) {
					if (cl != null) {
						cl.onReferClick(data);
					}
				}
			}
		};

		return referCallback;
	}

	/**
	 * Topic spans are applied before refer spans, and the two may cover overlapping ranges of the
	 * same text.
	 */
	private SpannableString buildContentSpannable(CharSequence source) {
		SpannableString ss = new SpannableString(source);
		String text = source.toString();
		applyTopicSpans(text, ss);
		applyReferSpans(text, ss);
		return ss;
	}

	private void applyTopicSpans(String text, SpannableString ss) {
		// Matches a #-delimited run with no # inside and at least one non-whitespace character.
		// For example, "#fun day#" matches, but "# #" and "##" do not. The span covers both
		// hashes.
		Pattern pat = Pattern.compile("#([^#]*)([^#\\s]+)([^#]*)#");
		Matcher matcher = pat.matcher(text);
		while (matcher.find()) {
			ForegroundColorSpan span = new ForegroundColorSpan(topicColor);
			ss.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private void applyReferSpans(String text, SpannableString ss) {
		// setText may run from the super constructor, before the map exists
		if (referInfos != null) {
			List<ReferEntity> entities = ReferTextHelper.parseReferEntities(text, referInfos.keySet());
			for (ReferEntity ent : entities) {
				setReferSpan(ss, ent.getStart(), ent.getEnd(), ent.getReferName());
			}
		}
	}

	private SpannableString getUserNameSpannable() {
		// A null or empty name adds no prefix, so the content starts at offset 0.
		if (getUserName().equals("")) {
			return new SpannableString("");
		}
		int color = nameColor;
		SpannableString ss = new SpannableString(getUserName() + ": ");
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MomentLinkTextView);
		headColor = a.getColor(R.styleable.MomentLinkTextView_head_color, getResources().getColor(R.color.common_red));
		nameColor = a.getColor(R.styleable.MomentLinkTextView_name_color, getResources().getColor(R.color.common_red));
		a.recycle();
		// ClickableSpan only receives clicks through LinkMovementMethod. The transparent highlight
		// hides the pressed-span background.
		setHighlightColor(Color.TRANSPARENT);

		setMovementMethod(LinkMovementMethod.getInstance());
		topicColor = getResources().getColor(R.color.moment_link_topic_text);
		setLineSpacing(ViewHelper.dp2px(getContext(), 4f), 1.0f);
	}

	private void setReferSpan(SpannableString ss, int start, int end, String name) {
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (callbacks != null) {
					// The name is resolved at click time, so replacing referInfos after setText
					// changes what gets dispatched. A name that is no longer in the map dispatches
					// null.
					ReferInfo info = referInfos.get(name);
					callbacks.dispatch(MasterManager.getMasterId(), 0, info);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(topicColor);
				ds.setUnderlineText(false);
			}
		};
		ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public String getUserName() {
		return userName == null ? "" : userName;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger2.log("MomentAtTextView", "onDetachedFromWindow: ");
		// Until setOnClickReferListener runs again, clicking a refer span dispatches nothing,
		// because callbacks is null.
		callbacks = null;
		referCallback = null;
	}

	@Override
	public boolean isFocused() {
		return false;
	}

	@Override
	public boolean isClickable() {
		return false;
	}

	public void setNameColor(int nameColor) {
		this.nameColor = nameColor;
	}

	public void setOnClickReferListener(MomentLinkTextView.ReferClickListener cl) {
		if (callbacks == null) {
			callbacks = new CallbackList();
		}
		// Each call appends another callback, and earlier ones stay in the list.
		callbacks.add(createReferCallback(cl));
	}

	public void setReferInfos(List<ReferInfo> infos) {
		referInfos.clear();
		if (infos != null) {
			for (ReferInfo info : infos) {
				// When two entries share a user name, the later one replaces the earlier.
				referInfos.put(info.getUserName(), info);
			}
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// The final text is the name prefix followed by the span-decorated content, so span
		// offsets from the content are shifted by the prefix length.
		SpannableStringBuilder ssb = new SpannableStringBuilder().append(getUserNameSpannable()).append(buildContentSpannable(text));
		super.setText(ssb, type);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
