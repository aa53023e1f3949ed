/*
 * Binds a topic row rooted at a RelativeLayout to nine views: icons, fire and status labels, a
 * content text, a nested RRelativeLayout and a background reference that is the root itself.
 * inflate inflates the row layout and hands the root to bind. bind walks the child ids in field
 * order and throws on the first one not found, so an instance exists only when every looked-up
 * child is present. Because llBg and the root are one object, changes applied through either
 * affect the whole row.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemMomentTopicNewBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final WebImageProxyView ivIconTopicSmall;

	@NonNull
	public final ImageView ivTopicFire;

	@NonNull
	public final WebImageProxyView ivTopicMy;

	@NonNull
	public final ImageView ivTopicYiqian;

	@NonNull
	public final RelativeLayout llBg;

	/**
	 * The lookups cast to RRelativeLayout and RTextView, so the layout must declare these classes
	 * or subclasses under the matching ids, or a ClassCastException follows.
	 */
	@NonNull
	public final RRelativeLayout rlTopicDaiQian;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final RTextView tvTopicFire;

	@NonNull
	public final RTextView tvTopicStatus;

	private ItemMomentTopicNewBinding(@NonNull RelativeLayout rootView,
			@NonNull WebImageProxyView ivIconTopicSmall, @NonNull ImageView ivTopicFire,
			@NonNull WebImageProxyView ivTopicMy, @NonNull ImageView ivTopicYiqian,
			@NonNull RelativeLayout llBg, @NonNull RRelativeLayout rlTopicDaiQian,
			@NonNull TextView tvContent, @NonNull RTextView tvTopicFire,
			@NonNull RTextView tvTopicStatus) {
		this.rootView = rootView;
		this.ivIconTopicSmall = ivIconTopicSmall;
		this.ivTopicFire = ivTopicFire;
		this.ivTopicMy = ivTopicMy;
		this.ivTopicYiqian = ivTopicYiqian;
		this.llBg = llBg;
		this.rlTopicDaiQian = rlTopicDaiQian;
		this.tvContent = tvContent;
		this.tvTopicFire = tvTopicFire;
		this.tvTopicStatus = tvTopicStatus;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemMomentTopicNewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMomentTopicNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// parent supplies layout params only; attaching is done by addView, which requires parent
		// to be non-null whenever attachToParent is true.
		View root = inflater.inflate(R.layout.item_moment_topic_new, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemMomentTopicNewBinding bind(@NonNull View rootView) {
		int id;
		// id is rewritten before every lookup, so after a break it names the view that was
		// missing; e.g. with ivTopicYiqian missing, id stays R.id.iv_topic_yiqian and the message
		// names iv_topic_yiqian.
		missingId: {
			id = R.id.iv_icon_topic_small;
			WebImageProxyView ivIconTopicSmall = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
			if (ivIconTopicSmall == null) {
				break missingId;
			}

			id = R.id.iv_topic_fire;
			ImageView ivTopicFire = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivTopicFire == null) {
				break missingId;
			}

			id = R.id.iv_topic_my;
			WebImageProxyView ivTopicMy = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
			if (ivTopicMy == null) {
				break missingId;
			}

			id = R.id.iv_topic_yiqian;
			ImageView ivTopicYiqian = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivTopicYiqian == null) {
				break missingId;
			}

			// The root layout itself serves as llBg
			RelativeLayout llBg = (RelativeLayout) rootView;

			// The llBg step leaves id untouched and cannot break; if the root is not a
			// RelativeLayout, its cast throws ClassCastException before this and the later lookups
			// run.
			id = R.id.rl_topic_dai_qian;
			RRelativeLayout rlTopicDaiQian = (RRelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (rlTopicDaiQian == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_topic_fire;
			RTextView tvTopicFire = (RTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTopicFire == null) {
				break missingId;
			}

			id = R.id.tv_topic_status;
			RTextView tvTopicStatus = (RTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTopicStatus == null) {
				break missingId;
			}

			// llBg and the first argument are the same view, so getRoot() and llBg return one
			// object.
			return new ItemMomentTopicNewBinding((RelativeLayout) rootView, ivIconTopicSmall, ivTopicFire, ivTopicMy,
					ivTopicYiqian, llBg, rlTopicDaiQian, tvContent, tvTopicFire, tvTopicStatus);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
