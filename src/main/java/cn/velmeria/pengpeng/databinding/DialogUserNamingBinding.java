/*
 * Binds the views of the dialog_user_naming layout to fifteen public, non-null fields. Either
 * inflate method inflates the layout and then calls bind, and bind can also take a root inflated
 * elsewhere. bind looks up each child id in a fixed order and builds the instance only if every
 * one is present. The first missing id ends the lookup and is reported as a NullPointerException
 * carrying that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class DialogUserNamingBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentParent;

  @NonNull
  public final LinearLayout clParent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RTextView ivNamingTitle;

  /**
   * WebImageProxyView and CircleWebImageProxyView are view types declared elsewhere; bind only
   * checks that views with these ids exist and assigns them as these types.
   */
  @NonNull
  public final WebImageProxyView ivProduct;

  @NonNull
  public final CircleWebImageProxyView ivUserRight;

  @NonNull
  public final LinearLayout llNamingLintParent;

  @NonNull
  public final TextView tvGiftRecord;

  @NonNull
  public final TextView tvNamingLint;

  @NonNull
  public final TextView tvNeedSendNum;

  @NonNull
  public final TextView tvProductCoin;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSendCount;

  @NonNull
  public final TextView tvUserRight;

  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance comes from bind with all fifteen references already checked for
   * null.
   */
  private DialogUserNamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentParent, @NonNull LinearLayout clParent,
      @NonNull ImageView ivClose, @NonNull RTextView ivNamingTitle,
      @NonNull WebImageProxyView ivProduct, @NonNull CircleWebImageProxyView ivUserRight,
      @NonNull LinearLayout llNamingLintParent, @NonNull TextView tvGiftRecord,
      @NonNull TextView tvNamingLint, @NonNull TextView tvNeedSendNum,
      @NonNull TextView tvProductCoin, @NonNull TextView tvProductName,
      @NonNull TextView tvSendCount, @NonNull TextView tvUserRight, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clContentParent = clContentParent;
    this.clParent = clParent;
    this.ivClose = ivClose;
    this.ivNamingTitle = ivNamingTitle;
    this.ivProduct = ivProduct;
    this.ivUserRight = ivUserRight;
    this.llNamingLintParent = llNamingLintParent;
    this.tvGiftRecord = tvGiftRecord;
    this.tvNamingLint = tvNamingLint;
    this.tvNeedSendNum = tvNeedSendNum;
    this.tvProductCoin = tvProductCoin;
    this.tvProductName = tvProductName;
    this.tvSendCount = tvSendCount;
    this.tvUserRight = tvUserRight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserNamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_user_naming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserNamingBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // A missing view breaks out of this block to the throw below it; the success path returns from
    // inside, so the throw runs only on failure.
    missingId: {
      // id is set before each lookup, so for example if clContentParent is present but clParent is
      // not, id ends as R.id.clParent.
      id = R.id.clContentParent;
      ConstraintLayout clContentParent = ViewBindings.findChildViewById(rootView, id);
      if (clContentParent == null) {
        break missingId;
      }

      id = R.id.clParent;
      LinearLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNamingTitle;
      RTextView ivNamingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivNamingTitle == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      WebImageProxyView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivUserRight;
      CircleWebImageProxyView ivUserRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight == null) {
        break missingId;
      }

      id = R.id.llNamingLintParent;
      LinearLayout llNamingLintParent = ViewBindings.findChildViewById(rootView, id);
      if (llNamingLintParent == null) {
        break missingId;
      }

      id = R.id.tvGiftRecord;
      TextView tvGiftRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftRecord == null) {
        break missingId;
      }

      id = R.id.tvNamingLint;
      TextView tvNamingLint = ViewBindings.findChildViewById(rootView, id);
      if (tvNamingLint == null) {
        break missingId;
      }

      id = R.id.tvNeedSendNum;
      TextView tvNeedSendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedSendNum == null) {
        break missingId;
      }

      id = R.id.tvProductCoin;
      TextView tvProductCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCoin == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvSendCount;
      TextView tvSendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCount == null) {
        break missingId;
      }

      id = R.id.tvUserRight;
      TextView tvUserRight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRight == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new DialogUserNamingBinding((ConstraintLayout) rootView, clContentParent, clParent,
          ivClose, ivNamingTitle, ivProduct, ivUserRight, llNamingLintParent, tvGiftRecord,
          tvNamingLint, tvNeedSendNum, tvProductCoin, tvProductName, tvSendCount, tvUserRight,
          viewLine);
    }
    // Turns the failing int id into its resource name; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
