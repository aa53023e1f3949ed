/*
 * Binds R.layout.dialog_whack_mole_game_score, whose FrameLayout root contains an OK text button
 * and an RTextView for the score. inflate creates the views and hands the root to bind. bind finds
 * each child by ID and throws before construction if either is absent. The two children and the
 * root stay fixed for the object's lifetime, and getRoot exposes the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

@SuppressWarnings("all")
public final class DialogSolneRoGameScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final RTextView scoreTv;

  private DialogSolneRoGameScoreBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnOk, @NonNull RTextView scoreTv) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSolneRoGameScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSolneRoGameScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_whack_mole_game_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSolneRoGameScoreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The lookups run in field order. If both btnOk and scoreTv are absent, the exception names
    // btnOk, because that is the first one checked.
    missingId: {
      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      RTextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new DialogSolneRoGameScoreBinding((FrameLayout) rootView, btnOk, scoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
