/*
 * Binds the twelve child views of the view_answer_gift_result layout, whose root is a FrameLayout,
 * to typed final fields. Both inflate methods create the layout and hand the result to bind. bind
 * finds each view by id in a fixed order, then either builds the binding or throws an exception
 * naming the first id it could not find. The parent and the attach flag only affect where the root
 * ends up and which layout params it gets, not which views are bound.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

@SuppressWarnings("unused")
public final class ViewAnswerGiftResultBinding implements ViewBinding {
  /**
   * The layout's own root view, which is also what getRoot returns. bind casts it to FrameLayout,
   * so a root of any other type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAnswerResultParent;

  @NonNull
  public final FrameLayout flAnswerContentParent;

  @NonNull
  public final WebImageProxyView ivAnswerGiftEffect;

  @NonNull
  public final WebImageProxyView ivAnswerGiftEffectPlay;

  @NonNull
  public final CircleWebImageProxyView ivAnswerResultLeft;

  @NonNull
  public final CircleWebImageProxyView ivAnswerResultRight;

  @NonNull
  public final WebImageProxyView ivAnswerResultShowing;

  @NonNull
  public final TextView tvAnswerGiftContent;

  /**
   * Despite the tv prefix, this field and tvAnswerGiftEffectPlay hold WebImageProxyView instances,
   * not text views.
   */
  @NonNull
  public final WebImageProxyView tvAnswerGiftEffect;

  @NonNull
  public final WebImageProxyView tvAnswerGiftEffectPlay;

  @NonNull
  public final RTextView tvAnswerResultContent;

  @NonNull
  public final TextView tvAnswerResultShow;

  /**
   * Private: only bind calls it, after all twelve lookups have returned non-null views.
   */
  private ViewAnswerGiftResultBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clAnswerResultParent, @NonNull FrameLayout flAnswerContentParent,
      @NonNull WebImageProxyView ivAnswerGiftEffect,
      @NonNull WebImageProxyView ivAnswerGiftEffectPlay,
      @NonNull CircleWebImageProxyView ivAnswerResultLeft,
      @NonNull CircleWebImageProxyView ivAnswerResultRight,
      @NonNull WebImageProxyView ivAnswerResultShowing, @NonNull TextView tvAnswerGiftContent,
      @NonNull WebImageProxyView tvAnswerGiftEffect,
      @NonNull WebImageProxyView tvAnswerGiftEffectPlay,
      @NonNull RTextView tvAnswerResultContent, @NonNull TextView tvAnswerResultShow) {
    this.rootView = rootView;
    this.clAnswerResultParent = clAnswerResultParent;
    this.flAnswerContentParent = flAnswerContentParent;
    this.ivAnswerGiftEffect = ivAnswerGiftEffect;
    this.ivAnswerGiftEffectPlay = ivAnswerGiftEffectPlay;
    this.ivAnswerResultLeft = ivAnswerResultLeft;
    this.ivAnswerResultRight = ivAnswerResultRight;
    this.ivAnswerResultShowing = ivAnswerResultShowing;
    this.tvAnswerGiftContent = tvAnswerGiftContent;
    this.tvAnswerGiftEffect = tvAnswerGiftEffect;
    this.tvAnswerGiftEffectPlay = tvAnswerGiftEffectPlay;
    this.tvAnswerResultContent = tvAnswerResultContent;
    this.tvAnswerResultShow = tvAnswerResultShow;
  }

  /**
   * Returns the narrower FrameLayout type, which the ViewBinding interface allows as a covariant
   * override.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. Without one, the inflater cannot build layout params
   * from the root's layout attributes, so a container that adds the view later supplies its own
   * defaults.
   */
  @NonNull
  public static ViewAnswerGiftResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnswerGiftResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to create matching
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_answer_gift_result, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnswerGiftResultBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception can name the one that failed.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first missing view. For example, if
      // ivAnswerResultLeft were absent, the four earlier views would be found and none of the
      // later seven would be checked.
      id = R.id.clAnswerResultParent;
      ConstraintLayout clAnswerResultParent = ViewBindings.findChildViewById(rootView, id);
      if (clAnswerResultParent == null) {
        break missingId;
      }

      id = R.id.flAnswerContentParent;
      FrameLayout flAnswerContentParent = ViewBindings.findChildViewById(rootView, id);
      if (flAnswerContentParent == null) {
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

      id = R.id.ivAnswerResultLeft;
      CircleWebImageProxyView ivAnswerResultLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerResultLeft == null) {
        break missingId;
      }

      id = R.id.ivAnswerResultRight;
      CircleWebImageProxyView ivAnswerResultRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerResultRight == null) {
        break missingId;
      }

      id = R.id.ivAnswerResultShowing;
      WebImageProxyView ivAnswerResultShowing = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerResultShowing == null) {
        break missingId;
      }

      id = R.id.tvAnswerGiftContent;
      TextView tvAnswerGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerGiftContent == null) {
        break missingId;
      }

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

      id = R.id.tvAnswerResultContent;
      RTextView tvAnswerResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerResultContent == null) {
        break missingId;
      }

      id = R.id.tvAnswerResultShow;
      TextView tvAnswerResultShow = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerResultShow == null) {
        break missingId;
      }

      // Reached only after all twelve views were found. The root is cast because this binding
      // exposes it as a FrameLayout.
      return new ViewAnswerGiftResultBinding((FrameLayout) rootView, clAnswerResultParent,
          flAnswerContentParent, ivAnswerGiftEffect, ivAnswerGiftEffectPlay, ivAnswerResultLeft,
          ivAnswerResultRight, ivAnswerResultShowing, tvAnswerGiftContent, tvAnswerGiftEffect,
          tvAnswerGiftEffectPlay, tvAnswerResultContent, tvAnswerResultShow);
    }
    // getResourceName turns the numeric id into its package:type/name form to make the message
    // readable. The thrown type is NullPointerException, so callers must catch that to handle a
    // layout that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
