/*
 * Shows up to three recent comments of a moment below it, one per MomentAtTextView row. All three
 * rows are created once in initViews and reused on every bind. setData hides the whole block when
 * there are no comments or when AbTestConfig.isRegion8() is true. Otherwise it fills the rows in
 * reverse list order and resolves each commenter's name from the friend name, then the user card,
 * then the comment itself. Tapping a row or the block opens the comment list dialog, or the
 * details screen on its second section. Tapping a referred name opens that user's profile.
 */
package moment.widget;

import app.analytics.UserCardManager;

import app.context.AppContext;

import app.emoji.text.EmojiTextLoader;

import app.friend.manager.FriendManager;

import home.manager.AbTestConfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import java.util.ArrayList;
import java.util.List;

import moment.dialog.MomentCommentListDialogJP;
import moment.model.MomentCommentSticker;
import moment.model.MomentInfo;
import moment.model.ReferInfo;
import moment.ui.MomentDetailsNewUI;

public class MomentCommentMoreLayout extends LinearLayout {

	public MomentCommentMoreLayout(Context context) {
		this(context, null);
	}

	public MomentCommentMoreLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MomentCommentMoreLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The layout never intercepts touches, so each row and its refer spans get them first.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	private void hideAllItems() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(GONE);
		}
	}

	private void initViews(Context context, AttributeSet attributeSet) {
		setOrientation(LinearLayout.VERTICAL);
		setVisibility(GONE);
		// The rows cannot take focus, so focus does not jump into the list.
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		setDividerDrawable(context.getResources().getDrawable(R.drawable.divider_dp4));
		setShowDividers(SHOW_DIVIDER_MIDDLE);
		// The number of rows here sets the upper limit on how many comments setData can show.
		for (int i = 0; i < 3; i ++) {
			MomentAtTextView tv = new MomentAtTextView(context);
			tv.setNameColor(AppContext.getColor(getContext(), R.color.vst_title));
			tv.setTextColor(AppContext.getColor(getContext(), R.color.vst_content));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			tv.setMaxLines(2);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private void onReferClick(ReferInfo info) {
		// Only positive user ids open a profile. Null or non-positive ids are ignored.
		if (info != null && info.getUserId() > 0) {
			FriendHomeUI.startActivity(getContext(), info.getUserId(), 23, 12, getContext().getClass().getSimpleName());
		}
	}

	public void setData(final MomentInfo momentInfo) {
		List<MomentInfo> data = momentInfo.getLatestComment();
		if (data == null || data.isEmpty() || AbTestConfig.isRegion8()) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		List<MomentInfo> reverseList = new ArrayList<>(3);
		// 最多展示3条评论,按列表逆序显示
		for(int i = 0; i < data.size() && i < 3; i ++) {
			reverseList.add(0, data.get(i));
		}
		hideAllItems();
		for (int i = 0; i < getChildCount(); i ++) {
			MomentAtTextView tv = (MomentAtTextView) getChildAt(i);
			if (i < reverseList.size()) {
				MomentInfo info = reverseList.get(i);
				tv.setVisibility(VISIBLE);
				// MomentAtTextView builds its name prefix and refer spans inside setText. Both the
				// refer infos and the name must therefore be in place before the comment text is
				// loaded.
				tv.setReferInfos(info.getMomentRefer().getReferInfos());
				String userName = FriendManager.getFriendName(info.getUserId());
				if (TextUtils.isEmpty(userName)) {
					userName = UserCardManager.getCard(info.getUserId()).getUserName();
				}
				if (TextUtils.isEmpty(userName)) {
					userName = info.getUserName();
				}
				tv.setUserName(userName);
				// This runs on every bind, and each call adds one more refer callback to that row.
				tv.setOnClickReferListener(this::onReferClick);

				tv.setOnClickListener(new OnSingleClickListener(500) {
					@Override
					public void onSingleClick(View v) {
						// In this branch, the details screen opens only when the dialog cannot be
						// shown.
						if (AbTestConfig.isRegion8()) {
							if (!MomentCommentListDialogJP.showIfPossible(getContext(), momentInfo)) {
								MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
								builder.withNeedOpenSoftKeyboard(false);
								builder.withSelection(1);
								MomentDetailsNewUI.startActivity(getContext(), builder);
							}
							return;
						}
						MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
						builder.withNeedOpenSoftKeyboard(false);
						builder.withSelection(1);
						MomentDetailsNewUI.startActivity(getContext(), builder);
					}
				});
				EmojiTextLoader.getInstance().setEmojiText(getContext(), MomentCommentSticker.buildPreviewContent(info.getContent(), info.getCommentType(),
						info.hasCommentSticker()), tv);
			} else {
				// Clearing the text keeps a hidden, reused row from holding on to an older
				// comment.
				EmojiTextLoader.getInstance().setEmojiText(getContext(), "", tv);
				tv.setVisibility(GONE);
			}
		}
		// The same navigation as on the rows applies when the block itself is tapped, for example
		// on the dividers.
		setOnClickListener(new OnSingleClickListener(500) {
			@Override
			public void onSingleClick(View v) {
				if (AbTestConfig.isRegion8()) {
					if (!MomentCommentListDialogJP.showIfPossible(getContext(), momentInfo)) {
						MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
						builder.withNeedOpenSoftKeyboard(false);
						builder.withSelection(1);
						MomentDetailsNewUI.startActivity(getContext(), builder);
					}
					return;
				}
				MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
				builder.withNeedOpenSoftKeyboard(false);
				builder.withSelection(1);
				MomentDetailsNewUI.startActivity(getContext(), builder);
			}
		});
	}
}
