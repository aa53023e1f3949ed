/*
 * Binds a LinearLayout-rooted layout holding four required text views. The inflate overloads
 * produce the root from match_game_voice_changer and call bind. bind checks each id in a fixed
 * order and either returns the binding or throws naming the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MatchGameVoiceChangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kidVoice;

  @NonNull
  public final TextView noVoice;

  @NonNull
  public final TextView sisterVoice;

  @NonNull
  public final TextView uncleVoice;

  private MatchGameVoiceChangerBinding(@NonNull LinearLayout rootView, @NonNull TextView kidVoice,
      @NonNull TextView noVoice, @NonNull TextView sisterVoice, @NonNull TextView uncleVoice) {
    this.rootView = rootView;
    this.kidVoice = kidVoice;
    this.noVoice = noVoice;
    this.sisterVoice = sisterVoice;
    this.uncleVoice = uncleVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchGameVoiceChangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchGameVoiceChangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the root yet.
    View root = inflater.inflate(R.layout.match_game_voice_changer, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchGameVoiceChangerBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id still in "id".
    int id;
    // Order matters only for the error: ids are checked as kid_voice, no_voice, sister_voice,
    // uncle_voice, and the first one not found is the one reported.
    missingId: {
      id = R.id.kid_voice;
      TextView kidVoice = ViewBindings.findChildViewById(rootView, id);
      if (kidVoice == null) {
        break missingId;
      }

      id = R.id.no_voice;
      TextView noVoice = ViewBindings.findChildViewById(rootView, id);
      if (noVoice == null) {
        break missingId;
      }

      id = R.id.sister_voice;
      TextView sisterVoice = ViewBindings.findChildViewById(rootView, id);
      if (sisterVoice == null) {
        break missingId;
      }

      id = R.id.uncle_voice;
      TextView uncleVoice = ViewBindings.findChildViewById(rootView, id);
      if (uncleVoice == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout, even when all four
      // children were found.
      return new MatchGameVoiceChangerBinding((LinearLayout) rootView, kidVoice, noVoice,
          sisterVoice, uncleVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
