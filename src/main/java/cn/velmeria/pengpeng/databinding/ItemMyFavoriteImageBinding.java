/*
 * Wraps the item_my_favorite_image layout, a ConstraintLayout root with date and source text, an
 * image view and an ImageBubbleView, and gives callers a typed field for each. inflate turns the
 * layout into views and calls bind on the root. bind looks up the four children by id once and
 * returns the binding, or throws on the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;

public final class ItemMyFavoriteImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final WebImageProxyView favoriteImage;

  @NonNull
  public final ImageBubbleView imageContainer;

  @NonNull
  public final AppCompatTextView sourceText;

  private ItemMyFavoriteImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateText, @NonNull WebImageProxyView favoriteImage,
      @NonNull ImageBubbleView imageContainer, @NonNull AppCompatTextView sourceText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.favoriteImage = favoriteImage;
    this.imageContainer = imageContainer;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFavoriteImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; any attaching to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFavoriteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so that inflate returns the layout root itself rather than the parent,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_my_favorite_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFavoriteImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.favoriteImage;
      WebImageProxyView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      // If favoriteImage is present but imageContainer is not, the first two lookups succeed and
      // the exception names imageContainer.
      id = R.id.imageContainer;
      ImageBubbleView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.sourceText;
      AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      // The root's type is not checked until this cast, so a root that is not a ConstraintLayout
      // throws ClassCastException after all four lookups pass.
      return new ItemMyFavoriteImageBinding((ConstraintLayout) rootView, dateText, favoriteImage,
          imageContainer, sourceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
