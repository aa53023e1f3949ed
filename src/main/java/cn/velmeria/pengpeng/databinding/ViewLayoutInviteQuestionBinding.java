/*
 * Gives typed access to the view_layout_invite_question layout, whose root is a RelativeLayout
 * holding one required ImageView. The inflate overloads produce the view tree and delegate to
 * bind, which verifies that the image view exists before any binding object is created. A missing
 * child ends in a NullPointerException naming the absent resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewLayoutInviteQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView inviteExplainImg;

  private ViewLayoutInviteQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView inviteExplainImg) {
    this.rootView = rootView;
    this.inviteExplainImg = inviteExplainImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutInviteQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutInviteQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only; attachment happens below so that bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.view_layout_invite_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutInviteQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invite_explain_img;
      // The search covers the root's descendants, so an image view with this id must sit inside
      // the RelativeLayout.
      ImageView inviteExplainImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteExplainImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ViewLayoutInviteQuestionBinding((RelativeLayout) rootView, inviteExplainImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
