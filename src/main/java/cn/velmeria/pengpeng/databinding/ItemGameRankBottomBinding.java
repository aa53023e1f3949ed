/*
 * Declares the typed view fields of the item_game_rank_bottom data binding layout, together with
 * the static entry points that produce a binding for it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those hand the layout id
 * R.layout.item_game_rank_bottom to ViewDataBinding, which builds the concrete binding; its
 * constructor fills these fields once. Callers then reach each child view through the public final
 * fields rather than searching the tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import game.widgets.NumArtView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public abstract class ItemGameRankBottomBinding extends ViewDataBinding {
  @NonNull
  public final View baseMiddleLine;

  @NonNull
  public final ImageView charmImage;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout cpPetCl;

  @NonNull
  public final CircleWebImageProxyView gameAvatar;

  @NonNull
  public final TextView genderAndAge;

  @NonNull
  public final TextView giftValueTv;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView lv;

  @NonNull
  public final View middleLine;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final ImageView onlineImage;

  @NonNull
  public final TextView rankBlank;

  @NonNull
  public final CircleWebImageProxyView tvCount;

  @NonNull
  public final NumArtView tvCountNum;

  @NonNull
  public final NobleIconNameView userName;

  @NonNull
  public final ImageView wealthImage;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks.
   * Each view argument is stored in the field of the same name; the parameters are in alphabetical
   * order of those names, and subclasses must pass them in that order.
   */
  protected ItemGameRankBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View baseMiddleLine, ImageView charmImage, ConstraintLayout clLeft,
      ConstraintLayout cpPetCl, CircleWebImageProxyView gameAvatar, TextView genderAndAge,
      TextView giftValueTv, ConstraintLayout llItem, TextView location, TextView lv,
      View middleLine, WebImageProxyView nobleIcon, ImageView onlineImage, TextView rankBlank,
      CircleWebImageProxyView tvCount, NumArtView tvCountNum, NobleIconNameView userName,
      ImageView wealthImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMiddleLine = baseMiddleLine;
    this.charmImage = charmImage;
    this.clLeft = clLeft;
    this.cpPetCl = cpPetCl;
    this.gameAvatar = gameAvatar;
    this.genderAndAge = genderAndAge;
    this.giftValueTv = giftValueTv;
    this.llItem = llItem;
    this.location = location;
    this.lv = lv;
    this.middleLine = middleLine;
    this.nobleIcon = nobleIcon;
    this.onlineImage = onlineImage;
    this.rankBlank = rankBlank;
    this.tvCount = tvCount;
    this.tvCountNum = tvCountNum;
    this.userName = userName;
    this.wealthImage = wealthImage;
  }

  @NonNull
  public static ItemGameRankBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the row is added to root; a non-null root also supplies layout
    // params during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameRankBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without a parent's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameRankBottomBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, which must come from item_game_rank_bottom for
    // the cast in the component overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameRankBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and creation of the binding are both delegated to ViewDataBinding for this layout
    // id; component may be null.
    return ViewDataBinding.<ItemGameRankBottomBinding>inflateInternal(inflater, R.layout.item_game_rank_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameRankBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Works like the overload above, but with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemGameRankBottomBinding>inflateInternal(inflater, R.layout.item_game_rank_bottom, null, false, component);
  }

  @Deprecated
  public static ItemGameRankBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the library to return a binding built for item_game_rank_bottom.
    return (ItemGameRankBottomBinding)bind(component, view, R.layout.item_game_rank_bottom);
  }
}
