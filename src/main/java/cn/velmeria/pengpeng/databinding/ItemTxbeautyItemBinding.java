/*
 * Holds direct references to the views of the beauty item layout so callers need no repeated
 * lookups. inflate hands the root to bind, which finds each required child by id. If a child is
 * missing, bind throws with that view's resource name, so the private constructor only ever gets
 * non-null views. Nothing here observes data or refreshes views; callers change the views through
 * the public fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.UserSelectMarquee;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class ItemTxbeautyItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserSelectMarquee beautyName;

  @NonNull
  public final View beautySelectBg;

  @NonNull
  public final View beautySelectRedDot;

  @NonNull
  public final WebImageProxyView beautyWebImage;

  @NonNull
  public final ImageView ivBeautyDownload;

  @NonNull
  public final RView ivBeautyDownloadBg;

  @NonNull
  public final RTextView tvBeautyExclusiveName;

  private ItemTxbeautyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserSelectMarquee beautyName, @NonNull View beautySelectBg,
      @NonNull View beautySelectRedDot, @NonNull WebImageProxyView beautyWebImage,
      @NonNull ImageView ivBeautyDownload, @NonNull RView ivBeautyDownloadBg,
      @NonNull RTextView tvBeautyExclusiveName) {
    this.rootView = rootView;
    this.beautyName = beautyName;
    this.beautySelectBg = beautySelectBg;
    this.beautySelectRedDot = beautySelectRedDot;
    this.beautyWebImage = beautyWebImage;
    this.ivBeautyDownload = ivBeautyDownload;
    this.ivBeautyDownloadBg = ivBeautyDownloadBg;
    this.tvBeautyExclusiveName = tvBeautyExclusiveName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTxbeautyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTxbeautyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. The view is then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_txbeauty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTxbeautyItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.beautyName;
      UserSelectMarquee beautyName = ViewBindings.findChildViewById(rootView, id);
      if (beautyName == null) {
        break missingId;
      }

      id = R.id.beautySelectBg;
      View beautySelectBg = ViewBindings.findChildViewById(rootView, id);
      if (beautySelectBg == null) {
        break missingId;
      }

      id = R.id.beautySelectRedDot;
      View beautySelectRedDot = ViewBindings.findChildViewById(rootView, id);
      if (beautySelectRedDot == null) {
        break missingId;
      }

      id = R.id.beautyWebImage;
      WebImageProxyView beautyWebImage = ViewBindings.findChildViewById(rootView, id);
      if (beautyWebImage == null) {
        break missingId;
      }

      id = R.id.ivBeautyDownload;
      ImageView ivBeautyDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyDownload == null) {
        break missingId;
      }

      id = R.id.ivBeautyDownloadBg;
      RView ivBeautyDownloadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyDownloadBg == null) {
        break missingId;
      }

      id = R.id.tvBeautyExclusiveName;
      RTextView tvBeautyExclusiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyExclusiveName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemTxbeautyItemBinding((ConstraintLayout) rootView, beautyName, beautySelectBg,
          beautySelectRedDot, beautyWebImage, ivBeautyDownload, ivBeautyDownloadBg,
          tvBeautyExclusiveName);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a missing
    // tvBeautyExclusiveName is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
