/*
 * Provides typed access to the views of the common_usercard resource, a DoNothingLayout root with
 * four required children. Both inflate overloads inflate that resource and pass the root to bind.
 * bind resolves the children by id, stops at the first one absent, and constructs the binding only
 * when all four are present. Each field is final and set once by the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.DoNothingLayout;

import couple.widget.CoupleProfileView;

public final class CommonUsercardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as DoNothingLayout; bind's final cast is what enforces
   * that type.
   */
  @NonNull
  private final DoNothingLayout rootView;

  @NonNull
  public final TextView btTrack;

  @NonNull
  public final FrameLayout flUserCardSettingHint;

  @NonNull
  public final TextView tvUserCardSettingHint;

  @NonNull
  public final CoupleProfileView viewCp;

  /**
   * Only bind calls this, once every child lookup has returned a view.
   */
  private CommonUsercardBinding(@NonNull DoNothingLayout rootView, @NonNull TextView btTrack,
      @NonNull FrameLayout flUserCardSettingHint, @NonNull TextView tvUserCardSettingHint,
      @NonNull CoupleProfileView viewCp) {
    this.rootView = rootView;
    this.btTrack = btTrack;
    this.flUserCardSettingHint = flUserCardSettingHint;
    this.tvUserCardSettingHint = tvUserCardSettingHint;
    this.viewCp = viewCp;
  }

  @Override
  @NonNull
  public DoNothingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUsercardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUsercardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens through addView below, and a true
    // attachToParent with null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.common_usercard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUsercardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.bt_track;
      // The generic lookup casts at the assignment, so a view under bt_track that is not a
      // TextView throws ClassCastException rather than being reported missing.
      TextView btTrack = ViewBindings.findChildViewById(rootView, id);
      if (btTrack == null) {
        break missingId;
      }

      id = R.id.fl_user_card_setting_hint;
      FrameLayout flUserCardSettingHint = ViewBindings.findChildViewById(rootView, id);
      if (flUserCardSettingHint == null) {
        break missingId;
      }

      id = R.id.tv_user_card_setting_hint;
      TextView tvUserCardSettingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCardSettingHint == null) {
        break missingId;
      }

      id = R.id.view_cp;
      // If view_cp is the only absent id, all three earlier lookups have already run and the
      // message names id/view_cp.
      CoupleProfileView viewCp = ViewBindings.findChildViewById(rootView, id);
      if (viewCp == null) {
        break missingId;
      }

      // The root is cast only after the lookups, so a root that is not a DoNothingLayout fails
      // with ClassCastException only when all four children exist.
      return new CommonUsercardBinding((DoNothingLayout) rootView, btTrack, flUserCardSettingHint,
          tvUserCardSettingHint, viewCp);
    }
    // id holds the first absent view in lookup order, and getResourceName turns it into the
    // package:type/entry name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
