/*
 * Holds typed references to the nineteen views of the item_game_rank layout and offers static bind
 * and inflate entry points for it. The fields are set once by the protected constructor, which a
 * concrete subclass calls after mapping the layout. Each entry point passes
 * R.layout.item_game_rank to ViewDataBinding.bind or ViewDataBinding.inflateInternal and casts the
 * result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, so binding and inflation each
 * happen in a single place.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;

import game.widgets.NumArtView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public abstract class ItemGameRankBinding extends ViewDataBinding {
  /**
   * A plain View, alongside middleLine; since only their View type is declared here, callers can
   * only change generic properties such as visibility or layout on them.
   */
  @NonNull
  public final View baseMiddleLine;

  @NonNull
  public final ImageView charmImage;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout cpPetCl;

  /**
   * An OrnamentAvatarView, and gameAvatarRl is the RelativeLayout declared right after it; the two
   * are separate fields and must be updated separately.
   */
  @NonNull
  public final OrnamentAvatarView gameAvatar;

  @NonNull
  public final RelativeLayout gameAvatarRl;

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

  /**
   * Despite the tv prefix, this is a CircleWebImageProxyView and not a TextView, so text calls do
   * not apply to it.
   */
  @NonNull
  public final CircleWebImageProxyView tvCount;

  /**
   * A NumArtView; it is separate from tvCount, which is an image view.
   */
  @NonNull
  public final NumArtView tvCountNum;

  /**
   * A NobleIconNameView rather than a TextView, so the user name is set through that widget's own
   * API.
   */
  @NonNull
  public final NobleIconNameView userName;

  @NonNull
  public final ImageView wealthImage;

  /**
   * The view parameters must follow the order of the field declarations; several neighbours share
   * a type (TextView, ConstraintLayout, ImageView), so a misordered call still compiles but puts
   * the wrong views in the fields.
   */
  protected ItemGameRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View baseMiddleLine, ImageView charmImage, ConstraintLayout clLeft,
      ConstraintLayout cpPetCl, OrnamentAvatarView gameAvatar, RelativeLayout gameAvatarRl,
      TextView genderAndAge, TextView giftValueTv, ConstraintLayout llItem, TextView location,
      TextView lv, View middleLine, WebImageProxyView nobleIcon, ImageView onlineImage,
      TextView rankBlank, CircleWebImageProxyView tvCount, NumArtView tvCountNum,
      NobleIconNameView userName, ImageView wealthImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMiddleLine = baseMiddleLine;
    this.charmImage = charmImage;
    this.clLeft = clLeft;
    this.cpPetCl = cpPetCl;
    this.gameAvatar = gameAvatar;
    this.gameAvatarRl = gameAvatarRl;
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

  /**
   * For a tree already inflated from item_game_rank; binds it with the default component.
   */
  public static ItemGameRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed, so the view must come from item_game_rank for the result to be this
   * type.
   */
  @Deprecated
  public static ItemGameRankBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (ItemGameRankBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_game_rank);
  }

  @Deprecated
  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Single inflation path; all inflate overloads without a component end here.
    return (ItemGameRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_rank, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add getRoot() to a container.
   */
  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent and false, so the inflated tree gets no parent layout parameters.
    return (ItemGameRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_rank, null, false, _bindingComponent);
  }
}
