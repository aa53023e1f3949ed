/*
 * Binds a LinearLayout root holding two ImageViews and a TextView. The inflate overloads create
 * the root, optionally add it to a parent, and call bind. bind casts the root and then finds the
 * three children in order. layoutAccuseTips and getRoot hold the same LinearLayout object, so
 * changes made through one show through the other.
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

public final class ViewChatTipsVoiceModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up by id. bind assigns it from the root itself, so it can never be
   * the missing view.
   */
  @NonNull
  public final LinearLayout layoutAccuseTips;

  @NonNull
  public final ImageView tipsClose;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsText;

  private ViewChatTipsVoiceModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAccuseTips, @NonNull ImageView tipsClose,
      @NonNull ImageView tipsIcon, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.layoutAccuseTips = layoutAccuseTips;
    this.tipsClose = tipsClose;
    this.tipsIcon = tipsIcon;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatTipsVoiceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatTipsVoiceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_tips_voice_mode, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatTipsVoiceModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with a ClassCastException
      // before any child lookup.
      LinearLayout layoutAccuseTips = (LinearLayout) rootView;

      id = R.id.tips_close;
      ImageView tipsClose = ViewBindings.findChildViewById(rootView, id);
      if (tipsClose == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tips_text;
      // tips_text is checked last, so when several ids are absent the message names the earliest
      // of tips_close, tips_icon and tips_text.
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new ViewChatTipsVoiceModeBinding((LinearLayout) rootView, layoutAccuseTips, tipsClose,
          tipsIcon, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
