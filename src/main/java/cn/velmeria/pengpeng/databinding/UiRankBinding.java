/*
 * Holds typed references to the views of the ui_rank layout: a LinearLayout root and a
 * SafeRtlViewPager child. An instance comes either from inflate, which builds the view tree and
 * hands it to bind, or from calling bind directly on a tree that is already inflated. bind finds
 * the pager by ID, and if the pager is absent it throws a NullPointerException that names the ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeRtlViewPager renlaliaViewpager;

  private UiRankBinding(@NonNull LinearLayout rootView,
      @NonNull SafeRtlViewPager renlaliaViewpager) {
    this.rootView = rootView;
    this.renlaliaViewpager = renlaliaViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent but attachToRoot is false, so the parent only supplies layout
    // params. Attaching is a separate step, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ui_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRankBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path while id still holds the ID of
    // the missing view.
    missingId: {
      id = R.id.renlalia_viewpager;
      SafeRtlViewPager renlaliaViewpager = ViewBindings.findChildViewById(rootView, id);
      if (renlaliaViewpager == null) {
        break missingId;
      }

      return new UiRankBinding((LinearLayout) rootView, renlaliaViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
