/*
 * Binds the dialog_room_card_publish layout, which has a ConstraintLayout root. Its children are a
 * FragmentContainerView, an AppCompatImageView, a plain ImageView and an AppCompatTextView.
 * inflate builds the tree and passes it to bind. bind fetches the four children by ID in a fixed
 * order and returns the binding only when every one is present; otherwise it throws with the
 * missing ID's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogRoomCardPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as FragmentContainerView, so the view found under R.id.content must have that type
   * for the assignment in bind to work.
   */
  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogRoomCardPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView content, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView starImage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.starImage = starImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomCardPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCardPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and parent only shapes layout params; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_room_card_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCardPublishBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content, ivClose, starImage, tvTitle, and end at the first one that
    // returns null. For example, if starImage is missing, id equals R.id.starImage when the
    // exception is built, and tvTitle is never searched.
    missingId: {
      id = R.id.content;
      FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.starImage;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new DialogRoomCardPublishBinding((ConstraintLayout) rootView, content, ivClose,
          starImage, tvTitle);
    }
    // Names the missing view by its resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
