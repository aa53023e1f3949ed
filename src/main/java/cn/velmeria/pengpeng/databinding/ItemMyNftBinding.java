/*
 * Gives typed access to the five views of the item_my_nft layout: a select marker, an icon, a
 * background row, an extracting label and a name. Both inflate overloads end in bind, which looks
 * up each view under the root and passes them, with the root, to the private constructor. Code
 * that inflated the layout by other means can call bind directly. The constructor is called only
 * from bind, after every lookup has returned non-null, so the public fields of a returned binding
 * always hold views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class ItemMyNftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView cbItemMyNftSelect;

  @NonNull
  public final WebImageProxyView ivItemMyNftIcon;

  @NonNull
  public final RLinearLayout rlNftBgColor;

  @NonNull
  public final RTextView tvItemMyNftExtracting;

  @NonNull
  public final TextView tvItemMyNftName;

  private ItemMyNftBinding(@NonNull ConstraintLayout rootView, @NonNull RView cbItemMyNftSelect,
      @NonNull WebImageProxyView ivItemMyNftIcon, @NonNull RLinearLayout rlNftBgColor,
      @NonNull RTextView tvItemMyNftExtracting, @NonNull TextView tvItemMyNftName) {
    this.rootView = rootView;
    this.cbItemMyNftSelect = cbItemMyNftSelect;
    this.ivItemMyNftIcon = ivItemMyNftIcon;
    this.rlNftBgColor = rlNftBgColor;
    this.tvItemMyNftExtracting = tvItemMyNftExtracting;
    this.tvItemMyNftName = tvItemMyNftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyNftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params and
    // attaching is done by hand below; attachToParent true with a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.item_my_nft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyNftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cb_item_my_nft_select;
      // Lookups run in a fixed order, so when several views are absent the exception names only
      // the first one checked.
      RView cbItemMyNftSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbItemMyNftSelect == null) {
        break missingId;
      }

      id = R.id.iv_item_my_nft_icon;
      WebImageProxyView ivItemMyNftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMyNftIcon == null) {
        break missingId;
      }

      id = R.id.rl_nft_bg_color;
      RLinearLayout rlNftBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rlNftBgColor == null) {
        break missingId;
      }

      id = R.id.tv_item_my_nft_extracting;
      RTextView tvItemMyNftExtracting = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyNftExtracting == null) {
        break missingId;
      }

      id = R.id.tv_item_my_nft_name;
      TextView tvItemMyNftName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyNftName == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view message.
      return new ItemMyNftBinding((ConstraintLayout) rootView, cbItemMyNftSelect, ivItemMyNftIcon,
          rlNftBgColor, tvItemMyNftExtracting, tvItemMyNftName);
    }
    // getResourceName gives the id's full package:type/entry name, so a missing
    // tv_item_my_nft_name yields a message ending in id/tv_item_my_nft_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
