/*
 * Wraps the views of the item_chat_message_send_ornament layout in typed fields. inflate creates
 * the layout and optionally attaches it to a parent, then delegates to bind. bind resolves nine
 * child views by ID, including an avatar, an ornament image, a date text, a progress bar and
 * several status icons. If any view is missing or of the wrong type, bind throws instead of
 * returning a partly filled binding. All fields are final and set once, so the binding stays tied
 * to a single root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemChatMessageSendOrnamentBinding implements ViewBinding {
      /**
       * Returned by getRoot. Because bind casts to LinearLayout, the layout's root element must be
       * a LinearLayout.
       */
      @NonNull
      private final LinearLayout rootView;

      @NonNull
      public final WebImageProxyView ivOrnament;

      @NonNull
      public final TextView messageLayoutText;

      @NonNull
      public final WebImageProxyView nobleIcon;

      /**
       * The avatar uses CircleWebImageProxyView while the ornament and nobleIcon use
       * WebImageProxyView. The lookup for each checks its own class.
       */
      @NonNull
      public final CircleWebImageProxyView rightIconAvatar;

      @NonNull
      public final ImageView rightIconSuperAccount;

      @NonNull
      public final TextView rightTextDate;

      /**
       * The only ProgressBar in this binding; this class does not set its visibility.
       */
      @NonNull
      public final ProgressBar rightTextProgress;

      @NonNull
      public final ImageView rightTextReadState;

      @NonNull
      public final ImageView rightTextState;

      private ItemChatMessageSendOrnamentBinding(@NonNull LinearLayout rootView,
                                                 @NonNull WebImageProxyView ivOrnament,
                                                 @NonNull TextView messageLayoutText,
                                                 @NonNull WebImageProxyView nobleIcon,
                                                 @NonNull CircleWebImageProxyView rightIconAvatar,
                                                 @NonNull ImageView rightIconSuperAccount,
                                                 @NonNull TextView rightTextDate,
                                                 @NonNull ProgressBar rightTextProgress,
                                                 @NonNull ImageView rightTextReadState,
                                                 @NonNull ImageView rightTextState) {
    this.rootView = rootView;
    this.ivOrnament = ivOrnament;
    this.messageLayoutText = messageLayoutText;
    this.nobleIcon = nobleIcon;
    this.rightIconAvatar = rightIconAvatar;
    this.rightIconSuperAccount = rightIconSuperAccount;
    this.rightTextDate = rightTextDate;
    this.rightTextProgress = rightTextProgress;
    this.rightTextReadState = rightTextReadState;
    this.rightTextState = rightTextState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSendOrnamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendOrnamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view to it.
    View root = inflater.inflate(R.layout.item_chat_message_send_ornament, parent, false);
    if (attachToParent) {
      // Adds the view only on request; a null parent with attachToParent set to true fails on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendOrnamentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return, so control reaches the exception with id
    // set to the failed lookup.
    missingId: {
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

      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.right_icon_avatar;
      // A view with this ID but of another class causes a ClassCastException at this assignment
      // rather than the missing-view exception.
      CircleWebImageProxyView rightIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightIconAvatar == null) {
        break missingId;
      }

      id = R.id.right_icon_super_account;
      ImageView rightIconSuperAccount = ViewBindings.findChildViewById(rootView, id);
      if (rightIconSuperAccount == null) {
        break missingId;
      }

      id = R.id.right_text_date;
      TextView rightTextDate = ViewBindings.findChildViewById(rootView, id);
      if (rightTextDate == null) {
        break missingId;
      }

      id = R.id.right_text_progress;
      ProgressBar rightTextProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightTextProgress == null) {
        break missingId;
      }

      id = R.id.right_text_read_state;
      ImageView rightTextReadState = ViewBindings.findChildViewById(rootView, id);
      if (rightTextReadState == null) {
        break missingId;
      }

      id = R.id.right_text_state;
      ImageView rightTextState = ViewBindings.findChildViewById(rootView, id);
      if (rightTextState == null) {
        break missingId;
      }

      // Reached only when all nine views have been found.
      return new ItemChatMessageSendOrnamentBinding((LinearLayout) rootView, ivOrnament,
          messageLayoutText, nobleIcon, rightIconAvatar, rightIconSuperAccount, rightTextDate,
          rightTextProgress, rightTextReadState, rightTextState);
    }
    // Turns the numeric ID into its package:type/entry name, so the failure message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
