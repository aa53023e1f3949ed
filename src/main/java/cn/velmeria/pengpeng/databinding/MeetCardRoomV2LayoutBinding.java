/*
 * Gives typed access to the views of the meet_card_room_v2_layout resource. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up seven child views by id in a fixed
 * order, stops at the first one that is absent, and otherwise builds the binding around the root.
 * getRoot then returns that root as a ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Built only by bind through the private constructor, so each public field refers to a view that
 * was present at bind time.
 */
public final class MeetCardRoomV2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView meetCardRoomDesc;

  @NonNull
  public final AppCompatTextView meetCardRoomLabel;

  @NonNull
  public final TextView meetCardRoomMemberCount;

  @NonNull
  public final ImageView meetCardRoomMemberCountIcon;

  @NonNull
  public final TextView meetCardRoomName;

  @NonNull
  public final LinearLayout meetCardRoomTitleRoot;

  @NonNull
  public final ImageView meetCardRoomTypeIcon;

  /**
   * Does no checks of its own, because bind has already ensured all seven views exist.
   */
  private MeetCardRoomV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView meetCardRoomDesc, @NonNull AppCompatTextView meetCardRoomLabel,
      @NonNull TextView meetCardRoomMemberCount, @NonNull ImageView meetCardRoomMemberCountIcon,
      @NonNull TextView meetCardRoomName, @NonNull LinearLayout meetCardRoomTitleRoot,
      @NonNull ImageView meetCardRoomTypeIcon) {
    this.rootView = rootView;
    this.meetCardRoomDesc = meetCardRoomDesc;
    this.meetCardRoomLabel = meetCardRoomLabel;
    this.meetCardRoomMemberCount = meetCardRoomMemberCount;
    this.meetCardRoomMemberCountIcon = meetCardRoomMemberCountIcon;
    this.meetCardRoomName = meetCardRoomName;
    this.meetCardRoomTitleRoot = meetCardRoomTitleRoot;
    this.meetCardRoomTypeIcon = meetCardRoomTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetCardRoomV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardRoomV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here while parent is still passed, so the root's layout params come from
    // parent and the adding happens below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.meet_card_room_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetCardRoomV2LayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id in "id".
    int id;
    // A break leaves id set to the first absent view; if only meet_card_room_name is absent, the
    // first four lookups succeed, id ends as R.id.meet_card_room_name, and the last two are
    // skipped.
    missingId: {
      id = R.id.meet_card_room_desc;
      TextView meetCardRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (meetCardRoomDesc == null) {
        break missingId;
      }

      id = R.id.meet_card_room_label;
      AppCompatTextView meetCardRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetCardRoomLabel == null) {
        break missingId;
      }

      id = R.id.meet_card_room_member_count;
      TextView meetCardRoomMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (meetCardRoomMemberCount == null) {
        break missingId;
      }

      id = R.id.meet_card_room_member_count_icon;
      ImageView meetCardRoomMemberCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetCardRoomMemberCountIcon == null) {
        break missingId;
      }

      id = R.id.meet_card_room_name;
      TextView meetCardRoomName = ViewBindings.findChildViewById(rootView, id);
      if (meetCardRoomName == null) {
        break missingId;
      }

      id = R.id.meet_card_room_title_root;
      LinearLayout meetCardRoomTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (meetCardRoomTitleRoot == null) {
        break missingId;
      }

      id = R.id.meet_card_room_type_icon;
      ImageView meetCardRoomTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetCardRoomTypeIcon == null) {
        break missingId;
      }

      // Runs only once all seven views are found; a rootView that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new MeetCardRoomV2LayoutBinding((ConstraintLayout) rootView, meetCardRoomDesc,
          meetCardRoomLabel, meetCardRoomMemberCount, meetCardRoomMemberCountIcon, meetCardRoomName,
          meetCardRoomTitleRoot, meetCardRoomTypeIcon);
    }
    // The resource name of the absent id goes into the message, so the failure names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
