/*
 * Binds the item_card_face_collection_display layout's ConstraintLayout root and its two children,
 * a background image view and a label, to fields. Inflation goes through inflate and ends in bind.
 * bind looks up card_face_bg and then card_face_label, and returns a binding only when both exist.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

/**
 * A view Binding for layout file R.layout.item_card_face_collection_display
 */
public final class ItemCardFaceCollectionDisplayBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is the argument of bind, cast to ConstraintLayout, so a root of
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView cardFaceBg;

  @NonNull
  public final RTextView cardFaceLabel;

  private ItemCardFaceCollectionDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView cardFaceBg, @NonNull RTextView cardFaceLabel) {
    this.rootView = rootView;
    this.cardFaceBg = cardFaceBg;
    this.cardFaceLabel = cardFaceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardFaceCollectionDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardFaceCollectionDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_face_collection_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardFaceCollectionDisplayBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.card_face_bg;
      WebImageProxyView cardFaceBg = ViewBindings.findChildViewById(rootView, id);
      if (cardFaceBg == null) {
        break missingId;
      }

      id = R.id.card_face_label;
      RTextView cardFaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardFaceLabel == null) {
        break missingId;
      }

      // Both lookups returned views, so neither field can be null.
      return new ItemCardFaceCollectionDisplayBinding((ConstraintLayout) rootView, cardFaceBg,
          cardFaceLabel);
    }
    // If card_face_bg is missing, the break happens before card_face_label is searched, and only
    // card_face_bg appears in the message, even when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
