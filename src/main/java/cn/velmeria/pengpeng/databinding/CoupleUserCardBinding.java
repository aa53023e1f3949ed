/*
 * Binds the couple_user_card layout, a LinearLayout root holding two parallel sets of views, one
 * per side: an avatar, a border view and a frame layout each for first and second. bind finds the
 * six children in turn and wraps them, together with the root, in an immutable object. inflate
 * only inflates and optionally attaches before delegating to bind. A missing child causes a
 * NullPointerException naming its ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class CoupleUserCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarFirst;

  @NonNull
  public final CircleWebImageProxyView avatarSecond;

  @NonNull
  public final View borderFirst;

  @NonNull
  public final View borderSecond;

  @NonNull
  public final FrameLayout flFirst;

  @NonNull
  public final FrameLayout flSecond;

  @NonNull
  public final LinearLayout llCpBg;

  private CoupleUserCardBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView avatarFirst,
      @NonNull CircleWebImageProxyView avatarSecond, @NonNull View borderFirst,
      @NonNull View borderSecond, @NonNull FrameLayout flFirst, @NonNull FrameLayout flSecond,
      @NonNull LinearLayout llCpBg) {
    this.rootView = rootView;
    this.avatarFirst = avatarFirst;
    this.avatarSecond = avatarSecond;
    this.borderFirst = borderFirst;
    this.borderSecond = borderSecond;
    this.flFirst = flFirst;
    this.flSecond = flSecond;
    this.llCpBg = llCpBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that llCpBg holds.
    return rootView;
  }

  @NonNull
  public static CoupleUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.couple_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleUserCardBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups, each breaking to the throw on null, so id ends up as the first ID that was not
    // found.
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
      // The border views are bound as plain View, so a view of any class with these IDs satisfies
      // the lookup.
      View borderFirst = ViewBindings.findChildViewById(rootView, id);
      if (borderFirst == null) {
        break missingId;
      }

      id = R.id.border_second;
      View borderSecond = ViewBindings.findChildViewById(rootView, id);
      if (borderSecond == null) {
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

      // The background layout is the root view itself
      LinearLayout llCpBg = (LinearLayout) rootView;

      // llCpBg and the root field refer to the same LinearLayout object, so changes made through
      // either one affect the same view; a findChildViewById lookup would not reach the root,
      // since it searches only descendants.
      return new CoupleUserCardBinding((LinearLayout) rootView, avatarFirst, avatarSecond,
          borderFirst, borderSecond, flFirst, flSecond, llCpBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
