/*
 * Gives typed access to the child views of the dialog_pet_cp_head layout so callers need no
 * further ID lookups. Both inflate overloads inflate the layout and end in bind. bind can also be
 * called directly on a view that is already inflated. bind resolves eight children by ID and calls
 * the private constructor only after all of them are found, so a returned binding never holds a
 * null view. The instance keeps the RelativeLayout root for getRoot and never rebinds, so it
 * always refers to the view tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class DialogPetCpHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarFirst;

  @NonNull
  public final CircleWebImageProxyView avatarSecond;

  @NonNull
  public final View borderFirst;

  @NonNull
  public final View borderSecond;

  @NonNull
  public final View cpHeadBg;

  @NonNull
  public final FrameLayout flFirst;

  @NonNull
  public final FrameLayout flSecond;

  @NonNull
  public final ImageView wingLeft;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked against null.
   */
  private DialogPetCpHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView avatarFirst, @NonNull CircleWebImageProxyView avatarSecond,
      @NonNull View borderFirst, @NonNull View borderSecond, @NonNull View cpHeadBg,
      @NonNull FrameLayout flFirst, @NonNull FrameLayout flSecond, @NonNull ImageView wingLeft) {
    this.rootView = rootView;
    this.avatarFirst = avatarFirst;
    this.avatarSecond = avatarSecond;
    this.borderFirst = borderFirst;
    this.borderSecond = borderSecond;
    this.cpHeadBg = cpHeadBg;
    this.flFirst = flFirst;
    this.flSecond = flSecond;
    this.wingLeft = wingLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetCpHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetCpHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind expects. The parent is still passed so it can supply layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.dialog_pet_cp_head, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetCpHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // break missingId leaves the block before the return, and id still holds the last ID assigned.
    // For example, if avatar_first and avatar_second are found but border_first is not, id equals
    // R.id.border_first at the break, and the lookups after it never run.
    missingId: {
      id = R.id.avatar_first;
      CircleWebImageProxyView avatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.avatar_second;
      CircleWebImageProxyView avatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecond == null) {
        break missingId;
      }

      id = R.id.border_first;
      View borderFirst = ViewBindings.findChildViewById(rootView, id);
      if (borderFirst == null) {
        break missingId;
      }

      id = R.id.border_second;
      View borderSecond = ViewBindings.findChildViewById(rootView, id);
      if (borderSecond == null) {
        break missingId;
      }

      id = R.id.cp_head_bg;
      View cpHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (cpHeadBg == null) {
        break missingId;
      }

      id = R.id.fl_first;
      FrameLayout flFirst = ViewBindings.findChildViewById(rootView, id);
      if (flFirst == null) {
        break missingId;
      }

      id = R.id.fl_second;
      FrameLayout flSecond = ViewBindings.findChildViewById(rootView, id);
      if (flSecond == null) {
        break missingId;
      }

      id = R.id.wing_left;
      ImageView wingLeft = ViewBindings.findChildViewById(rootView, id);
      if (wingLeft == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new DialogPetCpHeadBinding((RelativeLayout) rootView, avatarFirst, avatarSecond,
          borderFirst, borderSecond, cpHeadBg, flFirst, flSecond, wingLeft);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that no longer matches these fields is caught at bind time, not
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
