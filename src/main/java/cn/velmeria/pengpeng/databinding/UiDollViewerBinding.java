/*
 * Binds the ui_doll_viewer layout: a gift animation layer, three image views, a flip container and
 * an info text inside a ConstraintLayout root. The root is stored twice, privately as rootView_
 * for getRoot and publicly as rootView, and bind sets both to the same object. bind looks up the
 * six children in a fixed order and throws on the first one missing; inflate inflates unattached,
 * optionally adds the result to the parent and then calls bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.RoomGiftAnimLayer;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiDollViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RoomGiftAnimLayer dollAnimLayer;

  @NonNull
  public final WebImageProxyView dollImageView;

  @NonNull
  public final WebImageProxyView dollImageViewBack;

  @NonNull
  public final WebImageProxyView dollImageViewFront;

  @NonNull
  public final FrameLayout flipContainer;

  /**
   * Refers to the same ConstraintLayout as rootView_, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDollInfo;

  private UiDollViewerBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RoomGiftAnimLayer dollAnimLayer, @NonNull WebImageProxyView dollImageView,
      @NonNull WebImageProxyView dollImageViewBack, @NonNull WebImageProxyView dollImageViewFront,
      @NonNull FrameLayout flipContainer, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvDollInfo) {
    this.rootView_ = rootView_;
    this.dollAnimLayer = dollAnimLayer;
    this.dollImageView = dollImageView;
    this.dollImageViewBack = dollImageViewBack;
    this.dollImageViewFront = dollImageViewFront;
    this.flipContainer = flipContainer;
    this.rootView = rootView;
    this.tvDollInfo = tvDollInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UiDollViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDollViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_doll_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDollViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so the exception after the block can name whichever
      // view was not found.
      id = R.id.dollAnimLayer;
      RoomGiftAnimLayer dollAnimLayer = ViewBindings.findChildViewById(rootView, id);
      if (dollAnimLayer == null) {
        break missingId;
      }

      id = R.id.dollImageView;
      WebImageProxyView dollImageView = ViewBindings.findChildViewById(rootView, id);
      if (dollImageView == null) {
        break missingId;
      }

      id = R.id.dollImageViewBack;
      WebImageProxyView dollImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (dollImageViewBack == null) {
        break missingId;
      }

      id = R.id.dollImageViewFront;
      WebImageProxyView dollImageViewFront = ViewBindings.findChildViewById(rootView, id);
      if (dollImageViewFront == null) {
        break missingId;
      }

      id = R.id.flipContainer;
      FrameLayout flipContainer = ViewBindings.findChildViewById(rootView, id);
      if (flipContainer == null) {
        break missingId;
      }

      // Cast rather than found, so there is no null check for it; a root of another type throws
      // ClassCastException here, before tvDollInfo is looked up.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.tvDollInfo;
      TextView tvDollInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDollInfo == null) {
        break missingId;
      }

      return new UiDollViewerBinding((ConstraintLayout) rootView, dollAnimLayer, dollImageView,
          dollImageViewBack, dollImageViewFront, flipContainer, rootViewLayout, tvDollInfo);
    }
    // Only reached through a break, with id naming the missing child, e.g. R.id.flipContainer when
    // the first four lookups succeed and the fifth fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
