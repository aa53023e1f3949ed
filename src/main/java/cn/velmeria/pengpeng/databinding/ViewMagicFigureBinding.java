/*
 * Typed holder for the view_magic_figure layout, a LinearLayout root wrapping one RecyclerView.
 * inflate produces the tree and calls bind. bind requires the RecyclerView to be present and
 * returns a holder with it and the root, or throws a NullPointerException naming the id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewMagicFigureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView viewMozhiRecycler;

  private ViewMagicFigureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView viewMozhiRecycler) {
    this.rootView = rootView;
    this.viewMozhiRecycler = viewMozhiRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMagicFigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMagicFigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call, so the returned view is the layout root whether
    // or not it is added to parent.
    View root = inflater.inflate(R.layout.view_magic_figure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMagicFigureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; bind can fail only at this lookup or at the root cast.
      id = R.id.view_mozhi_recycler;
      RecyclerView viewMozhiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewMozhiRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a LinearLayout, for example if
      // bind is given a different layout's view.
      return new ViewMagicFigureBinding((LinearLayout) rootView, viewMozhiRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
