/*
 * Holds the item_horse_select_money layout: its ConstraintLayout root and two RTextView children,
 * kept as fields so callers skip repeated id lookups. Both inflate overloads build the view and
 * pass it to bind. Callers with a view that is already inflated can call bind directly. bind
 * checks each required child in turn and throws with the resource name of the first one missing,
 * so a returned binding never holds a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class ItemHorseSelectMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView itemHorseMoneyBg;

  @NonNull
  public final RTextView itemHorseMoneyName;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemHorseSelectMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView itemHorseMoneyBg, @NonNull RTextView itemHorseMoneyName) {
    this.rootView = rootView;
    this.itemHorseMoneyBg = itemHorseMoneyBg;
    this.itemHorseMoneyName = itemHorseMoneyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorseSelectMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorseSelectMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false defers
    // attaching to the addView below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_horse_select_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorseSelectMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_horse_money_bg;
      RTextView itemHorseMoneyBg = ViewBindings.findChildViewById(rootView, id);
      if (itemHorseMoneyBg == null) {
        break missingId;
      }

      id = R.id.item_horse_money_name;
      RTextView itemHorseMoneyName = ViewBindings.findChildViewById(rootView, id);
      if (itemHorseMoneyName == null) {
        break missingId;
      }

      return new ItemHorseSelectMoneyBinding((ConstraintLayout) rootView, itemHorseMoneyBg,
          itemHorseMoneyName);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; if
    // both views are missing, item_horse_money_bg is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
