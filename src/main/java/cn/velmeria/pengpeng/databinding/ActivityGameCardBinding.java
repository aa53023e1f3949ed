/*
 * Binds the views of the activity_game_card layout to typed fields so callers can use them without
 * their own id lookups. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up each required child by id in a fixed order and gives all of them to
 * the private constructor. If any lookup comes back empty, bind throws instead of returning a
 * partly filled binding, so each public field of a returned instance holds a view found in the
 * tree or the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CommonHeaderView;
import common.widget.OrnamentAvatarView;

public final class ActivityGameCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blankView;

  @NonNull
  public final ConstraintLayout gameCard;

  @NonNull
  public final RecyclerView gameRecyclerView;

  @NonNull
  public final TextView idTip;

  @NonNull
  public final LinearLayout meInfoLayout;

  @NonNull
  public final OrnamentAvatarView myAvatarOrnament;

  @NonNull
  public final TextView myId;

  @NonNull
  public final TextView myName;

  @NonNull
  public final ImageView mySuperAccountIcon;

  @NonNull
  public final ImageView ptrWithListViewEmptyIcon;

  @NonNull
  public final TextView ptrWithListViewEmptyText;

  @NonNull
  public final LinearLayout ptrWithListViewEmptyView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvAge;

  /**
   * Private so that bind is the only way in; callers cannot build a binding from views that
   * skipped the null checks.
   */
  private ActivityGameCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blankView, @NonNull ConstraintLayout gameCard,
      @NonNull RecyclerView gameRecyclerView, @NonNull TextView idTip,
      @NonNull LinearLayout meInfoLayout, @NonNull OrnamentAvatarView myAvatarOrnament,
      @NonNull TextView myId, @NonNull TextView myName, @NonNull ImageView mySuperAccountIcon,
      @NonNull ImageView ptrWithListViewEmptyIcon, @NonNull TextView ptrWithListViewEmptyText,
      @NonNull LinearLayout ptrWithListViewEmptyView, @NonNull RelativeLayout rlHeader,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvAge) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.gameCard = gameCard;
    this.gameRecyclerView = gameRecyclerView;
    this.idTip = idTip;
    this.meInfoLayout = meInfoLayout;
    this.myAvatarOrnament = myAvatarOrnament;
    this.myId = myId;
    this.myName = myName;
    this.mySuperAccountIcon = mySuperAccountIcon;
    this.ptrWithListViewEmptyIcon = ptrWithListViewEmptyIcon;
    this.ptrWithListViewEmptyText = ptrWithListViewEmptyText;
    this.ptrWithListViewEmptyView = ptrWithListViewEmptyView;
    this.rlHeader = rlHeader;
    this.rlTitle = rlTitle;
    this.tvAge = tvAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used to build matching layout params; attachToRoot stays
    // false and attaching is done by hand below, so the view is added at most once and the
    // returned root is the inflated layout rather than the parent. A true attachToParent needs a
    // non-null parent, since the next line calls it directly.
    View root = inflater.inflate(R.layout.activity_game_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and externally supplied roots both go through bind, so the same missing-view check
    // applies to both paths.
    return bind(root);
  }

  @NonNull
  public static ActivityGameCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first missing view, so only the first absent id in this order is
    // reported; with both my_id and tvAge absent, for example, the error names my_id.
    missingId: {
      id = R.id.blank_view;
      // findChildViewById searches the root's descendants for the id; its generic result is cast
      // at this assignment, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      LinearLayout blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; a root of another type fails here with
      // ClassCastException, after blank_view has already been found.
      ConstraintLayout gameCard = (ConstraintLayout) rootView;

      id = R.id.game_recyclerView;
      RecyclerView gameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameRecyclerView == null) {
        break missingId;
      }

      id = R.id.idTip;
      TextView idTip = ViewBindings.findChildViewById(rootView, id);
      if (idTip == null) {
        break missingId;
      }

      id = R.id.me_info_layout;
      LinearLayout meInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (meInfoLayout == null) {
        break missingId;
      }

      id = R.id.my_avatar_ornament;
      OrnamentAvatarView myAvatarOrnament = ViewBindings.findChildViewById(rootView, id);
      if (myAvatarOrnament == null) {
        break missingId;
      }

      id = R.id.my_id;
      TextView myId = ViewBindings.findChildViewById(rootView, id);
      if (myId == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.my_super_account_icon;
      ImageView mySuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (mySuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_empty_icon;
      ImageView ptrWithListViewEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_empty_text;
      TextView ptrWithListViewEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewEmptyText == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_empty_view;
      LinearLayout ptrWithListViewEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewEmptyView == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the same root object is passed twice,
      // as rootView and as gameCard.
      return new ActivityGameCardBinding((ConstraintLayout) rootView, blankView, gameCard,
          gameRecyclerView, idTip, meInfoLayout, myAvatarOrnament, myId, myName, mySuperAccountIcon,
          ptrWithListViewEmptyIcon, ptrWithListViewEmptyText, ptrWithListViewEmptyView, rlHeader,
          rlTitle, tvAge);
    }
    // getResourceName turns the numeric id left by the last assignment into its full
    // package:type/entry name; this String is a separate name from the block label it shares a
    // spelling with.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view yields the same exception type, so only the message tells which id was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
