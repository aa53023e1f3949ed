/*
 * Binds the views of the dialog_family_open_box layout to typed fields so callers reach them
 * without repeated lookups. Callers either use an inflate overload, which builds the view tree and
 * passes its root to bind, or hand an already inflated root straight to bind. bind looks up eleven
 * child views in a fixed order. It builds the instance only if every one is found, and otherwise
 * throws naming the first absent ID. All fields are final and set once in the private constructor,
 * so a binding always reflects the single view tree it was made from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class DialogFamilyOpenBoxBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; being private, it is reachable only through
   * the ViewBinding interface method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView badgeIv;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final RTextView confirmTv;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final SVGAImageView familySVGA;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to the views it references rather
   * than to a drawn view of its own.
   */
  @NonNull
  public final Group gValue;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final AppCompatTextView valueTime;

  private DialogFamilyOpenBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView badgeIv, @NonNull AppCompatImageView bgImage,
      @NonNull RTextView confirmTv, @NonNull AppCompatTextView count,
      @NonNull SVGAImageView familySVGA, @NonNull Group gValue, @NonNull ImageView ivCoin,
      @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvValue,
      @NonNull AppCompatTextView valueTime) {
    this.rootView = rootView;
    this.badgeIv = badgeIv;
    this.bgImage = bgImage;
    this.confirmTv = confirmTv;
    this.count = count;
    this.familySVGA = familySVGA;
    this.gValue = gValue;
    this.ivCoin = ivCoin;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.valueTime = valueTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyOpenBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyOpenBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the method returns the layout's own root rather
    // than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_family_open_box, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyOpenBoxBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each break leaves this block and skips the return, landing on the throw below; reaching the
    // return means all eleven views were found.
    missingId: {
      id = R.id.badgeIv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this ID.
      WebImageProxyView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
        break missingId;
      }

      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      RTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.familySVGA;
      SVGAImageView familySVGA = ViewBindings.findChildViewById(rootView, id);
      if (familySVGA == null) {
        break missingId;
      }

      id = R.id.g_value;
      Group gValue = ViewBindings.findChildViewById(rootView, id);
      if (gValue == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.value_time;
      AppCompatTextView valueTime = ViewBindings.findChildViewById(rootView, id);
      if (valueTime == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every ID was found.
      return new DialogFamilyOpenBoxBinding((ConstraintLayout) rootView, badgeIv, bgImage,
          confirmTv, count, familySVGA, gValue, ivCoin, tvInfo, tvName, tvValue, valueTime);
    }
    // For example, if tv_info is missing, id still holds R.id.tv_info, so the message carries that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
