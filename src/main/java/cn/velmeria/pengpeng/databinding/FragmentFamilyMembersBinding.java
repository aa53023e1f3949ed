/*
 * Binds the fragment_family_members layout to typed fields: the two inflate methods inflate that
 * layout and pass its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * looks up each required view by id in a fixed order and throws on the first one that is absent.
 * Otherwise it builds an instance holding all of them, with the invite include wrapped in its own
 * nested binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

import family.widgets.FamilyMembersListSortLayout;

import image.view.CircleWebImageProxyView;

public final class FragmentFamilyMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarIv;

  @NonNull
  public final CardView bottomCardView;

  @NonNull
  public final RecyclerView combatPointsRankRv;

  /**
   * Holds the nested binding built over the included invite view rather than the view itself.
   */
  @NonNull
  public final IncludeFamilyMembersInviteBinding inviteBtn;

  @NonNull
  public final FamilyMembersListSortLayout sortLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvWeekCombatTitle;

  @NonNull
  public final TextView weekCombatPointsTv;

  private FragmentFamilyMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarIv, @NonNull CardView bottomCardView,
      @NonNull RecyclerView combatPointsRankRv, @NonNull IncludeFamilyMembersInviteBinding inviteBtn,
      @NonNull FamilyMembersListSortLayout sortLayout, @NonNull StatusView statusView,
      @NonNull View topLine, @NonNull TextView tvWeekCombatTitle,
      @NonNull TextView weekCombatPointsTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bottomCardView = bottomCardView;
    this.combatPointsRankRv = combatPointsRankRv;
    this.inviteBtn = inviteBtn;
    this.sortLayout = sortLayout;
    this.statusView = statusView;
    this.topLine = topLine;
    this.tvWeekCombatTitle = tvWeekCombatTitle;
    this.weekCombatPointsTv = weekCombatPointsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by hand below, so bind gets the layout's own root
    // instead of the parent that inflate returns when it attaches; the parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_family_members, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyMembersBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so breaking out of this block leaves id naming the first
    // missing view. If avatarIv and bottomCardView are found but combatPointsRankRv is not, the
    // block exits with id equal to R.id.combatPointsRankRv, later views are never searched, and
    // the exception names that one.
    missingId: {
      id = R.id.avatarIv;
      CircleWebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottomCardView;
      CardView bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }

      id = R.id.combatPointsRankRv;
      RecyclerView combatPointsRankRv = ViewBindings.findChildViewById(rootView, id);
      if (combatPointsRankRv == null) {
        break missingId;
      }

      id = R.id.inviteBtn;
      View inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }
      // The include is found as a plain View and passed as root to the nested binding's bind; the
      // constructor stores that result, not the view.
      IncludeFamilyMembersInviteBinding binding_inviteBtn = IncludeFamilyMembersInviteBinding.bind(inviteBtn);

      id = R.id.sortLayout;
      FamilyMembersListSortLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvWeekCombatTitle;
      TextView tvWeekCombatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekCombatTitle == null) {
        break missingId;
      }

      id = R.id.weekCombatPointsTv;
      TextView weekCombatPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (weekCombatPointsTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new FragmentFamilyMembersBinding((ConstraintLayout) rootView, avatarIv, bottomCardView,
          combatPointsRankRv, binding_inviteBtn, sortLayout, statusView, topLine, tvWeekCombatTitle,
          weekCombatPointsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
