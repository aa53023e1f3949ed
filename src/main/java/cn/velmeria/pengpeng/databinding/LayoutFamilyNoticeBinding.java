/*
 * Binds the layout_family_notice layout, exposing a content text view, a tip text view and an
 * empty-introduction text view alongside the ConstraintLayout root. Inflation and binding share
 * one path: inflate hands its root to bind. Bind requires all three children and checks them in
 * the order contentTv, tip, tvIntroduceEmpty, throwing a NullPointerException that names the first
 * one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutFamilyNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView tip;

  /**
   * Unlike the two AppCompatTextView fields, this one is typed as a plain TextView, so only
   * TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView tvIntroduceEmpty;

  private LayoutFamilyNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView tip,
      @NonNull TextView tvIntroduceEmpty) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.tip = tip;
    this.tvIntroduceEmpty = tvIntroduceEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; passing attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_family_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvIntroduceEmpty;
      TextView tvIntroduceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceEmpty == null) {
        break missingId;
      }

      return new LayoutFamilyNoticeBinding((ConstraintLayout) rootView, contentTv, tip,
          tvIntroduceEmpty);
    }
    // Example: if contentTv and tip are found but tvIntroduceEmpty is not, id holds
    // R.id.tvIntroduceEmpty at this point and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
