/*
 * Holds typed references into the view_lucky_draw_explain layout: an ImageView and two TextViews
 * under a LinearLayout root. The inflate overloads create the tree and always finish in bind. bind
 * checks each child in turn and stops at the first one that is missing. Either a fully populated
 * binding is returned or a NullPointerException names the absent id, so callers never see a
 * partial object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewLuckyDrawExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLuckyExplainBack;

  @NonNull
  public final TextView tvLuckyExplainContent;

  @NonNull
  public final TextView tvLuckyExplainTitle;

  private ViewLuckyDrawExplainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLuckyExplainBack, @NonNull TextView tvLuckyExplainContent,
      @NonNull TextView tvLuckyExplainTitle) {
    this.rootView = rootView;
    this.ivLuckyExplainBack = ivLuckyExplainBack;
    this.tvLuckyExplainContent = tvLuckyExplainContent;
    this.tvLuckyExplainTitle = tvLuckyExplainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyDrawExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuckyDrawExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives attach false even when attachToParent is true, because attachment is
    // done by addView so that bind gets the layout's own root.
    View root = inflater.inflate(R.layout.view_lucky_draw_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckyDrawExplainBinding bind(@NonNull View rootView) {
    int id;
    // All three lookups share this block; a break from any of them skips construction entirely.
    missingId: {
      id = R.id.iv_lucky_explain_back;
      ImageView ivLuckyExplainBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyExplainBack == null) {
        break missingId;
      }

      // Checked second, so a missing content view is reported only when the back image was found.
      id = R.id.tv_lucky_explain_content;
      TextView tvLuckyExplainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyExplainContent == null) {
        break missingId;
      }

      // Last lookup; failing here still reports tv_lucky_explain_title, since id was updated just
      // before.
      id = R.id.tv_lucky_explain_title;
      TextView tvLuckyExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyExplainTitle == null) {
        break missingId;
      }

      // Constructor argument order matches the fields, not the lookup order: back image, content,
      // then title.
      return new ViewLuckyDrawExplainBinding((LinearLayout) rootView, ivLuckyExplainBack,
          tvLuckyExplainContent, tvLuckyExplainTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
