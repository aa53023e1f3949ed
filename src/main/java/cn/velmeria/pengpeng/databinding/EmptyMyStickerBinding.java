/*
 * Binds the empty_my_sticker layout: a LinearLayout root, exposed both through getRoot and as
 * emptyView, plus one required text child. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind. bind throws, naming text_button_return_store, if that child is
 * absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class EmptyMyStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView textButtonReturnStore;

  private EmptyMyStickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull TextView textButtonReturnStore) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.textButtonReturnStore = textButtonReturnStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMyStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMyStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_my_sticker, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMyStickerBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root of the wrong type fails with
    // ClassCastException ahead of any missing-view error.
    LinearLayout emptyView = (LinearLayout) rootView;

    int id = R.id.text_button_return_store;
    TextView textButtonReturnStore = ViewBindings.findChildViewById(rootView, id);
    if (textButtonReturnStore == null) {
      // Only one child is required, so its failure is reported right here without a labelled
      // block.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new EmptyMyStickerBinding((LinearLayout) rootView, emptyView, textButtonReturnStore);
  }
}
