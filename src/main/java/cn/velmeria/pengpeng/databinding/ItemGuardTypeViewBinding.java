/*
 * Holds typed references to the root ConstraintLayout and five child views of the
 * item_guard_type_view layout, an avatar and a type image, a Space, an RView and a text label. The
 * inflate overloads inflate the layout, attach it to the parent only when asked, and pass the root
 * to bind. bind finds each child by id in a fixed order and builds the holder only if all five are
 * present. Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class ItemGuardTypeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatarView;

  @NonNull
  public final Space space;

  @NonNull
  public final RView stateView;

  @NonNull
  public final WebImageProxyView typeImageView;

  @NonNull
  public final AppCompatTextView typeTextView;

  private ItemGuardTypeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatarView, @NonNull Space space, @NonNull RView stateView,
      @NonNull WebImageProxyView typeImageView, @NonNull AppCompatTextView typeTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.space = space;
    this.stateView = stateView;
    this.typeImageView = typeImageView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attaching happens through addView below, so attachToParent
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_guard_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardTypeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that could not be
    // found.
    missingId: {
      id = R.id.avatarView;
      WebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.stateView;
      RView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.typeImageView;
      WebImageProxyView typeImageView = ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      AppCompatTextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root element fails
      // here.
      return new ItemGuardTypeViewBinding((ConstraintLayout) rootView, avatarView, space, stateView,
          typeImageView, typeTextView);
    }
    // The message uses the resource name of the missing id, in the form package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
