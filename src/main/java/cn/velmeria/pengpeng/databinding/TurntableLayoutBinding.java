/*
 * Wraps the inflated turntable layout, holding typed references to its background ImageView, a
 * Space and ten WebImageProxyView children so callers skip repeated lookups. Both inflate
 * overloads funnel into bind, which resolves every child by ID beneath the given root and then
 * either builds the binding or throws, naming the first ID it could not find. Each reference is
 * fixed at construction, so the binding reflects the view tree as it was when bind ran.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class TurntableLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final Space centerS;

  @NonNull
  public final WebImageProxyView eastNorthView;

  @NonNull
  public final WebImageProxyView eastSouthView;

  @NonNull
  public final WebImageProxyView eastView;

  @NonNull
  public final WebImageProxyView northEastView;

  @NonNull
  public final WebImageProxyView northWestView;

  @NonNull
  public final WebImageProxyView southEastView;

  @NonNull
  public final WebImageProxyView southWestView;

  @NonNull
  public final WebImageProxyView westNorthView;

  @NonNull
  public final WebImageProxyView westSouthView;

  @NonNull
  public final WebImageProxyView westView;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private TurntableLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull Space centerS, @NonNull WebImageProxyView eastNorthView,
      @NonNull WebImageProxyView eastSouthView, @NonNull WebImageProxyView eastView,
      @NonNull WebImageProxyView northEastView, @NonNull WebImageProxyView northWestView,
      @NonNull WebImageProxyView southEastView, @NonNull WebImageProxyView southWestView,
      @NonNull WebImageProxyView westNorthView, @NonNull WebImageProxyView westSouthView,
      @NonNull WebImageProxyView westView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.centerS = centerS;
    this.eastNorthView = eastNorthView;
    this.eastSouthView = eastSouthView;
    this.eastView = eastView;
    this.northEastView = northEastView;
    this.northWestView = northWestView;
    this.southEastView = southEastView;
    this.southWestView = southWestView;
    this.westNorthView = westNorthView;
    this.westSouthView = westSouthView;
    this.westView = westView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurntableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurntableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, which lets the parent supply layout params while
    // attaching stays explicit below; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.turntable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurntableLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each step stores its ID in id before searching, so a break leaves id holding
    // exactly the ID that failed, and the code after the block can report it. Lookups run in field
    // order, so if both bgView and westView are absent, the error names bgView.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.center_s;
      Space centerS = ViewBindings.findChildViewById(rootView, id);
      if (centerS == null) {
        break missingId;
      }

      id = R.id.eastNorthView;
      WebImageProxyView eastNorthView = ViewBindings.findChildViewById(rootView, id);
      if (eastNorthView == null) {
        break missingId;
      }

      id = R.id.eastSouthView;
      WebImageProxyView eastSouthView = ViewBindings.findChildViewById(rootView, id);
      if (eastSouthView == null) {
        break missingId;
      }

      id = R.id.eastView;
      WebImageProxyView eastView = ViewBindings.findChildViewById(rootView, id);
      if (eastView == null) {
        break missingId;
      }

      id = R.id.northEastView;
      WebImageProxyView northEastView = ViewBindings.findChildViewById(rootView, id);
      if (northEastView == null) {
        break missingId;
      }

      id = R.id.northWestView;
      WebImageProxyView northWestView = ViewBindings.findChildViewById(rootView, id);
      if (northWestView == null) {
        break missingId;
      }

      id = R.id.southEastView;
      WebImageProxyView southEastView = ViewBindings.findChildViewById(rootView, id);
      if (southEastView == null) {
        break missingId;
      }

      id = R.id.southWestView;
      WebImageProxyView southWestView = ViewBindings.findChildViewById(rootView, id);
      if (southWestView == null) {
        break missingId;
      }

      id = R.id.westNorthView;
      WebImageProxyView westNorthView = ViewBindings.findChildViewById(rootView, id);
      if (westNorthView == null) {
        break missingId;
      }

      id = R.id.westSouthView;
      WebImageProxyView westSouthView = ViewBindings.findChildViewById(rootView, id);
      if (westSouthView == null) {
        break missingId;
      }

      id = R.id.westView;
      WebImageProxyView westView = ViewBindings.findChildViewById(rootView, id);
      if (westView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new TurntableLayoutBinding((ConstraintLayout) rootView, bgView, centerS, eastNorthView,
          eastSouthView, eastView, northEastView, northWestView, southEastView, southWestView,
          westNorthView, westSouthView, westView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, and
    // the NullPointerException signals a layout that lacks a view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
