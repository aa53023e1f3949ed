/*
 * Binds the views of the meet_card_expect_v2_layout resource to typed fields: a ConstraintLayout
 * root holding two TextViews and one ImageView. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each required child by ID and throws if any is absent, so a
 * returned binding has every field set. Callers read the public fields directly and use getRoot to
 * attach or show the card.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MeetCardExpectV2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView meetCardExpectContent;

  @NonNull
  public final TextView meetCardExpectDesc;

  @NonNull
  public final ImageView meetCardExpectStartIcon;

  private MeetCardExpectV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView meetCardExpectContent, @NonNull TextView meetCardExpectDesc,
      @NonNull ImageView meetCardExpectStartIcon) {
    this.rootView = rootView;
    this.meetCardExpectContent = meetCardExpectContent;
    this.meetCardExpectDesc = meetCardExpectDesc;
    this.meetCardExpectStartIcon = meetCardExpectStartIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetCardExpectV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardExpectV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters, while false postpones attaching, so the root is
    // added below only when asked; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.meet_card_expect_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetCardExpectV2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID of the view that was not found.
    missingId: {
      id = R.id.meet_card_expect_content;
      TextView meetCardExpectContent = ViewBindings.findChildViewById(rootView, id);
      if (meetCardExpectContent == null) {
        break missingId;
      }

      id = R.id.meet_card_expect_desc;
      TextView meetCardExpectDesc = ViewBindings.findChildViewById(rootView, id);
      if (meetCardExpectDesc == null) {
        break missingId;
      }

      id = R.id.meet_card_expect_start_icon;
      ImageView meetCardExpectStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetCardExpectStartIcon == null) {
        break missingId;
      }

      return new MeetCardExpectV2LayoutBinding((ConstraintLayout) rootView, meetCardExpectContent,
          meetCardExpectDesc, meetCardExpectStartIcon);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
