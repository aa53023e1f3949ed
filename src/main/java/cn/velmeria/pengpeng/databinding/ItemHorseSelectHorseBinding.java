/*
 * Binds a layout holding one required image view under a ConstraintLayout root, reached either
 * through inflate or by binding a root view that already exists.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemHorseSelectHorseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemHorseSelectHorse;

  private ItemHorseSelectHorseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemHorseSelectHorse) {
    this.rootView = rootView;
    this.itemHorseSelectHorse = itemHorseSelectHorse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorseSelectHorseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorseSelectHorseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_horse_select_horse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorseSelectHorseBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the single lookup either succeeds or throws
    // at once with that id's resource name, such as one ending in id/item_horse_select_horse.
    int id = R.id.item_horse_select_horse;
    ImageView itemHorseSelectHorse = ViewBindings.findChildViewById(rootView, id);
    if (itemHorseSelectHorse == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a root of another type fails with ClassCastException
    // rather than the missing-view message.
    return new ItemHorseSelectHorseBinding((ConstraintLayout) rootView, itemHorseSelectHorse);
  }
}
