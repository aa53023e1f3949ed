/*
 * Binds the game_box_list_item_layout layout: a ConstraintLayout root holding a constraint Group,
 * a coin image, two text views and an included image layout that has its own binding. inflate
 * creates the views and passes the root to bind. bind looks up each id in order and wraps the
 * included view with LayoutGameBoxImageBinding. It throws a NullPointerException naming the first
 * id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class GameBoxListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; a visibility set on it is applied to the views
   * it references in the layout.
   */
  @NonNull
  public final Group gValue;

  @NonNull
  public final ImageView ivCoin;

  /**
   * A nested binding, not a view; its root is the view found under R.id.layout_image, and the
   * inner views are reached through it.
   */
  @NonNull
  public final LayoutGameBoxImageBinding layoutImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private GameBoxListItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Group gValue,
      @NonNull ImageView ivCoin, @NonNull LayoutGameBoxImageBinding layoutImage,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.gValue = gValue;
    this.ivCoin = ivCoin;
    this.layoutImage = layoutImage;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBoxListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBoxListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, is done by the
    // addView call below, so the inflated item stays the root.
    View root = inflater.inflate(R.layout.game_box_list_item_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBoxListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.g_value;
      Group gValue = ViewBindings.findChildViewById(rootView, id);
      if (gValue == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.layout_image;
      // Found as a plain View, because its concrete type is handled by the nested binding and not
      // here.
      View layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes here, before tv_name and tv_num are looked up;
      // the resulting binding, not the raw view, goes to the constructor.
      LayoutGameBoxImageBinding bindingLayoutImage = LayoutGameBoxImageBinding.bind(layoutImage);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new GameBoxListItemLayoutBinding((ConstraintLayout) rootView, gValue, ivCoin,
          bindingLayoutImage, tvName, tvNum);
    }
    // Builds the message from the id's resource name, for example the full name of iv_coin if that
    // lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
