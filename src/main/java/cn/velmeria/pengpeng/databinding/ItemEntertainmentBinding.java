/*
 * Binds the item_entertainment layout: a LinearLayout root containing a WebImageProxyView and a
 * TextView. inflate builds the tree and passes its root to bind. bind must find the image first
 * and the text second before it builds the holder; otherwise it throws with the name of the first
 * missing id.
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

public final class ItemEntertainmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView entertainmentImg;

  @NonNull
  public final TextView entertainmentTextItem;

  private ItemEntertainmentBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView entertainmentImg, @NonNull TextView entertainmentTextItem) {
    this.rootView = rootView;
    this.entertainmentImg = entertainmentImg;
    this.entertainmentTextItem = entertainmentTextItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attachment, so the returned root is detached and lacks parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntertainmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.entertainment_img;
      // If the id exists but its view is not a WebImageProxyView, the cast implied by this generic
      // lookup throws ClassCastException here, before the null test.
      WebImageProxyView entertainmentImg = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentImg == null) {
        break missingId;
      }

      id = R.id.entertainment_text_item;
      TextView entertainmentTextItem = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentTextItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root class
      // shows up as ClassCastException at this point, not at the lookups.
      return new ItemEntertainmentBinding((LinearLayout) rootView, entertainmentImg,
          entertainmentTextItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
