/*
 * Binds the activity_transform_things_layout layout: seven required children under a
 * ConstraintLayout root, including an SVGAImageView, a CircleLoopIndicator and a SafeRtlViewPager,
 * become public final fields. Both inflate overloads produce the tree and delegate to bind, which
 * resolves every id in alphabetical field order. Any absent id stops the lookup with an error
 * naming it, so a returned holder always has all seven views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.circleindicator.CircleLoopIndicator;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.widget.SafeRtlViewPager;

/**
 * @see R.id#anim
 * @see R.id#appbar
 * @see R.id#indicator
 * @see R.id#next
 * @see R.id#pager
 * @see R.id#pre
 * @see R.id#scene
 */
public final class ActivityTransformThingsLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SVGAImageView; the generic lookup result is cast on assignment in bind, so a
   * different view class under this id fails there with ClassCastException.
   */
  @NonNull
  public final SVGAImageView anim;

  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final CircleLoopIndicator indicator;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final SafeRtlViewPager pager;

  @NonNull
  public final AppCompatImageView pre;

  @NonNull
  public final CardView scene;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private ActivityTransformThingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView anim, @NonNull LinearLayout appbar,
      @NonNull CircleLoopIndicator indicator, @NonNull AppCompatImageView next,
      @NonNull SafeRtlViewPager pager, @NonNull AppCompatImageView pre, @NonNull CardView scene) {
    this.rootView = rootView;
    this.anim = anim;
    this.appbar = appbar;
    this.indicator = indicator;
    this.next = next;
    this.pager = pager;
    this.pre = pre;
    this.scene = scene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root keeps no parent LayoutParams until the caller attaches it.
   */
  @NonNull
  public static ActivityTransformThingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransformThingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for LayoutParams only; attaching happens below only when requested, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_transform_things_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the seven ids in the order the fields are declared; the first failure ends the
   * search.
   */
  @NonNull
  public static ActivityTransformThingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id on the id that was
    // not found.
    missingId: {
      id = R.id.anim;
      SVGAImageView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.appbar;
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleLoopIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pager;
      SafeRtlViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pre;
      AppCompatImageView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.scene;
      CardView scene = ViewBindings.findChildViewById(rootView, id);
      if (scene == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ActivityTransformThingsLayoutBinding((ConstraintLayout) rootView, anim, appbar,
          indicator, next, pager, pre, scene);
    }
    // Example: with anim through pager present but pre absent, id is R.id.pre and the message
    // names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
