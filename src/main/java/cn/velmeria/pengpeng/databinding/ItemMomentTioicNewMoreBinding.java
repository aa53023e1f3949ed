/*
 * Wraps a row layout whose only bound view is its RelativeLayout root, with no child lookups; both
 * inflate overloads funnel into bind, which just checks and casts the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ItemMomentTioicNewMoreBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	private ItemMomentTioicNewMoreBinding(@NonNull RelativeLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemMomentTioicNewMoreBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMomentTioicNewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Attaching happens only through addView, so a null parent with attachToParent true throws
		// there.
		View root = inflater.inflate(R.layout.item_moment_tioic_new_more, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemMomentTioicNewMoreBinding bind(@NonNull View rootView) {
		// The explicit check gives a NullPointerException naming rootView before the cast; a root
		// that is not a RelativeLayout throws ClassCastException instead.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new ItemMomentTioicNewMoreBinding((RelativeLayout) rootView);
	}
}
