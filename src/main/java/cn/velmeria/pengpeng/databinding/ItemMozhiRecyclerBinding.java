/*
 * Binds one row layout with a LinearLayout root holding a coin text, an image and a name text.
 * Either inflate overload creates the row and passes it to bind. Bind looks up the three children
 * in field order and builds the instance only when all three are found; otherwise it throws with
 * the missing id's name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMozhiRecyclerBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMozhiCoin;

  @NonNull
  public final ImageView itemMozhiImg;

  @NonNull
  public final TextView itemMozhiName;

  private ItemMozhiRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMozhiCoin,
      @NonNull ImageView itemMozhiImg, @NonNull TextView itemMozhiName) {
    this.rootView = rootView;
    this.itemMozhiCoin = itemMozhiCoin;
    this.itemMozhiImg = itemMozhiImg;
    this.itemMozhiName = itemMozhiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMozhiRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout width and height attributes have no container to
    // resolve against until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMozhiRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below, so the inflater
    // returns the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_mozhi_recycler, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMozhiRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If all three lookups succeed, control leaves through the return inside the block, and the
    // exception code after it does not run.
    missingId: {
      id = R.id.item_mozhi_coin;
      TextView itemMozhiCoin = ViewBindings.findChildViewById(rootView, id);
      if (itemMozhiCoin == null) {
        break missingId;
      }

      id = R.id.item_mozhi_img;
      ImageView itemMozhiImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMozhiImg == null) {
        break missingId;
      }

      id = R.id.item_mozhi_name;
      TextView itemMozhiName = ViewBindings.findChildViewById(rootView, id);
      if (itemMozhiName == null) {
        break missingId;
      }

      return new ItemMozhiRecyclerBinding((LinearLayout) rootView, itemMozhiCoin, itemMozhiImg,
          itemMozhiName);
    }
    // This is reached only through a break, and id names the lookup that returned null; for
    // example, item_mozhi_img when the coin text was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
