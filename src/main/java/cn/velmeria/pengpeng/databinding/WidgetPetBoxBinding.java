/*
 * Builds a typed handle onto the views of the widget_pet_box layout, either by inflating that
 * layout or by binding a root view that already holds it. Both inflate overloads end in bind. bind
 * looks up each required child by its resource id in a fixed order and stops at the first one it
 * cannot find, reporting that id in a NullPointerException. When every lookup succeeds, the found
 * views go positionally into the private constructor. The result keeps them as public final
 * fields, and getRoot exposes the root ConstraintLayout. An instance holds no other state, and
 * each bind call returns a new object over the same views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

/**
 * ViewBinding for R.layout.widget_pet_box
 */
public final class WidgetPetBoxBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root it is given to that class; kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBox;

  @NonNull
  public final HorizontalScrollView hsvPetBox;

  /**
   * First of eight ImageViews suffixed 0 to 7; the point, text and progress fields follow the same
   * 0 to 7 suffixes, so code that works on slot n must name each of the matching fields itself,
   * because the binding keeps no array of them.
   */
  @NonNull
  public final ImageView petBoxImage0;

  @NonNull
  public final ImageView petBoxImage1;

  @NonNull
  public final ImageView petBoxImage2;

  @NonNull
  public final ImageView petBoxImage3;

  @NonNull
  public final ImageView petBoxImage4;

  @NonNull
  public final ImageView petBoxImage5;

  @NonNull
  public final ImageView petBoxImage6;

  @NonNull
  public final ImageView petBoxImage7;

  /**
   * Typed as plain View, so only View methods are available on these eight fields without a cast.
   */
  @NonNull
  public final View petBoxPoint0;

  @NonNull
  public final View petBoxPoint1;

  @NonNull
  public final View petBoxPoint2;

  @NonNull
  public final View petBoxPoint3;

  @NonNull
  public final View petBoxPoint4;

  @NonNull
  public final View petBoxPoint5;

  @NonNull
  public final View petBoxPoint6;

  @NonNull
  public final View petBoxPoint7;

  /**
   * RTextView comes from the com.ruffian widget library rather than the platform, so its extra
   * styling API is reachable only through these typed fields.
   */
  @NonNull
  public final RTextView petBoxText0;

  @NonNull
  public final RTextView petBoxText1;

  @NonNull
  public final RTextView petBoxText2;

  @NonNull
  public final RTextView petBoxText3;

  @NonNull
  public final RTextView petBoxText4;

  @NonNull
  public final RTextView petBoxText5;

  @NonNull
  public final RTextView petBoxText6;

  @NonNull
  public final RTextView petBoxText7;

  @NonNull
  public final ConstraintLayout petNumLayout;

  /**
   * Eight ProgressBar fields suffixed 0 to 7, looked up and passed in that order after
   * petNumLayout.
   */
  @NonNull
  public final ProgressBar progressPetBox0;

  @NonNull
  public final ProgressBar progressPetBox1;

  @NonNull
  public final ProgressBar progressPetBox2;

  @NonNull
  public final ProgressBar progressPetBox3;

  @NonNull
  public final ProgressBar progressPetBox4;

  @NonNull
  public final ProgressBar progressPetBox5;

  @NonNull
  public final ProgressBar progressPetBox6;

  @NonNull
  public final ProgressBar progressPetBox7;

  @NonNull
  public final TextView tvPetBoxHelp;

  @NonNull
  public final TextView tvPetBoxName;

  @NonNull
  public final TextView tvPetBoxNum;

  /**
   * RView is the com.ruffian library view and is the last id bind checks before building the
   * binding.
   */
  @NonNull
  public final RView viewLine;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null. Many
   * parameters share a type, for example eight ImageViews and eight ProgressBars, so swapping two
   * arguments in bind would still compile and silently bind the wrong view to a field.
   */
  private WidgetPetBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBox, @NonNull HorizontalScrollView hsvPetBox,
      @NonNull ImageView petBoxImage0, @NonNull ImageView petBoxImage1,
      @NonNull ImageView petBoxImage2, @NonNull ImageView petBoxImage3,
      @NonNull ImageView petBoxImage4, @NonNull ImageView petBoxImage5,
      @NonNull ImageView petBoxImage6, @NonNull ImageView petBoxImage7, @NonNull View petBoxPoint0,
      @NonNull View petBoxPoint1, @NonNull View petBoxPoint2, @NonNull View petBoxPoint3,
      @NonNull View petBoxPoint4, @NonNull View petBoxPoint5, @NonNull View petBoxPoint6,
      @NonNull View petBoxPoint7, @NonNull RTextView petBoxText0, @NonNull RTextView petBoxText1,
      @NonNull RTextView petBoxText2, @NonNull RTextView petBoxText3,
      @NonNull RTextView petBoxText4, @NonNull RTextView petBoxText5,
      @NonNull RTextView petBoxText6, @NonNull RTextView petBoxText7,
      @NonNull ConstraintLayout petNumLayout, @NonNull ProgressBar progressPetBox0,
      @NonNull ProgressBar progressPetBox1, @NonNull ProgressBar progressPetBox2,
      @NonNull ProgressBar progressPetBox3, @NonNull ProgressBar progressPetBox4,
      @NonNull ProgressBar progressPetBox5, @NonNull ProgressBar progressPetBox6,
      @NonNull ProgressBar progressPetBox7, @NonNull TextView tvPetBoxHelp,
      @NonNull TextView tvPetBoxName, @NonNull TextView tvPetBoxNum, @NonNull RView viewLine) {
    this.rootView = rootView;
    this.clBox = clBox;
    this.hsvPetBox = hsvPetBox;
    this.petBoxImage0 = petBoxImage0;
    this.petBoxImage1 = petBoxImage1;
    this.petBoxImage2 = petBoxImage2;
    this.petBoxImage3 = petBoxImage3;
    this.petBoxImage4 = petBoxImage4;
    this.petBoxImage5 = petBoxImage5;
    this.petBoxImage6 = petBoxImage6;
    this.petBoxImage7 = petBoxImage7;
    this.petBoxPoint0 = petBoxPoint0;
    this.petBoxPoint1 = petBoxPoint1;
    this.petBoxPoint2 = petBoxPoint2;
    this.petBoxPoint3 = petBoxPoint3;
    this.petBoxPoint4 = petBoxPoint4;
    this.petBoxPoint5 = petBoxPoint5;
    this.petBoxPoint6 = petBoxPoint6;
    this.petBoxPoint7 = petBoxPoint7;
    this.petBoxText0 = petBoxText0;
    this.petBoxText1 = petBoxText1;
    this.petBoxText2 = petBoxText2;
    this.petBoxText3 = petBoxText3;
    this.petBoxText4 = petBoxText4;
    this.petBoxText5 = petBoxText5;
    this.petBoxText6 = petBoxText6;
    this.petBoxText7 = petBoxText7;
    this.petNumLayout = petNumLayout;
    this.progressPetBox0 = progressPetBox0;
    this.progressPetBox1 = progressPetBox1;
    this.progressPetBox2 = progressPetBox2;
    this.progressPetBox3 = progressPetBox3;
    this.progressPetBox4 = progressPetBox4;
    this.progressPetBox5 = progressPetBox5;
    this.progressPetBox6 = progressPetBox6;
    this.progressPetBox7 = progressPetBox7;
    this.tvPetBoxHelp = tvPetBoxHelp;
    this.tvPetBoxName = tvPetBoxName;
    this.tvPetBoxNum = tvPetBoxNum;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same object bind received as rootView, not a copy, so changes made through it show
   * in the live hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the layout_ attributes on the XML root are not turned into
   * LayoutParams; the caller must supply params when adding the view later.
   */
  @NonNull
  public static WidgetPetBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only makes sense with a non-null parent; passing true with a null parent
   * reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static WidgetPetBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from the parent type,
    // and still returns the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.widget_pet_box, parent, false);
    // Adding the view here instead of through the inflater keeps root pointing at the inflated
    // layout in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required id must exist under rootView, and rootView must itself be a ConstraintLayout or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static WidgetPetBoxBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any null lookup jumps to the end of this block. Lookups after it never run, so only the
    // first missing view is reported.
    missingId: {
      // Lookups run in the same order as the constructor parameters. For example, if petBoxText3
      // is absent, every id up to petBoxText2 succeeds and id is left at R.id.petBoxText3 for the
      // error message.
      id = R.id.clBox;
      ConstraintLayout clBox = ViewBindings.findChildViewById(rootView, id);
      if (clBox == null) {
        break missingId;
      }

      id = R.id.hsvPetBox;
      HorizontalScrollView hsvPetBox = ViewBindings.findChildViewById(rootView, id);
      if (hsvPetBox == null) {
        break missingId;
      }

      id = R.id.petBoxImage0;
      ImageView petBoxImage0 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxImage0 == null) {
        break missingId;
      }

      id = R.id.petBoxImage1;
      ImageView petBoxImage1 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxImage1 == null) {
        break missingId;
      }

      id = R.id.petBoxImage2;
      ImageView petBoxImage2 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxImage2 == null) {
        break missingId;
      }

      id = R.id.petBoxImage3;
      ImageView petBoxImage3 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxImage3 == null) {
        break missingId;
      }

      id = R.id.petBoxImage4;
      ImageView petBoxImage4 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxImage4 == null) {
        break missingId;
      }

      id = R.id.petBoxImage5;
      ImageView petBoxImage5 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxImage5 == null) {
        break missingId;
      }

      id = R.id.petBoxImage6;
      ImageView petBoxImage6 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxImage6 == null) {
        break missingId;
      }

      id = R.id.petBoxImage7;
      ImageView petBoxImage7 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxImage7 == null) {
        break missingId;
      }

      id = R.id.petBoxPoint0;
      View petBoxPoint0 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxPoint0 == null) {
        break missingId;
      }

      id = R.id.petBoxPoint1;
      View petBoxPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxPoint1 == null) {
        break missingId;
      }

      id = R.id.petBoxPoint2;
      View petBoxPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxPoint2 == null) {
        break missingId;
      }

      id = R.id.petBoxPoint3;
      View petBoxPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxPoint3 == null) {
        break missingId;
      }

      id = R.id.petBoxPoint4;
      View petBoxPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxPoint4 == null) {
        break missingId;
      }

      id = R.id.petBoxPoint5;
      View petBoxPoint5 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxPoint5 == null) {
        break missingId;
      }

      id = R.id.petBoxPoint6;
      View petBoxPoint6 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxPoint6 == null) {
        break missingId;
      }

      id = R.id.petBoxPoint7;
      View petBoxPoint7 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxPoint7 == null) {
        break missingId;
      }

      id = R.id.petBoxText0;
      RTextView petBoxText0 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxText0 == null) {
        break missingId;
      }

      id = R.id.petBoxText1;
      RTextView petBoxText1 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxText1 == null) {
        break missingId;
      }

      id = R.id.petBoxText2;
      RTextView petBoxText2 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxText2 == null) {
        break missingId;
      }

      id = R.id.petBoxText3;
      RTextView petBoxText3 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxText3 == null) {
        break missingId;
      }

      id = R.id.petBoxText4;
      RTextView petBoxText4 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxText4 == null) {
        break missingId;
      }

      id = R.id.petBoxText5;
      RTextView petBoxText5 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxText5 == null) {
        break missingId;
      }

      id = R.id.petBoxText6;
      RTextView petBoxText6 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxText6 == null) {
        break missingId;
      }

      id = R.id.petBoxText7;
      RTextView petBoxText7 = ViewBindings.findChildViewById(rootView, id);
      if (petBoxText7 == null) {
        break missingId;
      }

      id = R.id.petNumLayout;
      ConstraintLayout petNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (petNumLayout == null) {
        break missingId;
      }

      id = R.id.progressPetBox0;
      ProgressBar progressPetBox0 = ViewBindings.findChildViewById(rootView, id);
      if (progressPetBox0 == null) {
        break missingId;
      }

      id = R.id.progressPetBox1;
      ProgressBar progressPetBox1 = ViewBindings.findChildViewById(rootView, id);
      if (progressPetBox1 == null) {
        break missingId;
      }

      id = R.id.progressPetBox2;
      ProgressBar progressPetBox2 = ViewBindings.findChildViewById(rootView, id);
      if (progressPetBox2 == null) {
        break missingId;
      }

      id = R.id.progressPetBox3;
      ProgressBar progressPetBox3 = ViewBindings.findChildViewById(rootView, id);
      if (progressPetBox3 == null) {
        break missingId;
      }

      id = R.id.progressPetBox4;
      ProgressBar progressPetBox4 = ViewBindings.findChildViewById(rootView, id);
      if (progressPetBox4 == null) {
        break missingId;
      }

      id = R.id.progressPetBox5;
      ProgressBar progressPetBox5 = ViewBindings.findChildViewById(rootView, id);
      if (progressPetBox5 == null) {
        break missingId;
      }

      id = R.id.progressPetBox6;
      ProgressBar progressPetBox6 = ViewBindings.findChildViewById(rootView, id);
      if (progressPetBox6 == null) {
        break missingId;
      }

      id = R.id.progressPetBox7;
      ProgressBar progressPetBox7 = ViewBindings.findChildViewById(rootView, id);
      if (progressPetBox7 == null) {
        break missingId;
      }

      id = R.id.tvPetBoxHelp;
      TextView tvPetBoxHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBoxHelp == null) {
        break missingId;
      }

      id = R.id.tvPetBoxName;
      TextView tvPetBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBoxName == null) {
        break missingId;
      }

      id = R.id.tvPetBoxNum;
      TextView tvPetBoxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBoxNum == null) {
        break missingId;
      }

      id = R.id.viewLine;
      RView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all arguments are non-null.
      return new WidgetPetBoxBinding((ConstraintLayout) rootView, clBox, hsvPetBox, petBoxImage0,
          petBoxImage1, petBoxImage2, petBoxImage3, petBoxImage4, petBoxImage5, petBoxImage6,
          petBoxImage7, petBoxPoint0, petBoxPoint1, petBoxPoint2, petBoxPoint3, petBoxPoint4,
          petBoxPoint5, petBoxPoint6, petBoxPoint7, petBoxText0, petBoxText1, petBoxText2,
          petBoxText3, petBoxText4, petBoxText5, petBoxText6, petBoxText7, petNumLayout,
          progressPetBox0, progressPetBox1, progressPetBox2, progressPetBox3, progressPetBox4,
          progressPetBox5, progressPetBox6, progressPetBox7, tvPetBoxHelp, tvPetBoxName, tvPetBoxNum,
          viewLine);
    }
    // Turns the numeric id into its full resource name, so the message names the view's id rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, so callers that catch exceptions by type
    // must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
