/*
 * Holds the four required child views of a hot-topic row rooted at a FrameLayout: an icon, an
 * order image, a follow label and a title. The inflate overloads inflate the row layout and pass
 * the root to bind, which resolves each child by id in field order. bind either returns a complete
 * instance or throws, naming the first id not found. References are fixed at construction and
 * exposed as public final fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMomentTopicHotBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final WebImageProxyView ivItemHotTopicIcon;

	@NonNull
	public final ImageView ivItemHotTopicOrder;

	@NonNull
	public final TextView tvItemHotTopicFollow;

	@NonNull
	public final TextView tvItemHotTopicTitle;

	private ItemMomentTopicHotBinding(@NonNull FrameLayout rootView,
			@NonNull WebImageProxyView ivItemHotTopicIcon, @NonNull ImageView ivItemHotTopicOrder,
			@NonNull TextView tvItemHotTopicFollow, @NonNull TextView tvItemHotTopicTitle) {
		this.rootView = rootView;
		this.ivItemHotTopicIcon = ivItemHotTopicIcon;
		this.ivItemHotTopicOrder = ivItemHotTopicOrder;
		this.tvItemHotTopicFollow = tvItemHotTopicFollow;
		this.tvItemHotTopicTitle = tvItemHotTopicTitle;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemMomentTopicHotBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMomentTopicHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Layout params come from parent while attaching is deferred to addView, which needs a
		// non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.item_moment_topic_hot, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemMomentTopicHotBinding bind(@NonNull View rootView) {
		int id;
		// Each id is stored before its lookup so that a break out of this block leaves the missing
		// child's id; for instance, if the icon and order views exist but the follow label does
		// not, the exception names tv_item_hot_topic_follow.
		missingId: {
			id = R.id.iv_item_hot_topic_icon;
			WebImageProxyView ivItemHotTopicIcon = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
			if (ivItemHotTopicIcon == null) {
				break missingId;
			}

			id = R.id.iv_item_hot_topic_order;
			ImageView ivItemHotTopicOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivItemHotTopicOrder == null) {
				break missingId;
			}

			id = R.id.tv_item_hot_topic_follow;
			TextView tvItemHotTopicFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvItemHotTopicFollow == null) {
				break missingId;
			}

			id = R.id.tv_item_hot_topic_title;
			TextView tvItemHotTopicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvItemHotTopicTitle == null) {
				break missingId;
			}

			// The root must be a FrameLayout for this cast to succeed.
			return new ItemMomentTopicHotBinding((FrameLayout) rootView, ivItemHotTopicIcon, ivItemHotTopicOrder,
					tvItemHotTopicFollow, tvItemHotTopicTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
