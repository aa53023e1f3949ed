/*
 * Binds the single-match toolbar layout to fifteen typed child views, held in public final fields
 * beside its LinearLayout root. inflate loads R.layout.layout_single_match_tool_bar, adds the root
 * to a parent only on request, and always ends in bind. bind looks each child up by id in a fixed
 * order and builds the binding only once every child is found. A missing id ends the lookups early
 * and becomes a NullPointerException naming that id, so a returned binding never has an empty
 * child field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutSingleMatchToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView singleMatchFightPicture;

  @NonNull
  public final LinearLayout singleMatchFightPictureLayout;

  @NonNull
  public final ImageView singleMatchMicIcon;

  @NonNull
  public final LinearLayout singleMatchMicLayout;

  @NonNull
  public final TextView singleMatchMicTxt;

  @NonNull
  public final ImageView singleMatchOpenlyIcon;

  @NonNull
  public final LinearLayout singleMatchOpenlyLayout;

  @NonNull
  public final TextView singleMatchOpenlyTxt;

  @NonNull
  public final LinearLayout singleMatchReplaceLayout;

  @NonNull
  public final ImageView singleMatchReplacePeople;

  @NonNull
  public final TextView singleMatchReplaceTxt;

  @NonNull
  public final ImageView singleMatchSoundIcon;

  @NonNull
  public final LinearLayout singleMatchSoundLayout;

  @NonNull
  public final TextView singleMatchSoundTxt;

  @NonNull
  public final TextView textCountDown;

  /**
   * Private, so bind is the only way to build an instance. The arguments follow the order of the
   * lookups in bind, and bind passes only views it found, so every child field is non-null.
   */
  private LayoutSingleMatchToolBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView singleMatchFightPicture,
      @NonNull LinearLayout singleMatchFightPictureLayout, @NonNull ImageView singleMatchMicIcon,
      @NonNull LinearLayout singleMatchMicLayout, @NonNull TextView singleMatchMicTxt,
      @NonNull ImageView singleMatchOpenlyIcon, @NonNull LinearLayout singleMatchOpenlyLayout,
      @NonNull TextView singleMatchOpenlyTxt, @NonNull LinearLayout singleMatchReplaceLayout,
      @NonNull ImageView singleMatchReplacePeople, @NonNull TextView singleMatchReplaceTxt,
      @NonNull ImageView singleMatchSoundIcon, @NonNull LinearLayout singleMatchSoundLayout,
      @NonNull TextView singleMatchSoundTxt, @NonNull TextView textCountDown) {
    this.rootView = rootView;
    this.singleMatchFightPicture = singleMatchFightPicture;
    this.singleMatchFightPictureLayout = singleMatchFightPictureLayout;
    this.singleMatchMicIcon = singleMatchMicIcon;
    this.singleMatchMicLayout = singleMatchMicLayout;
    this.singleMatchMicTxt = singleMatchMicTxt;
    this.singleMatchOpenlyIcon = singleMatchOpenlyIcon;
    this.singleMatchOpenlyLayout = singleMatchOpenlyLayout;
    this.singleMatchOpenlyTxt = singleMatchOpenlyTxt;
    this.singleMatchReplaceLayout = singleMatchReplaceLayout;
    this.singleMatchReplacePeople = singleMatchReplacePeople;
    this.singleMatchReplaceTxt = singleMatchReplaceTxt;
    this.singleMatchSoundIcon = singleMatchSoundIcon;
    this.singleMatchSoundLayout = singleMatchSoundLayout;
    this.singleMatchSoundTxt = singleMatchSoundTxt;
    this.textCountDown = textCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, so it has a parent only if inflate added it or the
    // caller passed an attached view.
    return rootView;
  }

  @NonNull
  public static LayoutSingleMatchToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the inflated root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleMatchToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only builds layout params
    // and the add happens below. attachToParent true with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_single_match_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths, attached or not, go through bind, so a layout missing any required id fails here
    // at inflation time.
    return bind(root);
  }

  @NonNull
  public static LayoutSingleMatchToolBarBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it survives the break; at that point it holds the id
    // of the lookup that failed.
    int id;
    // Each step stores its id before searching, so the exception can name it. The block is left by
    // break on the first null, and the remaining lookups are skipped.
    missingId: {
      id = R.id.single_match_fight_picture;
      // findChildViewById searches the views under rootView for the id and returns null on no
      // match. The result is typed by the assignment, so a view of another class throws
      // ClassCastException instead of being reported as missing.
      ImageView singleMatchFightPicture = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchFightPicture == null) {
        break missingId;
      }

      id = R.id.single_match_fight_picture_layout;
      LinearLayout singleMatchFightPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchFightPictureLayout == null) {
        break missingId;
      }

      id = R.id.single_match_mic_icon;
      ImageView singleMatchMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchMicIcon == null) {
        break missingId;
      }

      id = R.id.single_match_mic_layout;
      LinearLayout singleMatchMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchMicLayout == null) {
        break missingId;
      }

      id = R.id.single_match_mic_txt;
      TextView singleMatchMicTxt = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchMicTxt == null) {
        break missingId;
      }

      id = R.id.single_match_openly_icon;
      ImageView singleMatchOpenlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchOpenlyIcon == null) {
        break missingId;
      }

      id = R.id.single_match_openly_layout;
      LinearLayout singleMatchOpenlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchOpenlyLayout == null) {
        break missingId;
      }

      id = R.id.single_match_openly_txt;
      TextView singleMatchOpenlyTxt = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchOpenlyTxt == null) {
        break missingId;
      }

      // This group goes layout, then image, then text, while the mic, openly and sound groups go
      // icon, layout, text. The order only decides which id is reported when several are missing.
      id = R.id.single_match_replace_layout;
      LinearLayout singleMatchReplaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchReplaceLayout == null) {
        break missingId;
      }

      id = R.id.single_match_replace_people;
      ImageView singleMatchReplacePeople = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchReplacePeople == null) {
        break missingId;
      }

      id = R.id.single_match_replace_txt;
      TextView singleMatchReplaceTxt = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchReplaceTxt == null) {
        break missingId;
      }

      id = R.id.single_match_sound_icon;
      ImageView singleMatchSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchSoundIcon == null) {
        break missingId;
      }

      id = R.id.single_match_sound_layout;
      LinearLayout singleMatchSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchSoundLayout == null) {
        break missingId;
      }

      id = R.id.single_match_sound_txt;
      TextView singleMatchSoundTxt = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchSoundTxt == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call means all fifteen ids were
      // found.
      id = R.id.text_count_down;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, and this happens only after
      // every lookup has succeeded.
      return new LayoutSingleMatchToolBarBinding((LinearLayout) rootView, singleMatchFightPicture,
          singleMatchFightPictureLayout, singleMatchMicIcon, singleMatchMicLayout,
          singleMatchMicTxt, singleMatchOpenlyIcon, singleMatchOpenlyLayout, singleMatchOpenlyTxt,
          singleMatchReplaceLayout, singleMatchReplacePeople, singleMatchReplaceTxt,
          singleMatchSoundIcon, singleMatchSoundLayout, singleMatchSoundTxt, textCountDown);
    }
    // Example: with every view present except text_count_down, id still holds
    // R.id.text_count_down. getResourceName turns it into its package:id/text_count_down form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
