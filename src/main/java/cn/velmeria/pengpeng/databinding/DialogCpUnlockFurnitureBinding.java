/*
 * Binds the dialog_cp_unlock_furniture layout, exposing two text buttons, a WebImageProxyView
 * icon, a LinearLayoutCompat content area and the cost and title texts as final fields. inflate
 * reads the layout and delegates to bind, which looks up each child in a fixed order and fails on
 * the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogCpUnlockFurnitureBinding implements ViewBinding {
  /**
   * Private, like the other views; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGiveUp;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final WebImageProxyView iconView;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final TextView tvCostCoins;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after all six child lookups have returned non-null.
   */
  private DialogCpUnlockFurnitureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGiveUp, @NonNull TextView btnUnlock,
      @NonNull WebImageProxyView iconView, @NonNull LinearLayoutCompat layoutContent,
      @NonNull TextView tvCostCoins, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGiveUp = btnGiveUp;
    this.btnUnlock = btnUnlock;
    this.iconView = iconView;
    this.layoutContent = layoutContent;
    this.tvCostCoins = tvCostCoins;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpUnlockFurnitureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpUnlockFurnitureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens through addView, so
    // attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.dialog_cp_unlock_furniture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpUnlockFurnitureBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below. A layout missing both btnUnlock and tvTitle reports
    // btnUnlock, because the block exits at the first null.
    missingId: {
      id = R.id.btnGiveUp;
      TextView btnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveUp == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.iconView;
      // findChildViewById returns whatever type the assignment expects, so a view with this ID
      // that is not a WebImageProxyView fails with a ClassCastException rather than the
      // missing-view error.
      WebImageProxyView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvCostCoins;
      TextView tvCostCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCoins == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast.
      return new DialogCpUnlockFurnitureBinding((ConstraintLayout) rootView, btnGiveUp, btnUnlock,
          iconView, layoutContent, tvCostCoins, tvTitle);
    }
    // id still holds the ID of the lookup that broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
