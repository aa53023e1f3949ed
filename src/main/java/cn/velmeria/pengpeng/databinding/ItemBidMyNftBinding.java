/*
 * Gives typed access to the item_bid_my_nft layout: a ConstraintLayout root holding an icon view,
 * an RLinearLayout and a name text view. The inflate overloads produce the view tree and hand it
 * to bind. bind resolves the three children in a fixed order and builds the binding only if all of
 * them exist; otherwise it throws instead of returning a partly filled object.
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

import image.view.WebImageProxyView;

public final class ItemBidMyNftBinding implements ViewBinding {

  /**
   * Returned unchanged by getRoot. It is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivItemMyNftIcon;

  @NonNull
  public final RLinearLayout rlNftBgColor;

  @NonNull
  public final TextView tvItemMyNftName;

  private ItemBidMyNftBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivItemMyNftIcon, @NonNull RLinearLayout rlNftBgColor,
      @NonNull TextView tvItemMyNftName) {
    this.rootView = rootView;
    this.ivItemMyNftIcon = ivItemMyNftIcon;
    this.rlNftBgColor = rlNftBgColor;
    this.tvItemMyNftName = tvItemMyNftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidMyNftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidMyNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Adding it to
    // the parent afterwards has the same end effect as attaching during inflation.
    View root = inflater.inflate(R.layout.item_bid_my_nft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidMyNftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A break leaves this labeled block and skips the return. Control therefore reaches the throw
    // only when some lookup returned null.
    missingId: {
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

      id = R.id.tv_item_my_nft_name;
      TextView tvItemMyNftName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyNftName == null) {
        break missingId;
      }

      // At this point each of the three lookups has returned a non-null view of the declared type.
      return new ItemBidMyNftBinding((ConstraintLayout) rootView, ivItemMyNftIcon, rlNftBgColor,
          tvItemMyNftName);
    }
    // getResourceName turns the numeric id back into its resource name. If rl_nft_bg_color is
    // missing while iv_item_my_nft_icon exists, the message names rl_nft_bg_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
