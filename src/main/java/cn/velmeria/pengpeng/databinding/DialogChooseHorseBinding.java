/*
 * Binds the horse-selection dialog, which has five horse views, a close icon, a content container,
 * an amount RecyclerView and a guide view, to typed fields. inflate builds the tree and delegates
 * to bind. bind takes the root itself as clRoot and finds the nine other views by id, returning
 * the holder only when all nine exist. The first missing id is reported by name through a
 * NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.selvovex.widget.SingleHorseView;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogChooseHorseBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot: both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. It is the root cast to ConstraintLayout, so clRoot == getRoot() always
   * holds for instances built by bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final SingleHorseView horse1;

  @NonNull
  public final SingleHorseView horse2;

  @NonNull
  public final SingleHorseView horse3;

  @NonNull
  public final SingleHorseView horse4;

  @NonNull
  public final SingleHorseView horse5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RLinearLayout rllContent;

  @NonNull
  public final RecyclerView selectMoneyRv;

  /**
   * Typed as plain View, so any widget class that carries the showGuide id satisfies the lookup.
   */
  @NonNull
  public final View showGuide;

  private DialogChooseHorseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull SingleHorseView horse1,
      @NonNull SingleHorseView horse2, @NonNull SingleHorseView horse3,
      @NonNull SingleHorseView horse4, @NonNull SingleHorseView horse5, @NonNull ImageView ivClose,
      @NonNull RLinearLayout rllContent, @NonNull RecyclerView selectMoneyRv,
      @NonNull View showGuide) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.horse1 = horse1;
    this.horse2 = horse2;
    this.horse3 = horse3;
    this.horse4 = horse4;
    this.horse5 = horse5;
    this.ivClose = ivClose;
    this.rllContent = rllContent;
    this.selectMoneyRv = selectMoneyRv;
    this.showGuide = showGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseHorseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseHorseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching to it, and then attached by hand
    // only on request. A null parent together with true throws at addView.
    View root = inflater.inflate(R.layout.dialog_choose_horse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseHorseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a check breaks out of this block the code after it can
    // name the view that was missing.
    missingId: {
      // The root needs no lookup and cannot be missing, so it is only cast. A root of another type
      // throws ClassCastException before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The five horse views are checked in numeric order. If horse2 and horse4 are both absent,
      // the error names horse2.
      id = R.id.horse1;
      SingleHorseView horse1 = ViewBindings.findChildViewById(rootView, id);
      if (horse1 == null) {
        break missingId;
      }

      id = R.id.horse2;
      SingleHorseView horse2 = ViewBindings.findChildViewById(rootView, id);
      if (horse2 == null) {
        break missingId;
      }

      id = R.id.horse3;
      SingleHorseView horse3 = ViewBindings.findChildViewById(rootView, id);
      if (horse3 == null) {
        break missingId;
      }

      id = R.id.horse4;
      SingleHorseView horse4 = ViewBindings.findChildViewById(rootView, id);
      if (horse4 == null) {
        break missingId;
      }

      id = R.id.horse5;
      SingleHorseView horse5 = ViewBindings.findChildViewById(rootView, id);
      if (horse5 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rllContent;
      RLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
      if (rllContent == null) {
        break missingId;
      }

      id = R.id.selectMoneyRv;
      RecyclerView selectMoneyRv = ViewBindings.findChildViewById(rootView, id);
      if (selectMoneyRv == null) {
        break missingId;
      }

      // This is the last check, so a missing showGuide is reported only after all eight earlier
      // lookups have succeeded.
      id = R.id.showGuide;
      View showGuide = ViewBindings.findChildViewById(rootView, id);
      if (showGuide == null) {
        break missingId;
      }

      // The root cast is repeated for the rootView field. Both clRoot and rootView therefore refer
      // to one object.
      return new DialogChooseHorseBinding((ConstraintLayout) rootView, clRoot, horse1, horse2,
          horse3, horse4, horse5, ivClose, rllContent, selectMoneyRv, showGuide);
    }
    // Resolves the failing id to its entry name, for example one ending in id/selectMoneyRv, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
