/*
 * Wraps the bubble_feat_mask_party layout: inflate builds the tree and hands its root to bind,
 * which finds the bubbleView and closeIv children by ID and keeps them with the FrameLayout root.
 * If either child is missing, bind throws a NullPointerException naming the first absent ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class BubbleFeatMaskPartyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat bubbleView;

  @NonNull
  public final AppCompatImageView closeIv;

  private BubbleFeatMaskPartyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat bubbleView, @NonNull AppCompatImageView closeIv) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.closeIv = closeIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleFeatMaskPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with false the parent only supplies layout
   * params and the caller attaches the root later.
   */
  @NonNull
  public static BubbleFeatMaskPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bubble_feat_mask_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleFeatMaskPartyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // bubbleView is checked before closeIv, so when both are missing the exception names
      // bubbleView.
      id = R.id.bubbleView;
      LinearLayoutCompat bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout and throws ClassCastException
      // otherwise.
      return new BubbleFeatMaskPartyBinding((FrameLayout) rootView, bubbleView, closeIv);
    }
    // Resolves the ID that failed into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
