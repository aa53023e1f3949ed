/*
 * Binds the item_match_game_theme_list layout, a LinearLayout root with a single
 * WebImageProxyView, to a holder whose matchGameThemeImage field is ready after construction.
 * inflate creates the view tree and delegates to bind, which does the id lookup and the root cast.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMatchGameThemeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView matchGameThemeImage;

  private ItemMatchGameThemeListBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView matchGameThemeImage) {
    this.rootView = rootView;
    this.matchGameThemeImage = matchGameThemeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchGameThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchGameThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added with
    // addView instead, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_match_game_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchGameThemeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.match_game_theme_image;
      WebImageProxyView matchGameThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (matchGameThemeImage == null) {
        break missingId;
      }

      // Only reached when the image view was found. The cast assumes the layout root is a
      // LinearLayout.
      return new ItemMatchGameThemeListBinding((LinearLayout) rootView, matchGameThemeImage);
    }
    // There is only one lookup, so id can only hold match_game_theme_image when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
