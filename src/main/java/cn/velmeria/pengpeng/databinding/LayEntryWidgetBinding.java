/*
 * Gives typed access to eleven views of the lay_entry_widget layout: ten children found under a
 * RelativeLayout root, plus the root itself. inflate builds the tree and passes it to bind, which
 * checks each id in a fixed order and throws on the first one it cannot find. A binding therefore
 * exists only when all ten children are present. Callers that already hold an inflated tree can
 * skip inflate and call bind directly.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayEntryWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView entryFastGameDownloadProgress;

  @NonNull
  public final ImageView entryWidgetCircleAltImg2;

  @NonNull
  public final FrameLayout entryWidgetCircleLay;

  @NonNull
  public final CircleWebImageProxyView entryWidgetCircleLayImg2;

  @NonNull
  public final LinearLayout entryWidgetLay;

  @NonNull
  public final ImageView entryWidgetLayClose;

  @NonNull
  public final WebImageProxyView entryWidgetLayImg2;

  @NonNull
  public final TextView entryWidgetLayText;

  @NonNull
  public final ImageView iconEntryWidgetCircleBg;

  /**
   * This is the same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCurrentStatus;

  /**
   * Private, and bind is its only caller, so every field is non-null and lies in the same view
   * tree.
   */
  private LayEntryWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView entryFastGameDownloadProgress, @NonNull ImageView entryWidgetCircleAltImg2,
      @NonNull FrameLayout entryWidgetCircleLay,
      @NonNull CircleWebImageProxyView entryWidgetCircleLayImg2,
      @NonNull LinearLayout entryWidgetLay, @NonNull ImageView entryWidgetLayClose,
      @NonNull WebImageProxyView entryWidgetLayImg2, @NonNull TextView entryWidgetLayText,
      @NonNull ImageView iconEntryWidgetCircleBg, @NonNull RelativeLayout root,
      @NonNull TextView tvCurrentStatus) {
    this.rootView = rootView;
    this.entryFastGameDownloadProgress = entryFastGameDownloadProgress;
    this.entryWidgetCircleAltImg2 = entryWidgetCircleAltImg2;
    this.entryWidgetCircleLay = entryWidgetCircleLay;
    this.entryWidgetCircleLayImg2 = entryWidgetCircleLayImg2;
    this.entryWidgetLay = entryWidgetLay;
    this.entryWidgetLayClose = entryWidgetLayClose;
    this.entryWidgetLayImg2 = entryWidgetLayImg2;
    this.entryWidgetLayText = entryWidgetLayText;
    this.iconEntryWidgetCircleBg = iconEntryWidgetCircleBg;
    this.root = root;
    this.tvCurrentStatus = tvCurrentStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that the public root field holds.
    return rootView;
  }

  @NonNull
  public static LayEntryWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEntryWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root can be bound before it is optionally added. addView throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.lay_entry_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEntryWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which id is reported. For example, if
    // entry_widget_lay and tv_current_status were both absent, the break at entry_widget_lay would
    // end the search, and only that name would reach the message.
    missingId: {
      id = R.id.entry_fast_game_download_progress;
      TextView entryFastGameDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (entryFastGameDownloadProgress == null) {
        break missingId;
      }

      id = R.id.entry_widget_circle_alt_img2;
      ImageView entryWidgetCircleAltImg2 = ViewBindings.findChildViewById(rootView, id);
      if (entryWidgetCircleAltImg2 == null) {
        break missingId;
      }

      id = R.id.entry_widget_circle_lay;
      FrameLayout entryWidgetCircleLay = ViewBindings.findChildViewById(rootView, id);
      if (entryWidgetCircleLay == null) {
        break missingId;
      }

      id = R.id.entry_widget_circle_lay_img2;
      CircleWebImageProxyView entryWidgetCircleLayImg2 = ViewBindings.findChildViewById(rootView, id);
      if (entryWidgetCircleLayImg2 == null) {
        break missingId;
      }

      id = R.id.entry_widget_lay;
      LinearLayout entryWidgetLay = ViewBindings.findChildViewById(rootView, id);
      if (entryWidgetLay == null) {
        break missingId;
      }

      id = R.id.entry_widget_lay_close;
      ImageView entryWidgetLayClose = ViewBindings.findChildViewById(rootView, id);
      if (entryWidgetLayClose == null) {
        break missingId;
      }

      id = R.id.entry_widget_lay_img2;
      WebImageProxyView entryWidgetLayImg2 = ViewBindings.findChildViewById(rootView, id);
      if (entryWidgetLayImg2 == null) {
        break missingId;
      }

      id = R.id.entry_widget_lay_text;
      TextView entryWidgetLayText = ViewBindings.findChildViewById(rootView, id);
      if (entryWidgetLayText == null) {
        break missingId;
      }

      id = R.id.icon_entry_widget_circle_bg;
      ImageView iconEntryWidgetCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (iconEntryWidgetCircleBg == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the previous value, but nothing can break out
      // between this cast and the next assignment. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_current_status;
      TextView tvCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      // rootView and root are passed as the same object: once for getRoot and once for the public
      // field.
      return new LayEntryWidgetBinding((RelativeLayout) rootView, entryFastGameDownloadProgress,
          entryWidgetCircleAltImg2, entryWidgetCircleLay, entryWidgetCircleLayImg2, entryWidgetLay,
          entryWidgetLayClose, entryWidgetLayImg2, entryWidgetLayText, iconEntryWidgetCircleBg,
          root, tvCurrentStatus);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
