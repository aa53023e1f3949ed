/*
 * Binds the ui_pet_select_exchange layout, whose root is a LinearLayout, to two typed child views:
 * a FrameLayout and a TextView. inflate inflates without attaching, optionally adds the root to a
 * parent, and calls bind. bind finds both children by id and throws a NullPointerException naming
 * the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiPetSelectExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout petSelectFrame;

  @NonNull
  public final TextView shardTitleTv;

  /**
   * The constructor is private and does no checks. bind has already confirmed that both children
   * exist.
   */
  private UiPetSelectExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout petSelectFrame, @NonNull TextView shardTitleTv) {
    this.rootView = rootView;
    this.petSelectFrame = petSelectFrame;
    this.shardTitleTv = shardTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPetSelectExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPetSelectExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root rather than the parent. A null
    // parent together with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.ui_pet_select_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in order, pet_select_frame first and then shard_title_tv. If both views are
   * missing, only pet_select_frame is reported.
   */
  @NonNull
  public static UiPetSelectExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pet_select_frame;
      FrameLayout petSelectFrame = ViewBindings.findChildViewById(rootView, id);
      if (petSelectFrame == null) {
        break missingId;
      }

      id = R.id.shard_title_tv;
      TextView shardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shardTitleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws a
      // ClassCastException here.
      return new UiPetSelectExchangeBinding((LinearLayout) rootView, petSelectFrame, shardTitleTv);
    }
    // id holds the id of the failed lookup, and its full resource name forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
