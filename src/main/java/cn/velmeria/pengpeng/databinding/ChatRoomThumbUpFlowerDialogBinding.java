/*
 * Holds typed references to the views of R.layout.chat_room_thumb_up_flower_dialog, so callers
 * reach each view without repeated lookups. Either inflate overload builds the layout and hands
 * its root to bind. bind finds each of the nineteen child views by id and passes them, with the
 * root, to the private constructor. An instance therefore exists only with every field set and
 * non-null. A layout lacking any of the ids makes bind throw instead of returning a partial
 * binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;

import image.view.WebImageProxyView;

public final class ChatRoomThumbUpFlowerDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot, whose return type narrows
   * ViewBinding's View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView expendCoin;

  /**
   * The one editable field in this binding: declared as EditText rather than TextView, so bind
   * needs the view with this id to be an EditText or a subclass.
   */
  @NonNull
  public final EditText flowerCount;

  @NonNull
  public final ImageView ivCoin;

  /**
   * bind assigns the found view to a local of this library type, so a view of another class under
   * this id fails there with ClassCastException.
   */
  @NonNull
  public final RRelativeLayout rlIconGiftLike;

  @NonNull
  public final TextView surplusCoin;

  @NonNull
  public final ImageView thumbClickClose;

  @NonNull
  public final ImageView thumbOneClickAdd;

  @NonNull
  public final TextView thumbOneClickCount;

  @NonNull
  public final WebImageProxyView thumbOneClickFlower;

  @NonNull
  public final ImageView thumbOneClickReduce;

  /**
   * The binding only holds this reference; a RecyclerView shows nothing until a caller gives it a
   * layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView thumbRecyclerView;

  @NonNull
  public final TextView titleGiftLike;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvLikeGiftInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor stores the references and checks nothing itself.
   */
  private ChatRoomThumbUpFlowerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonOk, @NonNull LinearLayout coinLayout,
      @NonNull TextView expendCoin, @NonNull EditText flowerCount, @NonNull ImageView ivCoin,
      @NonNull RRelativeLayout rlIconGiftLike, @NonNull TextView surplusCoin,
      @NonNull ImageView thumbClickClose, @NonNull ImageView thumbOneClickAdd,
      @NonNull TextView thumbOneClickCount, @NonNull WebImageProxyView thumbOneClickFlower,
      @NonNull ImageView thumbOneClickReduce, @NonNull RecyclerView thumbRecyclerView,
      @NonNull TextView titleGiftLike, @NonNull TextView tvCoin, @NonNull TextView tvGiftName,
      @NonNull TextView tvLikeGiftInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.coinLayout = coinLayout;
    this.expendCoin = expendCoin;
    this.flowerCount = flowerCount;
    this.ivCoin = ivCoin;
    this.rlIconGiftLike = rlIconGiftLike;
    this.surplusCoin = surplusCoin;
    this.thumbClickClose = thumbClickClose;
    this.thumbOneClickAdd = thumbOneClickAdd;
    this.thumbOneClickCount = thumbOneClickCount;
    this.thumbOneClickFlower = thumbOneClickFlower;
    this.thumbOneClickReduce = thumbOneClickReduce;
    this.thumbRecyclerView = thumbRecyclerView;
    this.titleGiftLike = titleGiftLike;
    this.tvCoin = tvCoin;
    this.tvGiftName = tvGiftName;
    this.tvLikeGiftInfo = tvLikeGiftInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ChatRoomThumbUpFlowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomThumbUpFlowerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is never done here, because of the false argument.
    View root = inflater.inflate(R.layout.chat_room_thumb_up_flower_dialog, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required ids in a fixed order inside the labeled block. The first lookup that
   * returns null breaks out while id still holds that id. For example, if R.id.iv_coin is absent,
   * the five lookups before it succeed, the break leaves id equal to R.id.iv_coin, and the
   * exception names that resource. The new binding is returned only when all nineteen lookups
   * succeed.
   */
  @NonNull
  public static ChatRoomThumbUpFlowerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, not after, so it names the view that just failed when a
      // break fires. Swapping the two statements would report the previous view's id.
      id = R.id.button_cancel;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and it returns null when the root is not a ViewGroup.
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.expend_coin;
      TextView expendCoin = ViewBindings.findChildViewById(rootView, id);
      if (expendCoin == null) {
        break missingId;
      }

      id = R.id.flower_count;
      EditText flowerCount = ViewBindings.findChildViewById(rootView, id);
      if (flowerCount == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.rl_icon_gift_like;
      RRelativeLayout rlIconGiftLike = ViewBindings.findChildViewById(rootView, id);
      if (rlIconGiftLike == null) {
        break missingId;
      }

      id = R.id.surplus_coin;
      TextView surplusCoin = ViewBindings.findChildViewById(rootView, id);
      if (surplusCoin == null) {
        break missingId;
      }

      id = R.id.thumb_click_close;
      ImageView thumbClickClose = ViewBindings.findChildViewById(rootView, id);
      if (thumbClickClose == null) {
        break missingId;
      }

      id = R.id.thumb_one_click_add;
      ImageView thumbOneClickAdd = ViewBindings.findChildViewById(rootView, id);
      if (thumbOneClickAdd == null) {
        break missingId;
      }

      id = R.id.thumb_one_click_count;
      TextView thumbOneClickCount = ViewBindings.findChildViewById(rootView, id);
      if (thumbOneClickCount == null) {
        break missingId;
      }

      id = R.id.thumb_one_click_flower;
      WebImageProxyView thumbOneClickFlower = ViewBindings.findChildViewById(rootView, id);
      if (thumbOneClickFlower == null) {
        break missingId;
      }

      id = R.id.thumb_one_click_reduce;
      ImageView thumbOneClickReduce = ViewBindings.findChildViewById(rootView, id);
      if (thumbOneClickReduce == null) {
        break missingId;
      }

      id = R.id.thumb_recycler_view;
      RecyclerView thumbRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thumbRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_gift_like;
      TextView titleGiftLike = ViewBindings.findChildViewById(rootView, id);
      if (titleGiftLike == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_like_gift_info;
      TextView tvLikeGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeGiftInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a root of another class fails here
      // with ClassCastException after all the lookups have passed.
      return new ChatRoomThumbUpFlowerDialogBinding((RelativeLayout) rootView, buttonCancel,
          buttonOk, coinLayout, expendCoin, flowerCount, ivCoin, rlIconGiftLike, surplusCoin,
          thumbClickClose, thumbOneClickAdd, thumbOneClickCount, thumbOneClickFlower,
          thumbOneClickReduce, thumbRecyclerView, titleGiftLike, tvCoin, tvGiftName, tvLikeGiftInfo,
          tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view is reported as a NullPointerException, so callers see one exception type
    // whichever id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
