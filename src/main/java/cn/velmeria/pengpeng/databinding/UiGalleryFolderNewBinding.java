/*
 * Binds the ui_gallery_folder_new layout: a LinearLayout root containing a grid, a preview area, a
 * header built from a ConstraintLayout, two Guidelines, a button, several texts and images, a card
 * view and a FrameLayout. inflate creates the root, optionally adds it to a parent, and calls
 * bind. bind resolves fifteen required ids in order and builds the binding only if every one is
 * present. Otherwise it throws, naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.zyp.cardview.YcCardView;

public final class UiGalleryFolderNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView galleryFolderContainer;

  @NonNull
  public final TextView galleryPreview;

  @NonNull
  public final RelativeLayout galleryPreviewLayout;

  /**
   * The Guidelines are required like every other view here, so removing either one from the layout
   * makes bind throw even if no code reads the field.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Button manageButton;

  @NonNull
  public final TextView photoPickerComplete;

  @NonNull
  public final ImageView photoPickerExitBtn;

  @NonNull
  public final ConstraintLayout photoPickerHeader;

  @NonNull
  public final TextView photoPickerName;

  @NonNull
  public final TextView photoPickerStatusName;

  @NonNull
  public final ImageView photoPickerStatusView;

  @NonNull
  public final YcCardView selectCardLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final FrameLayout v5CommonHeader;

  /**
   * Private, reached only from bind. There are five TextView and two ImageView parameters, several
   * of them adjacent, so the order must match the call in bind exactly; a swap would compile and
   * bind the wrong view.
   */
  private UiGalleryFolderNewBinding(@NonNull LinearLayout rootView,
      @NonNull GridView galleryFolderContainer, @NonNull TextView galleryPreview,
      @NonNull RelativeLayout galleryPreviewLayout, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull Button manageButton,
      @NonNull TextView photoPickerComplete, @NonNull ImageView photoPickerExitBtn,
      @NonNull ConstraintLayout photoPickerHeader, @NonNull TextView photoPickerName,
      @NonNull TextView photoPickerStatusName, @NonNull ImageView photoPickerStatusView,
      @NonNull YcCardView selectCardLayout, @NonNull TextView tipText,
      @NonNull FrameLayout v5CommonHeader) {
    this.rootView = rootView;
    this.galleryFolderContainer = galleryFolderContainer;
    this.galleryPreview = galleryPreview;
    this.galleryPreviewLayout = galleryPreviewLayout;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.manageButton = manageButton;
    this.photoPickerComplete = photoPickerComplete;
    this.photoPickerExitBtn = photoPickerExitBtn;
    this.photoPickerHeader = photoPickerHeader;
    this.photoPickerName = photoPickerName;
    this.photoPickerStatusName = photoPickerStatusName;
    this.photoPickerStatusView = photoPickerStatusView;
    this.selectCardLayout = selectCardLayout;
    this.tipText = tipText;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGalleryFolderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params, and nothing is added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGalleryFolderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, happens through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.ui_gallery_folder_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first records its id, then returns the view or breaks out. If gallery_preview and
   * tip_text are both missing, the loop stops at gallery_preview, the earlier check, and only that
   * name reaches the message.
   */
  @NonNull
  public static UiGalleryFolderNewBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Every break leaves this block and falls through to the throw; only the return at its end
    // completes normally.
    missingId: {
      id = R.id.gallery_folder_container;
      // findChildViewById searches rootView's children, so the view bind is given must be the
      // layout's root or another ancestor of these ids.
      GridView galleryFolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryFolderContainer == null) {
        break missingId;
      }

      id = R.id.gallery_preview;
      TextView galleryPreview = ViewBindings.findChildViewById(rootView, id);
      if (galleryPreview == null) {
        break missingId;
      }

      id = R.id.gallery_preview_layout;
      RelativeLayout galleryPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryPreviewLayout == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.manage_button;
      Button manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.photo_picker_complete;
      TextView photoPickerComplete = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerComplete == null) {
        break missingId;
      }

      id = R.id.photo_picker_exit_btn;
      ImageView photoPickerExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerExitBtn == null) {
        break missingId;
      }

      id = R.id.photo_picker_header;
      ConstraintLayout photoPickerHeader = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerHeader == null) {
        break missingId;
      }

      id = R.id.photo_picker_name;
      TextView photoPickerName = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerName == null) {
        break missingId;
      }

      id = R.id.photo_picker_status_name;
      TextView photoPickerStatusName = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerStatusName == null) {
        break missingId;
      }

      id = R.id.photo_picker_status_view;
      ImageView photoPickerStatusView = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerStatusView == null) {
        break missingId;
      }

      // A view with this id that is not a YcCardView fails with ClassCastException at this
      // assignment rather than being reported as missing.
      id = R.id.select_card_layout;
      YcCardView selectCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCardLayout == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      FrameLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups passed; the cast means bind accepts only a
      // LinearLayout root.
      return new UiGalleryFolderNewBinding((LinearLayout) rootView, galleryFolderContainer,
          galleryPreview, galleryPreviewLayout, guide1, guide2, manageButton, photoPickerComplete,
          photoPickerExitBtn, photoPickerHeader, photoPickerName, photoPickerStatusName,
          photoPickerStatusView, selectCardLayout, tipText, v5CommonHeader);
    }
    // Converts the int id to its full resource name for the message; an id unknown to these
    // resources makes getResourceName throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
