/*
 * Binds the layout_effects_select_num layout, a CardView root that holds a RecyclerView and a
 * TextView. inflate inflates without attaching, adds to the parent on request and calls bind. bind
 * finds both children by id and throws a NullPointerException naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutEffectsSelectNumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView selectNumPromptTv;

  private LayoutEffectsSelectNumBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView selectNumPromptTv) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.selectNumPromptTv = selectNumPromptTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectsSelectNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectsSelectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_effects_select_num, parent, false);
    // When attachToParent is true, parent must not be null, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectsSelectNumBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // recyclerview is looked up before select_num_prompt_tv, so it is the one reported when both
      // are absent.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.select_num_prompt_tv;
      TextView selectNumPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (selectNumPromptTv == null) {
        break missingId;
      }

      // The root is cast to CardView only after both lookups succeed, so a root of another class
      // raises ClassCastException, not the missing-view error.
      return new LayoutEffectsSelectNumBinding((CardView) rootView, recyclerview, selectNumPromptTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
