/*
 * Binds the seven required child views of the ui_meet_card_edit layout, whose root is a
 * FrameLayout. The inflate overloads create the view tree and pass it to bind. bind searches for
 * each child by ID in a fixed order and builds the binding only when all seven exist. If one is
 * absent, bind throws a NullPointerException naming the first missing ID, so a returned binding
 * never holds a null field.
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

public final class UiMeetCardEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so any view type carrying the background ID satisfies the lookup.
   */
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView roomNewTv;

  @NonNull
  public final ImageView star;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private UiMeetCardEditBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull AppCompatImageView closeIv, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView roomNewTv, @NonNull ImageView star,
      @NonNull MagicIndicator tabLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.roomNewTv = roomNewTv;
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
  public static UiMeetCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMeetCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the argument; parent only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.ui_meet_card_edit, parent, false);
    // Calls addView on parent unchecked, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMeetCardEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are looked up in this order and id is set before each search. A break therefore leaves
    // id on the first ID that was not found: for example R.id.tabLayout when every view before it
    // exists but that one does not.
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

      id = R.id.roomNewTv;
      AppCompatImageView roomNewTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNewTv == null) {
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

      // The root must itself be a FrameLayout; any other type makes this cast throw
      // ClassCastException.
      return new UiMeetCardEditBinding((FrameLayout) rootView, background, closeIv, contentLayout,
          roomNewTv, star, tabLayout, viewPager);
    }
    // getResourceName converts the failing ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
