/*
 * Binds the ui_red_envelop_choose_cover layout, a LinearLayout root holding one RecyclerView.
 * inflate builds the tree from the layout resource and delegates to bind, and bind can also be
 * called on a tree inflated elsewhere. The binding holds no state beyond the two view references,
 * and both are fixed at construction.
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

public final class UiRedEnvelopChooseCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView redEnvelopCoverRecyclerView;

  private UiRedEnvelopChooseCoverBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView redEnvelopCoverRecyclerView) {
    this.rootView = rootView;
    this.redEnvelopCoverRecyclerView = redEnvelopCoverRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRedEnvelopChooseCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRedEnvelopChooseCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_red_envelop_choose_cover, parent, false);
    // addView is called on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRedEnvelopChooseCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.redEnvelopCoverRecyclerView;
      // The lookup searches under rootView. A null result jumps out of the labeled block with id
      // still set, so the exception message can name the RecyclerView's ID.
      RecyclerView redEnvelopCoverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopCoverRecyclerView == null) {
        break missingId;
      }

      return new UiRedEnvelopChooseCoverBinding((LinearLayout) rootView, redEnvelopCoverRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
