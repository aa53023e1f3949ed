/*
 * Gives typed access to the views of the item_chat_bind_user_bond_card layout, so callers need no
 * id lookups of their own. Either inflate method builds the tree from that layout and passes its
 * root to bind. bind finds five required descendants by id and returns a binding only when all
 * five exist; otherwise it throws, naming the first id it could not find. The references are final
 * and set once, so a binding instance stays tied to the one tree it was built from.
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

import msgui.view.MessageContentRootView;

/**
 * Implementing ViewBinding lets generic code reach this tree's root through getRoot without
 * knowing the layout type.
 */
public final class ItemChatBindUserBondCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindUserBondCardContentParent;

  @NonNull
  public final MessageContentRootView bindUserBondCardContentRoot;

  @NonNull
  public final TextView bindUserBondCardText;

  @NonNull
  public final WebImageProxyView bindUserCardImage;

  @NonNull
  public final TextView textDate;

  /**
   * Private, so bind is the only caller; bind calls it only after every lookup has succeeded, so
   * no argument is null here.
   */
  private ItemChatBindUserBondCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindUserBondCardContentParent,
      @NonNull MessageContentRootView bindUserBondCardContentRoot,
      @NonNull TextView bindUserBondCardText, @NonNull WebImageProxyView bindUserCardImage,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.bindUserBondCardContentParent = bindUserBondCardContentParent;
    this.bindUserBondCardContentRoot = bindUserBondCardContentRoot;
    this.bindUserBondCardText = bindUserBondCardText;
    this.bindUserCardImage = bindUserCardImage;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBindUserBondCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params built from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBindUserBondCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from that parent, and the attach is done separately below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_bind_user_bond_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBindUserBondCardBinding bind(@NonNull View rootView) {
    // The first child that is missing leaves its id in "id" for the error message.
    int id;
    missingId: {
      id = R.id.bind_user_bond_card_content_parent;
      LinearLayout bindUserBondCardContentParent = ViewBindings.findChildViewById(rootView, id);
      if (bindUserBondCardContentParent == null) {
        break missingId;
      }

      id = R.id.bind_user_bond_card_content_root;
      MessageContentRootView bindUserBondCardContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (bindUserBondCardContentRoot == null) {
        break missingId;
      }

      id = R.id.bind_user_bond_card_text;
      TextView bindUserBondCardText = ViewBindings.findChildViewById(rootView, id);
      if (bindUserBondCardText == null) {
        break missingId;
      }

      id = R.id.bind_user_card_image;
      WebImageProxyView bindUserCardImage = ViewBindings.findChildViewById(rootView, id);
      if (bindUserCardImage == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type passed to bind fails here with
      // a ClassCastException.
      return new ItemChatBindUserBondCardBinding((LinearLayout) rootView,
          bindUserBondCardContentParent, bindUserBondCardContentRoot, bindUserBondCardText,
          bindUserCardImage, textDate);
    }
    // Reached only through a break. For example, if both the content parent and the date view are
    // absent, id still holds bind_user_bond_card_content_parent, because lookups stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
