/*
 * Holds typed references to eight views of the family_war_room_icon_layout layout, whose root is a
 * FrameLayout rather than a ConstraintLayout. They include a Guideline, a CardView, a
 * ConstraintLayout, an RTextView, two RViews, an ImageView and a WebImageProxyView. The inflate
 * overloads create the tree and delegate to bind, which looks the children up by id in a fixed
 * order and builds the binding only when all eight are found, otherwise throwing for the first id
 * not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class ObvaNorRoomIconLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field shares its name with its type; Java tells the two apart by context, so the
   * declaration and the matching local in bind both compile.
   */
  @NonNull
  public final Guideline Guideline;

  @NonNull
  public final CardView cardObvaNorRoomIcon;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RTextView familyRoomTimeTv;

  @NonNull
  public final RView iv1;

  @NonNull
  public final RView iv2;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final WebImageProxyView phaseView;

  /**
   * Arguments are positional; the two RView parameters share a type, so exchanging them in the
   * call from bind would compile but cross the fields.
   */
  private ObvaNorRoomIconLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline Guideline, @NonNull CardView cardObvaNorRoomIcon,
      @NonNull ConstraintLayout cl, @NonNull RTextView familyRoomTimeTv, @NonNull RView iv1,
      @NonNull RView iv2, @NonNull ImageView ivCenter, @NonNull WebImageProxyView phaseView) {
    this.rootView = rootView;
    this.Guideline = Guideline;
    this.cardObvaNorRoomIcon = cardObvaNorRoomIcon;
    this.cl = cl;
    this.familyRoomTimeTv = familyRoomTimeTv;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivCenter = ivCenter;
    this.phaseView = phaseView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObvaNorRoomIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObvaNorRoomIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lends layout params, and a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.family_war_room_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObvaNorRoomIconLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // The first null lookup ends the block with id left on that view. If Guideline and
    // card_family_war_room_icon resolve but cl does not, id is R.id.cl and the message ends in its
    // full resource name.
    missingId: {
      id = R.id.Guideline;
      Guideline Guideline = ViewBindings.findChildViewById(rootView, id);
      if (Guideline == null) {
        break missingId;
      }

      id = R.id.card_family_war_room_icon;
      CardView cardObvaNorRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardObvaNorRoomIcon == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.family_room_time_tv;
      RTextView familyRoomTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomTimeTv == null) {
        break missingId;
      }

      id = R.id.iv_1;
      RView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      RView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.phaseView;
      WebImageProxyView phaseView = ViewBindings.findChildViewById(rootView, id);
      if (phaseView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other top element fails this cast with a
      // ClassCastException.
      return new ObvaNorRoomIconLayoutBinding((FrameLayout) rootView, Guideline,
          cardObvaNorRoomIcon, cl, familyRoomTimeTv, iv1, iv2, ivCenter, phaseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
