/*
 * Wraps the views of the ui_cp_house_capture layout in one object that holds a typed, non-null
 * field for each required child view. The inflate overloads build the view tree from that layout
 * and pass it to bind. bind can also be called directly on a tree inflated elsewhere. It finds
 * every child by ID, checks that each one is present, and hands them all to the private
 * constructor. After that the object holds fixed references, so callers read the fields instead of
 * looking views up again, and getRoot returns the top ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class UiCpHouseCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final Guideline horizontalGuideLine;

  @NonNull
  public final WebImageProxyView imgPhoto;

  @NonNull
  public final WebImageProxyView imgPhotoStyle;

  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final CircleWebImageProxyView leftAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircleWebImageProxyView rightAvatar;

  @NonNull
  public final TextView tvCpRoomName;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final Guideline verticalGuideLine;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group viewGroup;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields can end
   * up null.
   */
  private UiCpHouseCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCancel,
      @NonNull TextView btnSave, @NonNull Guideline horizontalGuideLine,
      @NonNull WebImageProxyView imgPhoto, @NonNull WebImageProxyView imgPhotoStyle,
      @NonNull ConstraintLayout layoutPreview, @NonNull LinearLayoutCompat layoutTime,
      @NonNull CircleWebImageProxyView leftAvatar, @NonNull RecyclerView recyclerView,
      @NonNull CircleWebImageProxyView rightAvatar, @NonNull TextView tvCpRoomName,
      @NonNull TextView tvDays, @NonNull TextView tvHours, @NonNull TextView tvMinutes,
      @NonNull TextView tvSeconds, @NonNull Guideline verticalGuideLine,
      @NonNull Group viewGroup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.horizontalGuideLine = horizontalGuideLine;
    this.imgPhoto = imgPhoto;
    this.imgPhotoStyle = imgPhotoStyle;
    this.layoutPreview = layoutPreview;
    this.layoutTime = layoutTime;
    this.leftAvatar = leftAvatar;
    this.recyclerView = recyclerView;
    this.rightAvatar = rightAvatar;
    this.tvCpRoomName = tvCpRoomName;
    this.tvDays = tvDays;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.verticalGuideLine = verticalGuideLine;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a new view.
    return rootView;
  }

  @NonNull
  public static UiCpHouseCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCpHouseCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root, which bind
    // needs, rather than the parent; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.ui_cp_house_capture, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same result as inflating with attach set to true, but
      // keeps the returned view the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCpHouseCaptureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in an exception naming its ID.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID just searched for,
    // so the code after the block knows which view was missing. For example, if both btnSave and
    // tvDays are absent, the search stops at btnSave, the second lookup, and the message names
    // btnSave.
    missingId: {
      id = R.id.btnCancel;
      // Searches the views below rootView and yields null when none has the ID.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.horizontalGuideLine;
      Guideline horizontalGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideLine == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      WebImageProxyView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgPhotoStyle;
      WebImageProxyView imgPhotoStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoStyle == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      ConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayoutCompat layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.leftAvatar;
      CircleWebImageProxyView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightAvatar;
      CircleWebImageProxyView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.tvCpRoomName;
      TextView tvCpRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpRoomName == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.verticalGuideLine;
      Guideline verticalGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideLine == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      Group viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast requires the layout's root
      // to be a ConstraintLayout and otherwise throws ClassCastException.
      return new UiCpHouseCaptureBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          horizontalGuideLine, imgPhoto, imgPhotoStyle, layoutPreview, layoutTime, leftAvatar,
          recyclerView, rightAvatar, tvCpRoomName, tvDays, tvHours, tvMinutes, tvSeconds,
          verticalGuideLine, viewGroup);
    }
    // Turns the numeric ID into its full resource name, of the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when a required view is absent, for example when a layout variant lacks one of these
    // IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
