/*
 * Wraps the item_nft_bid_list_title layout, which exposes no child views, so the binding carries
 * only its LinearLayout root. inflate builds the layout and passes it to bind, which null-checks
 * and casts it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ItemNftBidListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNftBidListTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNftBidListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNftBidListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached below when requested, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nft_bid_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNftBidListTitleBinding bind(@NonNull View rootView) {
    // This is the only check made, because the layout has no child views to look up; a null root
    // fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a LinearLayout.
    return new ItemNftBidListTitleBinding((LinearLayout) rootView);
  }
}
