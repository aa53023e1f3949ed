/*
 * Binds the item_match_game_like layout, a LinearLayout root holding three image views and one
 * text view, to typed fields. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each child by id and builds the holder, and it can also wrap a view that already
 * exists. The four children are public final fields set once in the private constructor, while the
 * root is reached through getRoot.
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

public final class ItemMatchGameLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView matchAvatar;

  @NonNull
  public final ImageView matchNo;

  @NonNull
  public final TextView matchTip;

  @NonNull
  public final ImageView matchYes;

  private ItemMatchGameLikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView matchAvatar,
      @NonNull ImageView matchNo, @NonNull TextView matchTip, @NonNull ImageView matchYes) {
    this.rootView = rootView;
    this.matchAvatar = matchAvatar;
    this.matchNo = matchNo;
    this.matchTip = matchTip;
    this.matchYes = matchYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchGameLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchGameLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToRoot is always false, so the parent only supplies
    // layout parameters. Attaching happens on the next lines, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_match_game_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchGameLikeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view, in the order match_avatar, match_no, match_tip, match_yes. If only match_tip were
    // absent, the message would end with its resource name.
    missingId: {
      id = R.id.match_avatar;
      ImageView matchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (matchAvatar == null) {
        break missingId;
      }

      id = R.id.match_no;
      ImageView matchNo = ViewBindings.findChildViewById(rootView, id);
      if (matchNo == null) {
        break missingId;
      }

      id = R.id.match_tip;
      TextView matchTip = ViewBindings.findChildViewById(rootView, id);
      if (matchTip == null) {
        break missingId;
      }

      id = R.id.match_yes;
      ImageView matchYes = ViewBindings.findChildViewById(rootView, id);
      if (matchYes == null) {
        break missingId;
      }

      return new ItemMatchGameLikeBinding((LinearLayout) rootView, matchAvatar, matchNo, matchTip,
          matchYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
