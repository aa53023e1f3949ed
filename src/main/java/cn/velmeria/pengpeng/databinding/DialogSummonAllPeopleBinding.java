/*
 * Gathers the views of the dialog_summon_all_people layout into one object of final fields, either
 * by inflating the layout or by binding an existing root. Both inflate methods end in bind. bind
 * looks up nine children by ID in a fixed order and builds the object only when every one is
 * found. Otherwise it throws, naming the first ID that was missing. The root must be a
 * RelativeLayout, and it is exposed twice: through getRoot and through rootLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogSummonAllPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRoomSummonDialogClose;

  @NonNull
  public final RelativeLayout headerView;

  /**
   * Refers to the same view as rootView. It is taken from the root rather than searched for, so it
   * can never be the missing view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView summonAminView;

  @NonNull
  public final TextView summonGoBackOnUser;

  @NonNull
  public final LinearLayout summonGoBackOnUserLayout;

  @NonNull
  public final TextView summonGold;

  @NonNull
  public final TextView summonPeople;

  @NonNull
  public final ImageView summonSpeedCoin;

  @NonNull
  public final TextView summonSurplus;

  private DialogSummonAllPeopleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatRoomSummonDialogClose, @NonNull RelativeLayout headerView,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView summonAminView,
      @NonNull TextView summonGoBackOnUser, @NonNull LinearLayout summonGoBackOnUserLayout,
      @NonNull TextView summonGold, @NonNull TextView summonPeople,
      @NonNull ImageView summonSpeedCoin, @NonNull TextView summonSurplus) {
    this.rootView = rootView;
    this.chatRoomSummonDialogClose = chatRoomSummonDialogClose;
    this.headerView = headerView;
    this.rootLayout = rootLayout;
    this.summonAminView = summonAminView;
    this.summonGoBackOnUser = summonGoBackOnUser;
    this.summonGoBackOnUserLayout = summonGoBackOnUserLayout;
    this.summonGold = summonGold;
    this.summonPeople = summonPeople;
    this.summonSpeedCoin = summonSpeedCoin;
    this.summonSurplus = summonSurplus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummonAllPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummonAllPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. addView attaches the root
    // when requested, and that call fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_summon_all_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummonAllPeopleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's ID. Lookups run top to bottom, so the
    // first absent view is the one reported.
    missingId: {
      id = R.id.chat_room_summon_dialog_close;
      ImageView chatRoomSummonDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSummonDialogClose == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // No lookup is done here: the root itself fills this role, so it cannot be reported missing.
      // The cast fails if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.summon_amin_view;
      ImageView summonAminView = ViewBindings.findChildViewById(rootView, id);
      if (summonAminView == null) {
        break missingId;
      }

      id = R.id.summon_go_back_on_user;
      TextView summonGoBackOnUser = ViewBindings.findChildViewById(rootView, id);
      if (summonGoBackOnUser == null) {
        break missingId;
      }

      id = R.id.summon_go_back_on_user_layout;
      LinearLayout summonGoBackOnUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (summonGoBackOnUserLayout == null) {
        break missingId;
      }

      id = R.id.summon_gold;
      TextView summonGold = ViewBindings.findChildViewById(rootView, id);
      if (summonGold == null) {
        break missingId;
      }

      id = R.id.summon_people;
      TextView summonPeople = ViewBindings.findChildViewById(rootView, id);
      if (summonPeople == null) {
        break missingId;
      }

      id = R.id.summon_speed_coin;
      ImageView summonSpeedCoin = ViewBindings.findChildViewById(rootView, id);
      if (summonSpeedCoin == null) {
        break missingId;
      }

      id = R.id.summon_surplus;
      TextView summonSurplus = ViewBindings.findChildViewById(rootView, id);
      if (summonSurplus == null) {
        break missingId;
      }

      return new DialogSummonAllPeopleBinding((RelativeLayout) rootView,
          chatRoomSummonDialogClose, headerView, rootLayout, summonAminView, summonGoBackOnUser,
          summonGoBackOnUserLayout, summonGold, summonPeople, summonSpeedCoin, summonSurplus);
    }
    // getResourceName turns the numeric ID into its resource name for the message, which is thrown
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
