/*
 * Holds typed references to the views of the sign-in reward item layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind finds the five required children by id and throws on the first one that is absent.
 * Otherwise it wraps the LinearLayout root and those children in an instance whose fields never
 * change, and getRoot returns that root for placing in a parent.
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

import common.widget.WrapHeightGridView;

public final class ItemSignInRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View progressDown;

  @NonNull
  public final View progressUp;

  @NonNull
  public final WrapHeightGridView rewardList;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final ImageView signedMark;

  /**
   * Private, so bind is the only way to create an instance, and each field gets a view that bind
   * has already found to be non-null.
   */
  private ItemSignInRewardBinding(@NonNull LinearLayout rootView, @NonNull View progressDown,
      @NonNull View progressUp, @NonNull WrapHeightGridView rewardList,
      @NonNull TextView signInText, @NonNull ImageView signedMark) {
    this.rootView = rootView;
    this.progressDown = progressDown;
    this.progressUp = progressUp;
    this.rewardList = rewardList;
    this.signInText = signInText;
    this.signedMark = signedMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated item itself rather than the parent, which
    // bind needs; a non-null parent still supplies layout params. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_sign_in_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInRewardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup. If progressDown is found but progressUp is missing,
      // the break leaves id equal to R.id.progress_up, and the message names that view.
      id = R.id.progress_down;
      View progressDown = ViewBindings.findChildViewById(rootView, id);
      if (progressDown == null) {
        break missingId;
      }

      id = R.id.progress_up;
      View progressUp = ViewBindings.findChildViewById(rootView, id);
      if (progressUp == null) {
        break missingId;
      }

      id = R.id.reward_list;
      // The lookup result takes this variable's declared type, so a view with this id but of
      // another class fails with ClassCastException rather than null.
      WrapHeightGridView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.signed_mark;
      ImageView signedMark = ViewBindings.findChildViewById(rootView, id);
      if (signedMark == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new ItemSignInRewardBinding((LinearLayout) rootView, progressDown, progressUp,
          rewardList, signInText, signedMark);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
