/*
 * Binds the dialog_room_member_list layout and exposes five of its children as final fields.
 * inflate builds the view tree and passes it to bind, which looks up those five children by ID in
 * order. The binding is constructed only when all five exist. The root is cast to ConstraintLayout
 * only after every lookup has succeeded.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

/** A view binding for the {@code dialog_room_member_list} layout. */
public final class DialogRoomMemberListBinding implements ViewBinding {

  /**
   * The root that bind received; only getRoot exposes it.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView btnClose;

  @NonNull public final ConstraintLayout coCard;

  /**
   * Typed as a plain View, so bind accepts any view class under this ID.
   */
  @NonNull public final View eventView;

  @NonNull public final FrameLayout tabContainer;

  /**
   * The lookup result is cast to SafeRtlViewPager, so the view with this ID in the layout must be
   * of that class.
   */
  @NonNull public final SafeRtlViewPager viewPager;

  private DialogRoomMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout coCard, @NonNull View eventView,
      @NonNull FrameLayout tabContainer, @NonNull SafeRtlViewPager viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.coCard = coCard;
    this.eventView = eventView;
    this.tabContainer = tabContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here. Attaching is done by addView below, and parent must be
    // non-null when it is requested.
    View root = inflater.inflate(R.layout.dialog_room_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMemberListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id tracks the ID being searched, so breaking out leaves the failing ID for the error message
    // below.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.co_card;
      ConstraintLayout coCard = ViewBindings.findChildViewById(rootView, id);
      if (coCard == null) {
        break missingId;
      }

      id = R.id.event_view;
      View eventView = ViewBindings.findChildViewById(rootView, id);
      if (eventView == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SafeRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast is the last step. A root that is not a ConstraintLayout is therefore
      // detected only after all five children were found, and it raises ClassCastException rather
      // than the missing-view error.
      return new DialogRoomMemberListBinding((ConstraintLayout) rootView, btnClose, coCard,
          eventView, tabContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btnClose is absent, the message names btnClose's resource and no later ID is
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
