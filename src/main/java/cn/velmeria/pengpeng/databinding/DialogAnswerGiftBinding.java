/*
 * Gives typed access to the dialog_answer_gift layout: a FrameLayout root and twenty-one views
 * beneath it. These include layout containers, an ImageButton, text views for the content,
 * countdown, hints and results, and many WebImageProxyView and CircleWebImageProxyView images.
 * Callers get it through either inflate overload, which both end in bind, or by calling bind on a
 * view already inflated from this layout. bind resolves every id in the order the fields are
 * declared and builds the binding only when all of them are found. Otherwise it throws an
 * exception naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class DialogAnswerGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every child field below is final and set once by the constructor; the binding never looks
   * views up again, so a replaced view tree needs a new binding.
   */
  @NonNull
  public final LinearLayout answerGiftHeader;

  @NonNull
  public final ImageButton btnAnswerGift;

  /**
   * The field name matches the R.id.clAnswerGiftReusltParent id used in bind, spelling included;
   * renaming the layout id means changing that reference.
   */
  @NonNull
  public final ConstraintLayout clAnswerGiftReusltParent;

  @NonNull
  public final FrameLayout flAnswerContentParent;

  @NonNull
  public final ImageView ivAnswerGiftClose;

  @NonNull
  public final WebImageProxyView ivAnswerGiftEffect;

  @NonNull
  public final WebImageProxyView ivAnswerGiftEffectPlay;

  @NonNull
  public final WebImageProxyView ivAnswerGiftPressState;

  @NonNull
  public final WebImageProxyView ivAnswerGiftState;

  @NonNull
  public final WebImageProxyView ivAnswerShowing;

  /**
   * The left and right answer images use CircleWebImageProxyView, while the other image fields are
   * plain WebImageProxyView.
   */
  @NonNull
  public final CircleWebImageProxyView ivLeftAnswer;

  @NonNull
  public final CircleWebImageProxyView ivRightAnswer;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvAnswerGiftCloseHint;

  @NonNull
  public final TextView tvAnswerGiftContent;

  @NonNull
  public final TextView tvAnswerGiftCountDown;

  /**
   * Despite the tv prefix, this field and tvAnswerGiftEffectPlay are typed WebImageProxyView, so
   * callers get image views, not text views.
   */
  @NonNull
  public final WebImageProxyView tvAnswerGiftEffect;

  @NonNull
  public final WebImageProxyView tvAnswerGiftEffectPlay;

  @NonNull
  public final TextView tvAnswerGiftPress;

  /**
   * This is the only text field typed as RTextView; the other text fields are plain TextView.
   */
  @NonNull
  public final RTextView tvAnswerResultContent;

  @NonNull
  public final TextView tvAnswerResultShow;

  /**
   * The constructor only stores references, with no checks of its own, and relies on bind having
   * found all twenty-one children before calling it.
   */
  private DialogAnswerGiftBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout answerGiftHeader, @NonNull ImageButton btnAnswerGift,
      @NonNull ConstraintLayout clAnswerGiftReusltParent,
      @NonNull FrameLayout flAnswerContentParent, @NonNull ImageView ivAnswerGiftClose,
      @NonNull WebImageProxyView ivAnswerGiftEffect,
      @NonNull WebImageProxyView ivAnswerGiftEffectPlay,
      @NonNull WebImageProxyView ivAnswerGiftPressState,
      @NonNull WebImageProxyView ivAnswerGiftState, @NonNull WebImageProxyView ivAnswerShowing,
      @NonNull CircleWebImageProxyView ivLeftAnswer,
      @NonNull CircleWebImageProxyView ivRightAnswer, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvAnswerGiftCloseHint, @NonNull TextView tvAnswerGiftContent,
      @NonNull TextView tvAnswerGiftCountDown, @NonNull WebImageProxyView tvAnswerGiftEffect,
      @NonNull WebImageProxyView tvAnswerGiftEffectPlay, @NonNull TextView tvAnswerGiftPress,
      @NonNull RTextView tvAnswerResultContent, @NonNull TextView tvAnswerResultShow) {
    this.rootView = rootView;
    this.answerGiftHeader = answerGiftHeader;
    this.btnAnswerGift = btnAnswerGift;
    this.clAnswerGiftReusltParent = clAnswerGiftReusltParent;
    this.flAnswerContentParent = flAnswerContentParent;
    this.ivAnswerGiftClose = ivAnswerGiftClose;
    this.ivAnswerGiftEffect = ivAnswerGiftEffect;
    this.ivAnswerGiftEffectPlay = ivAnswerGiftEffectPlay;
    this.ivAnswerGiftPressState = ivAnswerGiftPressState;
    this.ivAnswerGiftState = ivAnswerGiftState;
    this.ivAnswerShowing = ivAnswerShowing;
    this.ivLeftAnswer = ivLeftAnswer;
    this.ivRightAnswer = ivRightAnswer;
    this.rlParent = rlParent;
    this.tvAnswerGiftCloseHint = tvAnswerGiftCloseHint;
    this.tvAnswerGiftContent = tvAnswerGiftContent;
    this.tvAnswerGiftCountDown = tvAnswerGiftCountDown;
    this.tvAnswerGiftEffect = tvAnswerGiftEffect;
    this.tvAnswerGiftEffectPlay = tvAnswerGiftEffectPlay;
    this.tvAnswerGiftPress = tvAnswerGiftPress;
    this.tvAnswerResultContent = tvAnswerResultContent;
    this.tvAnswerResultShow = tvAnswerResultShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout parameters to the root without adding
    // it; the attach happens just below.
    View root = inflater.inflate(R.layout.dialog_answer_gift, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh tree right away means a layout that lacks any of the twenty-one ids makes
    // inflate throw too.
    return bind(root);
  }

  @NonNull
  public static DialogAnswerGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, and the first null skips all later ones, so only one missing
      // view is ever reported.
      id = R.id.answerGiftHeader;
      // The generic return type is inferred from the variable, so a view with this id but of
      // another class throws ClassCastException at this assignment.
      LinearLayout answerGiftHeader = ViewBindings.findChildViewById(rootView, id);
      if (answerGiftHeader == null) {
        break missingId;
      }

      id = R.id.btnAnswerGift;
      ImageButton btnAnswerGift = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerGift == null) {
        break missingId;
      }

      // The id must match the field's spelling exactly, because the lookup uses
      // R.id.clAnswerGiftReusltParent as written.
      id = R.id.clAnswerGiftReusltParent;
      ConstraintLayout clAnswerGiftReusltParent = ViewBindings.findChildViewById(rootView, id);
      if (clAnswerGiftReusltParent == null) {
        break missingId;
      }

      id = R.id.flAnswerContentParent;
      FrameLayout flAnswerContentParent = ViewBindings.findChildViewById(rootView, id);
      if (flAnswerContentParent == null) {
        break missingId;
      }

      id = R.id.ivAnswerGiftClose;
      ImageView ivAnswerGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerGiftClose == null) {
        break missingId;
      }

      id = R.id.ivAnswerGiftEffect;
      WebImageProxyView ivAnswerGiftEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerGiftEffect == null) {
        break missingId;
      }

      id = R.id.ivAnswerGiftEffectPlay;
      WebImageProxyView ivAnswerGiftEffectPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerGiftEffectPlay == null) {
        break missingId;
      }

      id = R.id.ivAnswerGiftPressState;
      WebImageProxyView ivAnswerGiftPressState = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerGiftPressState == null) {
        break missingId;
      }

      id = R.id.ivAnswerGiftState;
      WebImageProxyView ivAnswerGiftState = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerGiftState == null) {
        break missingId;
      }

      id = R.id.ivAnswerShowing;
      WebImageProxyView ivAnswerShowing = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerShowing == null) {
        break missingId;
      }

      // The two answer avatar images are looked up as CircleWebImageProxyView; a plain
      // WebImageProxyView under either id would fail the inferred cast.
      id = R.id.ivLeftAnswer;
      CircleWebImageProxyView ivLeftAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAnswer == null) {
        break missingId;
      }

      id = R.id.ivRightAnswer;
      CircleWebImageProxyView ivRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAnswer == null) {
        break missingId;
      }

      id = R.id.rlParent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.tvAnswerGiftCloseHint;
      TextView tvAnswerGiftCloseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerGiftCloseHint == null) {
        break missingId;
      }

      id = R.id.tvAnswerGiftContent;
      TextView tvAnswerGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerGiftContent == null) {
        break missingId;
      }

      id = R.id.tvAnswerGiftCountDown;
      TextView tvAnswerGiftCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerGiftCountDown == null) {
        break missingId;
      }

      // This id belongs to an image view despite its tv prefix, so the layout must place a
      // WebImageProxyView here.
      id = R.id.tvAnswerGiftEffect;
      WebImageProxyView tvAnswerGiftEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerGiftEffect == null) {
        break missingId;
      }

      id = R.id.tvAnswerGiftEffectPlay;
      WebImageProxyView tvAnswerGiftEffectPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerGiftEffectPlay == null) {
        break missingId;
      }

      id = R.id.tvAnswerGiftPress;
      TextView tvAnswerGiftPress = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerGiftPress == null) {
        break missingId;
      }

      id = R.id.tvAnswerResultContent;
      RTextView tvAnswerResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerResultContent == null) {
        break missingId;
      }

      // This is the last of the twenty-one lookups; passing it means every field for the
      // constructor is non-null.
      id = R.id.tvAnswerResultShow;
      TextView tvAnswerResultShow = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerResultShow == null) {
        break missingId;
      }

      // The root cast requires the top element of the view passed to bind to be a FrameLayout, or
      // ClassCastException is thrown.
      return new DialogAnswerGiftBinding((FrameLayout) rootView, answerGiftHeader, btnAnswerGift,
          clAnswerGiftReusltParent, flAnswerContentParent, ivAnswerGiftClose, ivAnswerGiftEffect,
          ivAnswerGiftEffectPlay, ivAnswerGiftPressState, ivAnswerGiftState, ivAnswerShowing,
          ivLeftAnswer, ivRightAnswer, rlParent, tvAnswerGiftCloseHint, tvAnswerGiftContent,
          tvAnswerGiftCountDown, tvAnswerGiftEffect, tvAnswerGiftEffectPlay, tvAnswerGiftPress,
          tvAnswerResultContent, tvAnswerResultShow);
    }
    // Here id still holds the failed lookup. For example, if ivLeftAnswer, the eleventh lookup, is
    // missing, the ten before it were found, none after it were searched, and the resource name
    // has the form package:id/ivLeftAnswer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is reported as a NullPointerException carrying that name, not as a resource error, so
    // callers catching missing views must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
