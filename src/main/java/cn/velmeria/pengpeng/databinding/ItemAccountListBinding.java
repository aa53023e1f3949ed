/*
 * Binds a row layout that holds an avatar, two TextViews and an ImageView. inflate builds the view
 * tree from R.layout.item_account_list, adds it to a parent only when asked, and hands the root to
 * bind. bind looks up the four child views by id and wraps them, together with the root, in one
 * object with final fields. Callers may also call bind directly on a view inflated elsewhere.
 * Either way, a missing child stops construction with a NullPointerException that names the id.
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

import image.view.CircleWebImageProxyView;

public final class ItemAccountListBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the four public fields are descendants of it found by
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView accountAvatar;

  @NonNull
  public final TextView accountId;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final ImageView accountSelected;

  private ItemAccountListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView accountAvatar, @NonNull TextView accountId,
      @NonNull TextView accountName, @NonNull ImageView accountSelected) {
    this.rootView = rootView;
    this.accountAvatar = accountAvatar;
    this.accountId = accountId;
    this.accountName = accountName;
    this.accountSelected = accountSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false here, so the parent only supplies layout
    // params. Attaching happens by hand just below, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.account_avatar;
      CircleWebImageProxyView accountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountAvatar == null) {
        break missingId;
      }

      id = R.id.account_id;
      TextView accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_selected;
      ImageView accountSelected = ViewBindings.findChildViewById(rootView, id);
      if (accountSelected == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ItemAccountListBinding((LinearLayout) rootView, accountAvatar, accountId,
          accountName, accountSelected);
    }
    // id still holds the lookup that failed. For example, if account_avatar was found but
    // account_id was not, R.id.account_id is the name put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
