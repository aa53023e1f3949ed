/*
 * Gives typed access to the views of the ui_single_match_start_talking_anim layout, so callers
 * need not look them up by ID. Each inflate variant builds the view tree from that layout, adds it
 * to a parent only if asked, and passes the root to bind. bind finds each required child, then
 * hands them with the root to the private constructor. The root must be a RelativeLayout, because
 * bind casts it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.singlematch.widget.SingleMatchHeartAnimView;

import cn.velmeria.pengpeng.R;

public final class UiSingleMatchStartTalkingAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final TextView commonHeaderTextTitle;

  @NonNull
  public final SingleMatchHeartAnimView singleChatHeartAnimView;

  @NonNull
  public final RelativeLayout talkingAnimHeaderLayout;

  @NonNull
  public final TextView tvMatchingSuccessRemind;

  @NonNull
  public final TextView tvMatchingSuccessText;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every field.
   */
  private UiSingleMatchStartTalkingAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnExit, @NonNull TextView commonHeaderTextTitle,
      @NonNull SingleMatchHeartAnimView singleChatHeartAnimView,
      @NonNull RelativeLayout talkingAnimHeaderLayout, @NonNull TextView tvMatchingSuccessRemind,
      @NonNull TextView tvMatchingSuccessText) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.singleChatHeartAnimView = singleChatHeartAnimView;
    this.talkingAnimHeaderLayout = talkingAnimHeaderLayout;
    this.tvMatchingSuccessRemind = tvMatchingSuccessRemind;
    this.tvMatchingSuccessText = tvMatchingSuccessText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSingleMatchStartTalkingAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the XML have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSingleMatchStartTalkingAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build fitting layout
    // parameters. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.ui_single_match_start_talking_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSingleMatchStartTalkingAnimBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block before the return and lands on the throw, with id still holding
    // the lookup that failed. For example, if only talking_anim_header_layout is absent, the three
    // views already found are dropped and that ID is reported.
    missingId: {
      id = R.id.btn_exit;
      // The lookup searches the children of rootView, not rootView itself.
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.single_chat_heart_anim_view;
      SingleMatchHeartAnimView singleChatHeartAnimView = ViewBindings.findChildViewById(rootView, id);
      if (singleChatHeartAnimView == null) {
        break missingId;
      }

      id = R.id.talking_anim_header_layout;
      RelativeLayout talkingAnimHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (talkingAnimHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tv_matching_success_remind;
      TextView tvMatchingSuccessRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingSuccessRemind == null) {
        break missingId;
      }

      id = R.id.tv_matching_success_text;
      TextView tvMatchingSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingSuccessText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new UiSingleMatchStartTalkingAnimBinding((RelativeLayout) rootView, btnExit,
          commonHeaderTextTitle, singleChatHeartAnimView, talkingAnimHeaderLayout,
          tvMatchingSuccessRemind, tvMatchingSuccessText);
    }
    // getResourceName gives the full form, such as package:id/btn_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
