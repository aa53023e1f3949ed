/*
 * Gives typed access to the item_red_envelop_cover_choose layout: a WebImageProxyView cover image,
 * a cover name, a selection background image and a time label, all under a ConstraintLayout root.
 * bind looks the four children up in a fixed order and builds the holder only if all are present.
 * The inflate overloads create the view tree and pass its root to bind. The fields are final, so
 * one holder keeps referring to the same views for its whole life.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemRedEnvelopCoverChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView redCoverImage;

  @NonNull
  public final AppCompatTextView redCoverName;

  @NonNull
  public final ImageView redCoverSelectBg;

  @NonNull
  public final RTextView redCoverTime;

  private ItemRedEnvelopCoverChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView redCoverImage, @NonNull AppCompatTextView redCoverName,
      @NonNull ImageView redCoverSelectBg, @NonNull RTextView redCoverTime) {
    this.rootView = rootView;
    this.redCoverImage = redCoverImage;
    this.redCoverName = redCoverName;
    this.redCoverSelectBg = redCoverSelectBg;
    this.redCoverTime = redCoverTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedEnvelopCoverChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, for callers that add the root to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedEnvelopCoverChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used here only to build the root's layout parameters; the view is
    // added to it separately, so the root and not the parent reaches bind.
    View root = inflater.inflate(R.layout.item_red_envelop_cover_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedEnvelopCoverChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both redCoverImage and redCoverTime are missing,
      // the exception names redCoverImage.
      id = R.id.redCoverImage;
      WebImageProxyView redCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (redCoverImage == null) {
        break missingId;
      }

      id = R.id.redCoverName;
      AppCompatTextView redCoverName = ViewBindings.findChildViewById(rootView, id);
      if (redCoverName == null) {
        break missingId;
      }

      id = R.id.redCoverSelectBg;
      ImageView redCoverSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (redCoverSelectBg == null) {
        break missingId;
      }

      id = R.id.redCoverTime;
      RTextView redCoverTime = ViewBindings.findChildViewById(rootView, id);
      if (redCoverTime == null) {
        break missingId;
      }

      return new ItemRedEnvelopCoverChooseBinding((ConstraintLayout) rootView, redCoverImage,
          redCoverName, redCoverSelectBg, redCoverTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
