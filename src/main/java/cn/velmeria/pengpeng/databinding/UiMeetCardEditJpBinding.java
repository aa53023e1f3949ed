/*
 * Binds the six required child views of the ui_meet_card_edit_jp layout under a FrameLayout root;
 * the set matches UiMeetCardEditBinding without roomNewTv. The inflate overloads create the view
 * tree and hand it to bind. bind finds each child by ID and constructs the binding only if none is
 * absent; otherwise it throws with the first missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import friend.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UiMeetCardEditJpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so the lookup accepts any view with the background ID.
   */
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView star;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Only bind calls this, after all six lookups have returned views.
   */
  private UiMeetCardEditJpBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull AppCompatImageView closeIv, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView star, @NonNull MagicIndicator tabLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.star = star;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMeetCardEditJpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMeetCardEditJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the root's layout params, and addView
    // below attaches it on request.
    View root = inflater.inflate(R.layout.ui_meet_card_edit_jp, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMeetCardEditJpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search. So when, say, star is missing, the break happens with id
    // equal to R.id.star, and tabLayout and viewPager are not searched.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root view to be a FrameLayout, or the cast throws ClassCastException.
      return new UiMeetCardEditJpBinding((FrameLayout) rootView, background, closeIv, contentLayout,
          star, tabLayout, viewPager);
    }
    // The failing ID becomes its package:type/entry resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
