/*
 * Holds the views of one topic search-result row rooted at a LinearLayout: an avatar image, name,
 * description, label and three count texts. Both inflate overloads inflate the row layout and
 * delegate to bind, which is also the entry point for a view inflated elsewhere. bind resolves
 * seven ids in a fixed order and fails at the first missing one with a NullPointerException that
 * names it. Otherwise it constructs an instance whose final fields are all non-null.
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

public final class ItemMomentTopicSearchListBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * The three count views (content, partake, visit) are plain TextViews; nothing here formats
	 * their values.
	 */
	@NonNull
	public final TextView topicContentNum;

	@NonNull
	public final WebImageProxyView topicIconAvatar;

	@NonNull
	public final TextView topicLabelTip;

	@NonNull
	public final TextView topicPartakeNum;

	@NonNull
	public final TextView topicRoomDescription;

	@NonNull
	public final TextView topicRoomName;

	@NonNull
	public final TextView topicVisitNum;

	private ItemMomentTopicSearchListBinding(@NonNull LinearLayout rootView,
			@NonNull TextView topicContentNum, @NonNull WebImageProxyView topicIconAvatar,
			@NonNull TextView topicLabelTip, @NonNull TextView topicPartakeNum,
			@NonNull TextView topicRoomDescription, @NonNull TextView topicRoomName,
			@NonNull TextView topicVisitNum) {
		this.rootView = rootView;
		this.topicContentNum = topicContentNum;
		this.topicIconAvatar = topicIconAvatar;
		this.topicLabelTip = topicLabelTip;
		this.topicPartakeNum = topicPartakeNum;
		this.topicRoomDescription = topicRoomDescription;
		this.topicRoomName = topicRoomName;
		this.topicVisitNum = topicVisitNum;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemMomentTopicSearchListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMomentTopicSearchListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching gives the row parent-aware layout params; it
		// is attached only via addView, which needs a non-null parent if attachToParent is true.
		View root = inflater.inflate(R.layout.item_moment_topic_search_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemMomentTopicSearchListBinding bind(@NonNull View rootView) {
		int id;
		// Lookup order follows field order, and the first absent view decides the message; if
		// topicContentNum and topicIconAvatar resolve but topic_label_tip does not, id is left at
		// R.id.topic_label_tip and that name is reported.
		missingId: {
			id = R.id.topic_content_num;
			TextView topicContentNum = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (topicContentNum == null) {
				break missingId;
			}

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

			id = R.id.topic_partake_num;
			TextView topicPartakeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (topicPartakeNum == null) {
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

			id = R.id.topic_visit_num;
			TextView topicVisitNum = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (topicVisitNum == null) {
				break missingId;
			}

			// The cast requires a LinearLayout root; getRoot returns this same view.
			return new ItemMomentTopicSearchListBinding((LinearLayout) rootView, topicContentNum, topicIconAvatar,
					topicLabelTip, topicPartakeNum, topicRoomDescription, topicRoomName, topicVisitNum);
		}
		// Only a break reaches here, with id set to the failed lookup; the message becomes the
		// prefix plus that resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
