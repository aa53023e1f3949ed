/*
 * Binds the ui_moment_record_new layout, a RelativeLayout root with 23 required descendants, to
 * one object with a final public field for each. Every path into an instance goes through bind,
 * which is private-constructor backed: inflate creates the tree, optionally appends it to a
 * parent, then calls bind. bind searches the tree for each id in turn, sharing a single id
 * variable across the lookups so that any failure jumps to one exit that reports the missing id.
 * Callers get either a fully populated binding or an exception, never a partly filled one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import common.widget.SoundWaveView;

import image.view.WebImageProxyView;

/**
 * Instances hold references into one inflated tree; the fields and getRoot all point into that
 * same tree, so changes made through a field show in whatever currently displays getRoot.
 */
public final class UiMomentRecordNewBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llRecordTime;

  @NonNull
  public final WebImageProxyView momentRecordBlurImage;

  @NonNull
  public final Button momentRecordCancel;

  @NonNull
  public final TextView momentRecordDone;

  @NonNull
  public final WebImageProxyView momentRecordImage;

  @NonNull
  public final RelativeLayout momentRecordMusicLayout;

  @NonNull
  public final ControllableMarquee momentRecordMusicName;

  @NonNull
  public final Button momentRecordMusicPlayOrPause;

  @NonNull
  public final TextView momentRecordMusicVolume;

  @NonNull
  public final SeekBar momentRecordMusicVolumeSeekbar;

  @NonNull
  public final TextView momentRecordRestart;

  @NonNull
  public final TextView momentRecordResumeTips;

  @NonNull
  public final TextView momentRecordSelectMusic;

  @NonNull
  public final RelativeLayout momentRecordSetMusicVolumeLayout;

  @NonNull
  public final Button momentRecordStartOrPause;

  @NonNull
  public final TextView momentRecordTime;

  @NonNull
  public final TextView momentRecordTimeMax;

  @NonNull
  public final SoundWaveView momentRecordWave;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RelativeLayout rlRecordImage;

  @NonNull
  public final TextView tvChooseRecordImage;

  @NonNull
  public final RelativeLayout v5CommonHeader;

  /**
   * Private, so bind is the only caller and every field is non-null by the time an instance
   * exists.
   */
  private UiMomentRecordNewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMusic,
      @NonNull LinearLayout llRecordTime, @NonNull WebImageProxyView momentRecordBlurImage,
      @NonNull Button momentRecordCancel, @NonNull TextView momentRecordDone,
      @NonNull WebImageProxyView momentRecordImage,
      @NonNull RelativeLayout momentRecordMusicLayout,
      @NonNull ControllableMarquee momentRecordMusicName,
      @NonNull Button momentRecordMusicPlayOrPause, @NonNull TextView momentRecordMusicVolume,
      @NonNull SeekBar momentRecordMusicVolumeSeekbar, @NonNull TextView momentRecordRestart,
      @NonNull TextView momentRecordResumeTips, @NonNull TextView momentRecordSelectMusic,
      @NonNull RelativeLayout momentRecordSetMusicVolumeLayout,
      @NonNull Button momentRecordStartOrPause, @NonNull TextView momentRecordTime,
      @NonNull TextView momentRecordTimeMax, @NonNull SoundWaveView momentRecordWave,
      @NonNull RelativeLayout rlRecord, @NonNull RelativeLayout rlRecordImage,
      @NonNull TextView tvChooseRecordImage, @NonNull RelativeLayout v5CommonHeader) {
    this.rootView = rootView;
    this.llMusic = llMusic;
    this.llRecordTime = llRecordTime;
    this.momentRecordBlurImage = momentRecordBlurImage;
    this.momentRecordCancel = momentRecordCancel;
    this.momentRecordDone = momentRecordDone;
    this.momentRecordImage = momentRecordImage;
    this.momentRecordMusicLayout = momentRecordMusicLayout;
    this.momentRecordMusicName = momentRecordMusicName;
    this.momentRecordMusicPlayOrPause = momentRecordMusicPlayOrPause;
    this.momentRecordMusicVolume = momentRecordMusicVolume;
    this.momentRecordMusicVolumeSeekbar = momentRecordMusicVolumeSeekbar;
    this.momentRecordRestart = momentRecordRestart;
    this.momentRecordResumeTips = momentRecordResumeTips;
    this.momentRecordSelectMusic = momentRecordSelectMusic;
    this.momentRecordSetMusicVolumeLayout = momentRecordSetMusicVolumeLayout;
    this.momentRecordStartOrPause = momentRecordStartOrPause;
    this.momentRecordTime = momentRecordTime;
    this.momentRecordTimeMax = momentRecordTimeMax;
    this.momentRecordWave = momentRecordWave;
    this.rlRecord = rlRecord;
    this.rlRecordImage = rlRecordImage;
    this.tvChooseRecordImage = tvChooseRecordImage;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated for the root, so the root's own XML layout
    // attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens separately below so the value passed to
    // bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.ui_moment_record_new, parent, false);
    if (attachToParent) {
      // addView with one argument appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentRecordNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the exit code after the block can read whichever id
    // was being checked when a lookup failed.
    int id;
    // Each failed lookup breaks out of this block; the only normal exit is the return at its end,
    // so falling past the block always means a view was missing.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if
      // moment_record_music_name is absent, the seven lookups before it succeed and the error
      // names that id even if later ids are missing too.
      id = R.id.ll_music;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The result is assigned to the declared type, so a view that has the
      // id but a different class fails with ClassCastException here instead of reaching the
      // exception below.
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_record_time;
      LinearLayout llRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordTime == null) {
        break missingId;
      }

      id = R.id.moment_record_blur_image;
      WebImageProxyView momentRecordBlurImage = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordBlurImage == null) {
        break missingId;
      }

      id = R.id.moment_record_cancel;
      Button momentRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordCancel == null) {
        break missingId;
      }

      id = R.id.moment_record_done;
      TextView momentRecordDone = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordDone == null) {
        break missingId;
      }

      id = R.id.moment_record_image;
      WebImageProxyView momentRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordImage == null) {
        break missingId;
      }

      id = R.id.moment_record_music_layout;
      RelativeLayout momentRecordMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordMusicLayout == null) {
        break missingId;
      }

      id = R.id.moment_record_music_name;
      ControllableMarquee momentRecordMusicName = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordMusicName == null) {
        break missingId;
      }

      id = R.id.moment_record_music_play_or_pause;
      Button momentRecordMusicPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordMusicPlayOrPause == null) {
        break missingId;
      }

      id = R.id.moment_record_music_volume;
      TextView momentRecordMusicVolume = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordMusicVolume == null) {
        break missingId;
      }

      id = R.id.moment_record_music_volume_seekbar;
      SeekBar momentRecordMusicVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordMusicVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.moment_record_restart;
      TextView momentRecordRestart = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordRestart == null) {
        break missingId;
      }

      id = R.id.moment_record_resume_tips;
      TextView momentRecordResumeTips = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordResumeTips == null) {
        break missingId;
      }

      id = R.id.moment_record_select_music;
      TextView momentRecordSelectMusic = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordSelectMusic == null) {
        break missingId;
      }

      id = R.id.moment_record_set_music_volume_layout;
      RelativeLayout momentRecordSetMusicVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordSetMusicVolumeLayout == null) {
        break missingId;
      }

      id = R.id.moment_record_start_or_pause;
      Button momentRecordStartOrPause = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordStartOrPause == null) {
        break missingId;
      }

      id = R.id.moment_record_time;
      TextView momentRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordTime == null) {
        break missingId;
      }

      id = R.id.moment_record_time_max;
      TextView momentRecordTimeMax = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordTimeMax == null) {
        break missingId;
      }

      id = R.id.moment_record_wave;
      SoundWaveView momentRecordWave = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordWave == null) {
        break missingId;
      }

      id = R.id.rl_record;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rl_record_image;
      RelativeLayout rlRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordImage == null) {
        break missingId;
      }

      id = R.id.tv_choose_record_image;
      TextView tvChooseRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseRecordImage == null) {
        break missingId;
      }

      // Last of the 23 lookups; once it passes, every field value is known to be non-null.
      id = R.id.v5_common_header;
      RelativeLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws ClassCastException at
      // this cast, after all the child lookups have already passed.
      return new UiMomentRecordNewBinding((RelativeLayout) rootView, llMusic, llRecordTime,
          momentRecordBlurImage, momentRecordCancel, momentRecordDone, momentRecordImage,
          momentRecordMusicLayout, momentRecordMusicName, momentRecordMusicPlayOrPause,
          momentRecordMusicVolume, momentRecordMusicVolumeSeekbar, momentRecordRestart,
          momentRecordResumeTips, momentRecordSelectMusic, momentRecordSetMusicVolumeLayout,
          momentRecordStartOrPause, momentRecordTime, momentRecordTimeMax, momentRecordWave,
          rlRecord, rlRecordImage, tvChooseRecordImage, v5CommonHeader);
    }
    // getResourceName gives the full "package:id/name" form. For example, a missing
    // moment_record_done makes the message end in ":id/moment_record_done".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
