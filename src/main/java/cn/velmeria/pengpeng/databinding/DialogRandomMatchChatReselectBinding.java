/*
 * Gives typed access to the dialog_random_match_chat_reselect layout through fields for its
 * FrameLayout root and eight children, several of them widgets from the com.ruffian library.
 * Either inflate overload inflates the layout and passes the root to bind, which resolves the
 * children in field order. Construction happens only after every lookup succeeds, so each public
 * field is non-null for the binding's lifetime. If any child is absent, bind throws naming the
 * first one missing, and the IDs after it are never searched.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class DialogRandomMatchChatReselectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The RView, RLinearLayout and RTextView fields hold the library types imported above. Each
   * lookup result is assigned to its declared type, so the layout must use a compatible class
   * under every ID, or a ClassCastException is thrown during bind.
   */
  @NonNull
  public final RView bgViewHint;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final RTextView tvRandomMatchExit;

  @NonNull
  public final TextView tvRandomMatchReMatchCnt;

  /**
   * Typed as RLinearLayout, a layout container, so only container methods are available on it
   * through this field.
   */
  @NonNull
  public final RLinearLayout tvRandomMatchRematchParent;

  @NonNull
  public final RTextView tvSelectMan;

  @NonNull
  public final RTextView tvSelectWoman;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance exists only through bind, after all eight arguments were checked
   * against null.
   */
  private DialogRandomMatchChatReselectBinding(@NonNull FrameLayout rootView,
      @NonNull RView bgViewHint, @NonNull ImageView ivDialogClose,
      @NonNull RTextView tvRandomMatchExit, @NonNull TextView tvRandomMatchReMatchCnt,
      @NonNull RLinearLayout tvRandomMatchRematchParent, @NonNull RTextView tvSelectMan,
      @NonNull RTextView tvSelectWoman, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgViewHint = bgViewHint;
    this.ivDialogClose = ivDialogClose;
    this.tvRandomMatchExit = tvRandomMatchExit;
    this.tvRandomMatchReMatchCnt = tvRandomMatchReMatchCnt;
    this.tvRandomMatchRematchParent = tvRandomMatchRematchParent;
    this.tvSelectMan = tvSelectMan;
    this.tvSelectWoman = tvSelectWoman;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomMatchChatReselectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach getRoot wherever the dialog shows
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomMatchChatReselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind later casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.dialog_random_match_chat_reselect, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomMatchChatReselectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // With eight lookups in field order, a missing tvSelectWoman means the first six succeeded.
    // When the break runs, id is R.id.tvSelectWoman, and tvTitle is never checked.
    missingId: {
      id = R.id.bgViewHint;
      RView bgViewHint = ViewBindings.findChildViewById(rootView, id);
      if (bgViewHint == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tvRandomMatchExit;
      RTextView tvRandomMatchExit = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchExit == null) {
        break missingId;
      }

      id = R.id.tvRandomMatchReMatchCnt;
      TextView tvRandomMatchReMatchCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchReMatchCnt == null) {
        break missingId;
      }

      id = R.id.tvRandomMatchRematchParent;
      RLinearLayout tvRandomMatchRematchParent = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchRematchParent == null) {
        break missingId;
      }

      id = R.id.tvSelectMan;
      RTextView tvSelectMan = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMan == null) {
        break missingId;
      }

      id = R.id.tvSelectWoman;
      RTextView tvSelectWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWoman == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast requires a FrameLayout root.
      return new DialogRandomMatchChatReselectBinding((FrameLayout) rootView, bgViewHint,
          ivDialogClose, tvRandomMatchExit, tvRandomMatchReMatchCnt, tvRandomMatchRematchParent,
          tvSelectMan, tvSelectWoman, tvTitle);
    }
    // The numeric ID is turned into its resource name so the message says which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
