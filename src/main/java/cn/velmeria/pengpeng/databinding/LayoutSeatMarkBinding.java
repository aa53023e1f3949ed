/*
 * Binds the seat-mark layout. inflate loads R.layout.layout_seat_mark, adds it to a parent only on
 * request and hands the root to bind. bind finds four child views by id and keeps them in final
 * fields beside the RelativeLayout root. Callers read the views through the public fields and the
 * root through getRoot; bind either returns a complete binding or throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutSeatMarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView ivSeatMark;

  @NonNull
  public final LinearLayout llSeatContentParent;

  @NonNull
  public final ControllableMarquee tvSeatDesc;

  @NonNull
  public final TextView tvSeatName;

  private LayoutSeatMarkBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView ivSeatMark, @NonNull LinearLayout llSeatContentParent,
      @NonNull ControllableMarquee tvSeatDesc, @NonNull TextView tvSeatName) {
    this.rootView = rootView;
    this.ivSeatMark = ivSeatMark;
    this.llSeatContentParent = llSeatContentParent;
    this.tvSeatDesc = tvSeatDesc;
    this.tvSeatName = tvSeatName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeatMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params; the add happens below, which
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_seat_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeatMarkBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.ivSeatMark;
      WebImageProxyView ivSeatMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatMark == null) {
        break missingId;
      }

      id = R.id.llSeatContentParent;
      LinearLayout llSeatContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llSeatContentParent == null) {
        break missingId;
      }

      id = R.id.tvSeatDesc;
      ControllableMarquee tvSeatDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatDesc == null) {
        break missingId;
      }

      id = R.id.tvSeatName;
      TextView tvSeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutSeatMarkBinding((RelativeLayout) rootView, ivSeatMark, llSeatContentParent,
          tvSeatDesc, tvSeatName);
    }
    // Example: if ivSeatMark and llSeatContentParent are found but tvSeatDesc is not, id is
    // R.id.tvSeatDesc here, tvSeatName is never searched, and the message names tvSeatDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
