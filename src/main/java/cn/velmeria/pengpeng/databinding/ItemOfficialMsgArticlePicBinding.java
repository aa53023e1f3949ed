/*
 * Binds an article row with an image, a title, a divider line, an arrow icon and an inner layout,
 * all inside a LinearLayout root. inflate produces the row from its layout resource and forwards
 * the root to bind, which finds each child by id and, if any child is absent, fails with the name
 * of the missing resource.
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

import image.view.WebImageProxyView;

public final class ItemOfficialMsgArticlePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView articleArrow;

  @NonNull
  public final WebImageProxyView articleImage;

  @NonNull
  public final LinearLayout articleLay;

  /**
   * Declared as a plain View, so any view class placed under article_line passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View articleLine;

  @NonNull
  public final TextView articleTitle;

  private ItemOfficialMsgArticlePicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView articleArrow, @NonNull WebImageProxyView articleImage,
      @NonNull LinearLayout articleLay, @NonNull View articleLine,
      @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleArrow = articleArrow;
    this.articleImage = articleImage;
    this.articleLay = articleLay;
    this.articleLine = articleLine;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialMsgArticlePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialMsgArticlePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent supplies fitting layout params; attachToRoot stays false, so
    // attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.item_official_msg_article_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialMsgArticlePicBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The five lookups run in the order arrow, image, layout, line, title; the first one that
    // returns null breaks out and skips the rest.
    missingId: {
      id = R.id.article_arrow;
      ImageView articleArrow = ViewBindings.findChildViewById(rootView, id);
      if (articleArrow == null) {
        break missingId;
      }

      id = R.id.article_image;
      WebImageProxyView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.article_lay;
      LinearLayout articleLay = ViewBindings.findChildViewById(rootView, id);
      if (articleLay == null) {
        break missingId;
      }

      id = R.id.article_line;
      View articleLine = ViewBindings.findChildViewById(rootView, id);
      if (articleLine == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new ItemOfficialMsgArticlePicBinding((LinearLayout) rootView, articleArrow,
          articleImage, articleLay, articleLine, articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown here instead of returning null, so the @NonNull result of bind holds
    // for every call that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
