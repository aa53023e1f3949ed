/*
 * Binds the item_user_guard_view layout to eight typed children: two web image views, three text
 * views, an RTextView, an RFrameLayout and a Space. inflate creates the view tree and passes its
 * root to bind, which can also take a root inflated elsewhere. bind checks the children one by
 * one, then either returns a binding holding all of them or throws naming the first id it could
 * not find.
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

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemUserGuardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatarView;

  @NonNull
  public final AppCompatTextView durationTv;

  @NonNull
  public final RTextView sexAndAgeTv;

  @NonNull
  public final Space space;

  @NonNull
  public final RFrameLayout topOneBackground;

  @NonNull
  public final WebImageProxyView typeImageView;

  @NonNull
  public final AppCompatTextView typeTextView;

  @NonNull
  public final AppCompatTextView userNameTv;

  /**
   * Reached only through bind once all eight lookups have returned views, so every field is
   * non-null.
   */
  private ItemUserGuardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatarView, @NonNull AppCompatTextView durationTv,
      @NonNull RTextView sexAndAgeTv, @NonNull Space space,
      @NonNull RFrameLayout topOneBackground, @NonNull WebImageProxyView typeImageView,
      @NonNull AppCompatTextView typeTextView, @NonNull AppCompatTextView userNameTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.durationTv = durationTv;
    this.sexAndAgeTv = sexAndAgeTv;
    this.space = space;
    this.topOneBackground = topOneBackground;
    this.typeImageView = typeImageView;
    this.typeTextView = typeTextView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGuardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGuardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_guard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGuardViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups follow the alphabetical order of the field names. When several views are absent, the
    // one reported is the first in that order, and the rest are not searched.
    missingId: {
      id = R.id.avatarView;
      WebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.durationTv;
      AppCompatTextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.sexAndAgeTv;
      RTextView sexAndAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (sexAndAgeTv == null) {
        break missingId;
      }

      // The Space is required too, so a layout without it fails here like any other child.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.topOneBackground;
      RFrameLayout topOneBackground = ViewBindings.findChildViewById(rootView, id);
      if (topOneBackground == null) {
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

      id = R.id.userNameTv;
      AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemUserGuardViewBinding((ConstraintLayout) rootView, avatarView, durationTv,
          sexAndAgeTv, space, topOneBackground, typeImageView, typeTextView, userNameTv);
    }
    // Reached only on a failed lookup. For example, if durationTv is absent, id is R.id.durationTv
    // and the message ends with its full name in package:id/durationTv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
