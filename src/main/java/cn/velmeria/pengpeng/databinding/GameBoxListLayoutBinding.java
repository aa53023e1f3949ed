/*
 * Inflates the game_box_list_layout resource and binds its ConstraintLayout root and three
 * required descendant views to final fields. Both inflate overloads end in bind, which finds each
 * view by ID and only then calls the private constructor, so an instance never holds a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class GameBoxListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final RecyclerView rvGameBox;

  @NonNull
  public final RTextView tvCloseDialog;

  private GameBoxListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItems, @NonNull RecyclerView rvGameBox,
      @NonNull RTextView tvCloseDialog) {
    this.rootView = rootView;
    this.llItems = llItems;
    this.rvGameBox = rvGameBox;
    this.tvCloseDialog = tvCloseDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBoxListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBoxListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while the
    // parent still supplies layout params. Attaching happens below, so attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.game_box_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBoxListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.rv_game_box;
      RecyclerView rvGameBox = ViewBindings.findChildViewById(rootView, id);
      // Example: with only rv_game_box absent, llItems was already found, id holds
      // R.id.rv_game_box, and the break skips the tv_close_dialog lookup.
      if (rvGameBox == null) {
        break missingId;
      }

      id = R.id.tv_close_dialog;
      RTextView tvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDialog == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child has been found.
      return new GameBoxListLayoutBinding((ConstraintLayout) rootView, llItems, rvGameBox,
          tvCloseDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
