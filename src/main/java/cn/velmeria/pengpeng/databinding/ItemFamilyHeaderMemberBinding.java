/*
 * Binds the item_family_header_member layout, which shows one member with an avatar, an avatar
 * border, an animated in-room tag, a name and a role label. Inflation and binding share one route:
 * inflate builds the tree without letting the inflater attach it, adds it to the parent itself
 * when asked, and passes it to bind. bind resolves all five children by ID and stores them in
 * final public fields, failing with the missing ID's name instead of returning a binding with null
 * views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import common.svga.BaseSVGAImageView;

import image.view.CircleWebImageProxyView;

public final class ItemFamilyHeaderMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView avatarBorderIv;

  @NonNull
  public final CircleWebImageProxyView avatarIv;

  @NonNull
  public final BaseSVGAImageView inRoomTag;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final RTextView roleTv;

  private ItemFamilyHeaderMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView avatarBorderIv, @NonNull CircleWebImageProxyView avatarIv,
      @NonNull BaseSVGAImageView inRoomTag, @NonNull AppCompatTextView nameTv,
      @NonNull RTextView roleTv) {
    this.rootView = rootView;
    this.avatarBorderIv = avatarBorderIv;
    this.avatarIv = avatarIv;
    this.inRoomTag = inRoomTag;
    this.nameTv = nameTv;
    this.roleTv = roleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyHeaderMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add getRoot to a container and
    // supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyHeaderMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params be generated for the root
    // while the root, not the parent, is returned.
    View root = inflater.inflate(R.layout.item_family_header_member, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyHeaderMemberBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. The first child whose ID resolves to null ends the block
    // with id set to that ID; later views are not searched.
    missingId: {
      id = R.id.avatarBorderIv;
      RImageView avatarBorderIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorderIv == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      CircleWebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.inRoomTag;
      // The in-room tag is bound like the other views, so the layout must contain it even when it
      // is not visible.
      BaseSVGAImageView inRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (inRoomTag == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.roleTv;
      RTextView roleTv = ViewBindings.findChildViewById(rootView, id);
      if (roleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes the inflated root is a
      // ConstraintLayout.
      return new ItemFamilyHeaderMemberBinding((ConstraintLayout) rootView, avatarBorderIv,
          avatarIv, inRoomTag, nameTv, roleTv);
    }
    // Builds the exception text from the resource name of the ID left in id, for example
    // package:id/roleTv when only the role label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
