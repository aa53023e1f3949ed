/*
 * Binds the expect_card_layout view tree: a ConstraintLayout root and twenty children, among them
 * image and text views, a RecyclerView, an SVGAImageView, a CircleWebImageProxyView, two
 * Guidelines and a Space. Either inflate overload builds the tree and passes it to bind. bind
 * looks up each child by id in a fixed order and fills the private constructor only when all
 * twenty are found. Otherwise it throws a NullPointerException naming the first missing id, so a
 * binding that exists has every field non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import image.view.CircleWebImageProxyView;

public final class ExpectCardLayoutBinding implements ViewBinding {

  /**
   * The same object as the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarInside;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View avatarOutside;

  @NonNull
  public final CircleWebImageProxyView avatarView;

  @NonNull
  public final ImageView background;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other children are positioned against,
   * so moving one moves every view constrained to it.
   */
  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final TextView btnReport;

  /**
   * A FrameLayout rather than a button, so click handling goes on this container.
   */
  @NonNull
  public final FrameLayout btnSayHello;

  @NonNull
  public final TextView genderAgeText;

  /**
   * As a RecyclerView, it shows nothing until the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView layoutMoment;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView reverseIcon;

  @NonNull
  public final ImageView roomIcon;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space space;

  /**
   * An SVGAImageView from the svgaplayer library, which plays SVGA animations.
   */
  @NonNull
  public final SVGAImageView svgaSayhello;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView tvExpect;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only place that creates an instance, and only after all twenty lookups
   * have returned views.
   */
  private ExpectCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarInside, @NonNull View avatarOutside,
      @NonNull CircleWebImageProxyView avatarView, @NonNull ImageView background,
      @NonNull Guideline bottomGuideLine, @NonNull TextView btnReport,
      @NonNull FrameLayout btnSayHello, @NonNull TextView genderAgeText,
      @NonNull RecyclerView layoutMoment, @NonNull LinearLayout layoutSignature,
      @NonNull ImageView nextIcon, @NonNull ImageView reverseIcon, @NonNull ImageView roomIcon,
      @NonNull Space space, @NonNull SVGAImageView svgaSayhello, @NonNull Guideline topGuideLine,
      @NonNull TextView tvExpect, @NonNull TextView tvLocation, @NonNull TextView tvSignature,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatarInside = avatarInside;
    this.avatarOutside = avatarOutside;
    this.avatarView = avatarView;
    this.background = background;
    this.bottomGuideLine = bottomGuideLine;
    this.btnReport = btnReport;
    this.btnSayHello = btnSayHello;
    this.genderAgeText = genderAgeText;
    this.layoutMoment = layoutMoment;
    this.layoutSignature = layoutSignature;
    this.nextIcon = nextIcon;
    this.reverseIcon = reverseIcon;
    this.roomIcon = roomIcon;
    this.space = space;
    this.svgaSayhello = svgaSayhello;
    this.topGuideLine = topGuideLine;
    this.tvExpect = tvExpect;
    this.tvLocation = tvLocation;
    this.tvSignature = tvSignature;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpectCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpectCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the view joins parent only through the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.expect_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpectCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, id is set to the id about to be searched, so a break leaves it naming
    // the first view that was not found.
    missingId: {
      id = R.id.avatarInside;
      ImageView avatarInside = rootView.findViewById(id);
      if (avatarInside == null) {
        break missingId;
      }

      id = R.id.avatarOutside;
      View avatarOutside = rootView.findViewById(id);
      if (avatarOutside == null) {
        break missingId;
      }

      id = R.id.avatarView;
      // findViewById is generic, so if a view of another class sits under this id, the assignment
      // throws ClassCastException instead of breaking out.
      CircleWebImageProxyView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomGuideLine;
      // Found like any other view even though it draws nothing; a Guideline missing from the
      // layout still fails the bind.
      Guideline bottomGuideLine = rootView.findViewById(id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.btnReport;
      TextView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnSayHello;
      FrameLayout btnSayHello = rootView.findViewById(id);
      if (btnSayHello == null) {
        break missingId;
      }

      id = R.id.genderAgeText;
      TextView genderAgeText = rootView.findViewById(id);
      if (genderAgeText == null) {
        break missingId;
      }

      id = R.id.layoutMoment;
      // The RecyclerView is only looked up here; setting its adapter is left to the caller.
      RecyclerView layoutMoment = rootView.findViewById(id);
      if (layoutMoment == null) {
        break missingId;
      }

      id = R.id.layoutSignature;
      LinearLayout layoutSignature = rootView.findViewById(id);
      if (layoutSignature == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = rootView.findViewById(id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.reverseIcon;
      ImageView reverseIcon = rootView.findViewById(id);
      if (reverseIcon == null) {
        break missingId;
      }

      id = R.id.roomIcon;
      ImageView roomIcon = rootView.findViewById(id);
      if (roomIcon == null) {
        break missingId;
      }

      id = R.id.space;
      // Required like the others, so a layout without this Space fails the bind.
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.svgaSayhello;
      SVGAImageView svgaSayhello = rootView.findViewById(id);
      if (svgaSayhello == null) {
        break missingId;
      }

      id = R.id.topGuideLine;
      Guideline topGuideLine = rootView.findViewById(id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.tvExpect;
      TextView tvExpect = rootView.findViewById(id);
      if (tvExpect == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout, otherwise it throws ClassCastException.
      return new ExpectCardLayoutBinding((ConstraintLayout) rootView, avatarInside, avatarOutside,
          avatarView, background, bottomGuideLine, btnReport, btnSayHello, genderAgeText,
          layoutMoment, layoutSignature, nextIcon, reverseIcon, roomIcon, space, svgaSayhello,
          topGuideLine, tvExpect, tvLocation, tvSignature, tvUserName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the exception tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
