/*
 * Binds a followed-topic row rooted at a LinearLayout to its avatar image and five text views.
 * Each inflate overload inflates the row layout and then delegates to bind, and bind can be used
 * alone on a view inflated elsewhere. bind checks six ids in a fixed order, stopping at the first
 * absent one and throwing a NullPointerException whose message carries that id's resource name.
 * When all six exist, it returns an instance whose final fields are never null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMomentTopicMyFocusBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * A WebImageProxyView rather than a plain ImageView; the lookup casts to that class, so a
	 * different view type under topic_icon_avatar throws ClassCastException.
	 */
	@NonNull
	public final WebImageProxyView topicIconAvatar;

	@NonNull
	public final TextView topicLabelTip;

	@NonNull
	public final TextView topicRoomDescription;

	@NonNull
	public final TextView topicRoomName;

	@NonNull
	public final TextView tvTopicDetailCommentNum;

	@NonNull
	public final TextView tvTopicWatchNum;

	private ItemMomentTopicMyFocusBinding(@NonNull LinearLayout rootView,
			@NonNull WebImageProxyView topicIconAvatar, @NonNull TextView topicLabelTip,
			@NonNull TextView topicRoomDescription, @NonNull TextView topicRoomName,
			@NonNull TextView tvTopicDetailCommentNum, @NonNull TextView tvTopicWatchNum) {
		this.rootView = rootView;
		this.topicIconAvatar = topicIconAvatar;
		this.topicLabelTip = topicLabelTip;
		this.topicRoomDescription = topicRoomDescription;
		this.topicRoomName = topicRoomName;
		this.tvTopicDetailCommentNum = tvTopicDetailCommentNum;
		this.tvTopicWatchNum = tvTopicWatchNum;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemMomentTopicMyFocusBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMomentTopicMyFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with attach false lets the inflater build layout params for that parent;
		// the row is then added by addView, so a null parent is only allowed when attachToParent
		// is false.
		View root = inflater.inflate(R.layout.item_moment_topic_my_focus, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemMomentTopicMyFocusBinding bind(@NonNull View rootView) {
		int id;
		// id tracks the current lookup; with topic_room_name missing, say, the first three lookups
		// succeed, the break leaves id at topic_room_name, and that name ends up in the message.
		missingId: {
			id = R.id.topic_icon_avatar;
			WebImageProxyView topicIconAvatar = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
			if (topicIconAvatar == null) {
				break missingId;
			}

			id = R.id.topic_label_tip;
			TextView topicLabelTip = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (topicLabelTip == null) {
				break missingId;
			}

			id = R.id.topic_room_description;
			TextView topicRoomDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (topicRoomDescription == null) {
				break missingId;
			}

			id = R.id.topic_room_name;
			TextView topicRoomName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (topicRoomName == null) {
				break missingId;
			}

			id = R.id.tv_topic_detail_comment_num;
			TextView tvTopicDetailCommentNum = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTopicDetailCommentNum == null) {
				break missingId;
			}

			id = R.id.tv_topic_watch_num;
			TextView tvTopicWatchNum = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTopicWatchNum == null) {
				break missingId;
			}

			return new ItemMomentTopicMyFocusBinding((LinearLayout) rootView, topicIconAvatar, topicLabelTip,
					topicRoomDescription, topicRoomName, tvTopicDetailCommentNum, tvTopicWatchNum);
		}
		// Reached only via a break; getResourceName turns the numeric id into its
		// package:type/name form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
