/*
 * Holds typed references to the five views of the item_cp_daily_memo layout: an avatar, a content
 * container, and content, date and time texts. The inflate overloads inflate the layout
 * unattached, add it to the parent only on request, and then call bind. bind looks up each view by
 * id in a fixed order and stops at the first absent one, throwing with that view's resource name.
 * Only a fully found set produces a binding, and the root is cast to ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemCpDailyMemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarView;

  @NonNull
  public final LinearLayoutCompat layoutMemoContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private ItemCpDailyMemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarView,
      @NonNull LinearLayoutCompat layoutMemoContent, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.layoutMemoContent = layoutMemoContent;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpDailyMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpDailyMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, and addView
    // then attaches it. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_cp_daily_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpDailyMemoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatarView;
      // ViewBindings.findChildViewById searches inside the root's children, not the root itself.
      CircleWebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.layoutMemoContent;
      LinearLayoutCompat layoutMemoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemoContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The lookup order sets which id is reported: if both tvDate and tvTime are absent, the
      // message names tvDate, because the check stops here.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCpDailyMemoBinding((ConstraintLayout) rootView, avatarView,
          layoutMemoContent, tvContent, tvDate, tvTime);
    }
    // Converts the failed int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
