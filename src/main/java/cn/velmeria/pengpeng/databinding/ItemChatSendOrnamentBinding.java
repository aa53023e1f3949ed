/*
 * Binds the item_chat_send_ornament layout. inflate builds the tree and hands it to bind. bind
 * wraps a WebImageProxyView and a TextView, both found by id, together with the LinearLayout root.
 * The root also fills the public bgView field, so bgView and getRoot() return one view. A missing
 * child aborts with a NullPointerException naming its resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemChatSendOrnamentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final WebImageProxyView ivOrnament;

  @NonNull
  public final TextView messageLayoutText;

  private ItemChatSendOrnamentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgView,
      @NonNull WebImageProxyView ivOrnament, @NonNull TextView messageLayoutText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivOrnament = ivOrnament;
    this.messageLayoutText = messageLayoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSendOrnamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes get no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendOrnamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams at this point; it is attached below, so a
    // null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_chat_send_ornament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendOrnamentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before either child id is checked. The root is cast rather than searched for because
      // findChildViewById only looks through descendants.
      LinearLayout bgView = (LinearLayout) rootView;

      // iv_ornament is checked before message_layout_text, so if both are absent the message names
      // iv_ornament.
      id = R.id.iv_ornament;
      WebImageProxyView ivOrnament = ViewBindings.findChildViewById(rootView, id);
      if (ivOrnament == null) {
        break missingId;
      }

      id = R.id.message_layout_text;
      TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutText == null) {
        break missingId;
      }

      return new ItemChatSendOrnamentBinding((LinearLayout) rootView, bgView, ivOrnament,
          messageLayoutText);
    }
    // The message carries the full resource name of the missing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
