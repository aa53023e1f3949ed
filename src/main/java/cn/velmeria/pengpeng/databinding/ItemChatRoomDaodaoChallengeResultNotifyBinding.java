/*
 * Holds typed references to the views of the item_chat_room_daodao_challenge_result_notify layout,
 * so callers can reach them without doing their own ID lookups. Both inflate overloads build the
 * layout and pass its root to bind. bind finds each required child by ID in a fixed order and
 * hands them all to the private constructor, or throws on the first one that is absent. Every
 * field is final and set once, and getRoot returns the same RelativeLayout the lookups ran
 * against.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemChatRoomDaodaoChallengeResultNotifyBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to RelativeLayout; it is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * gift1 to gift5 and giftNum1 to giftNum5 are ten separate fields, not arrays, so changing how
   * many the layout holds means editing the fields, the constructor parameters and bind together.
   */
  @NonNull
  public final WebImageProxyView gift1;

  @NonNull
  public final WebImageProxyView gift2;

  @NonNull
  public final WebImageProxyView gift3;

  @NonNull
  public final WebImageProxyView gift4;

  @NonNull
  public final WebImageProxyView gift5;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final TextView giftNum1;

  @NonNull
  public final TextView giftNum2;

  @NonNull
  public final TextView giftNum3;

  @NonNull
  public final TextView giftNum4;

  @NonNull
  public final TextView giftNum5;

  @NonNull
  public final CircleWebImageProxyView loserAvatar;

  @NonNull
  public final LinearLayout result;

  @NonNull
  public final CircleWebImageProxyView winnerAvatar;

  @NonNull
  public final TextView winnerName;

  /**
   * Only stores the references and does no checking of its own, which is why it is private and
   * runs only after bind has found every view.
   */
  private ItemChatRoomDaodaoChallengeResultNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView gift1, @NonNull WebImageProxyView gift2,
      @NonNull WebImageProxyView gift3, @NonNull WebImageProxyView gift4,
      @NonNull WebImageProxyView gift5, @NonNull LinearLayout giftContainer,
      @NonNull TextView giftNum1, @NonNull TextView giftNum2, @NonNull TextView giftNum3,
      @NonNull TextView giftNum4, @NonNull TextView giftNum5,
      @NonNull CircleWebImageProxyView loserAvatar, @NonNull LinearLayout result,
      @NonNull CircleWebImageProxyView winnerAvatar, @NonNull TextView winnerName) {
    this.rootView = rootView;
    this.gift1 = gift1;
    this.gift2 = gift2;
    this.gift3 = gift3;
    this.gift4 = gift4;
    this.gift5 = gift5;
    this.giftContainer = giftContainer;
    this.giftNum1 = giftNum1;
    this.giftNum2 = giftNum2;
    this.giftNum3 = giftNum3;
    this.giftNum4 = giftNum4;
    this.giftNum5 = giftNum5;
    this.loserAvatar = loserAvatar;
    this.result = result;
    this.winnerAvatar = winnerAvatar;
    this.winnerName = winnerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDaodaoChallengeResultNotifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params;
    // use the three-argument form when the item will sit in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDaodaoChallengeResultNotifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned View is this layout's root rather
    // than parent, while a non-null parent still supplies layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_chat_room_daodao_challenge_result_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDaodaoChallengeResultNotifyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the
    // first missing view in the order below; for example, if gift1 to gift5 are found but
    // gift_container is not, the exception names gift_container and the later views are never
    // searched.
    missingId: {
      id = R.id.gift1;
      WebImageProxyView gift1 = ViewBindings.findChildViewById(rootView, id);
      if (gift1 == null) {
        break missingId;
      }

      id = R.id.gift2;
      WebImageProxyView gift2 = ViewBindings.findChildViewById(rootView, id);
      if (gift2 == null) {
        break missingId;
      }

      id = R.id.gift3;
      WebImageProxyView gift3 = ViewBindings.findChildViewById(rootView, id);
      if (gift3 == null) {
        break missingId;
      }

      id = R.id.gift4;
      WebImageProxyView gift4 = ViewBindings.findChildViewById(rootView, id);
      if (gift4 == null) {
        break missingId;
      }

      id = R.id.gift5;
      WebImageProxyView gift5 = ViewBindings.findChildViewById(rootView, id);
      if (gift5 == null) {
        break missingId;
      }

      id = R.id.gift_container;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.gift_num1;
      TextView giftNum1 = ViewBindings.findChildViewById(rootView, id);
      if (giftNum1 == null) {
        break missingId;
      }

      id = R.id.gift_num2;
      TextView giftNum2 = ViewBindings.findChildViewById(rootView, id);
      if (giftNum2 == null) {
        break missingId;
      }

      id = R.id.gift_num3;
      TextView giftNum3 = ViewBindings.findChildViewById(rootView, id);
      if (giftNum3 == null) {
        break missingId;
      }

      id = R.id.gift_num4;
      TextView giftNum4 = ViewBindings.findChildViewById(rootView, id);
      if (giftNum4 == null) {
        break missingId;
      }

      id = R.id.gift_num5;
      TextView giftNum5 = ViewBindings.findChildViewById(rootView, id);
      if (giftNum5 == null) {
        break missingId;
      }

      id = R.id.loser_avatar;
      CircleWebImageProxyView loserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loserAvatar == null) {
        break missingId;
      }

      id = R.id.result;
      LinearLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.winner_avatar;
      CircleWebImageProxyView winnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (winnerAvatar == null) {
        break missingId;
      }

      id = R.id.winner_name;
      TextView winnerName = ViewBindings.findChildViewById(rootView, id);
      if (winnerName == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups succeed, so a missing child is reported
      // before a root that is not a RelativeLayout raises ClassCastException.
      return new ItemChatRoomDaodaoChallengeResultNotifyBinding((RelativeLayout) rootView, gift1,
          gift2, gift3, gift4, gift5, giftContainer, giftNum1, giftNum2, giftNum3, giftNum4,
          giftNum5, loserAvatar, result, winnerAvatar, winnerName);
    }
    // Turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to handle a layout missing a view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
