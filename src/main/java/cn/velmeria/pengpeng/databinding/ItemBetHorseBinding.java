/*
 * Binds the item_bet_horse layout's root and its two named children to fields. inflate creates the
 * views and delegates to bind, which looks up iv_horse and then tv_horse_bet_coin. If either is
 * missing, bind throws a NullPointerException that names the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * A view Binding for layout file R.layout.item_bet_horse
 */
public final class ItemBetHorseBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivHorse;

  @NonNull
  public final TextView tvHorseBetCoin;

  /**
   * Private so that instances come only from bind, after both lookups have succeeded.
   */
  private ItemBetHorseBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivHorse, @NonNull TextView tvHorseBetCoin) {
    this.rootView = rootView;
    this.ivHorse = ivHorse;
    this.tvHorseBetCoin = tvHorseBetCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetHorseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetHorseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, happens on the next lines, so
    // bind always receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_bet_horse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetHorseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_horse;
      WebImageProxyView ivHorse = ViewBindings.findChildViewById(rootView, id);
      if (ivHorse == null) {
        break missingId;
      }

      id = R.id.tv_horse_bet_coin;
      TextView tvHorseBetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseBetCoin == null) {
        break missingId;
      }

      return new ItemBetHorseBinding((ConstraintLayout) rootView, ivHorse, tvHorseBetCoin);
    }
    // For example, if only tv_horse_bet_coin is absent, id equals R.id.tv_horse_bet_coin here, and
    // the message ends with a resource name of the form package:id/tv_horse_bet_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
