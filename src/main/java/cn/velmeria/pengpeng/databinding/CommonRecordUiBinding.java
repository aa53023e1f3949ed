/*
 * Gives typed access to the views of the common_record_ui resource: a RelativeLayout root and
 * twenty view fields. Both inflate overloads inflate that resource and pass the root to bind. bind
 * looks up nineteen children by id in the order of the constructor's parameters and reuses the
 * root itself for v5CommonHeader. It builds the binding only after all lookups succeed, so each
 * field is set once and none is left null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SoundWaveView;
import common.widget.TimerText;

public final class CommonRecordUiBinding implements ViewBinding {
  /**
   * Same object as v5CommonHeader, since bind passes the one cast root into both slots.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivRecordFailed;

  @NonNull
  public final TextView reRecordBtn;

  @NonNull
  public final TextView recordIntr;

  @NonNull
  public final TextView recordIntrChange;

  @NonNull
  public final LinearLayout recordIntrChangeLayout;

  @NonNull
  public final TextView recordTime;

  /**
   * recordTip and recordTips come from the distinct ids record_tip and record_tips; bind checks
   * each separately, so either missing fails binding.
   */
  @NonNull
  public final TextView recordTip;

  @NonNull
  public final TextView recordTips;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final SoundWaveView recordWave;

  @NonNull
  public final RelativeLayout rlControlContainer;

  @NonNull
  public final RelativeLayout rlListener;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final ImageView startBtn;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TimerText testLinsten;

  @NonNull
  public final TextView tvListener;

  /**
   * Not looked up: bind fills this by casting the root, so it can never be the view reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout v5CommonHeader;

  @NonNull
  public final RelativeLayout waveLayout;

  /**
   * The parameters are positional and many share the TextView type, so two of them swapped in bind
   * would still compile and silently bind the wrong views.
   */
  private CommonRecordUiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView ivRecordFailed, @NonNull TextView reRecordBtn,
      @NonNull TextView recordIntr, @NonNull TextView recordIntrChange,
      @NonNull LinearLayout recordIntrChangeLayout, @NonNull TextView recordTime,
      @NonNull TextView recordTip, @NonNull TextView recordTips, @NonNull TextView recordTitle,
      @NonNull SoundWaveView recordWave, @NonNull RelativeLayout rlControlContainer,
      @NonNull RelativeLayout rlListener, @NonNull TextView sendBtn, @NonNull ImageView startBtn,
      @NonNull TextView startText, @NonNull TimerText testLinsten, @NonNull TextView tvListener,
      @NonNull RelativeLayout v5CommonHeader, @NonNull RelativeLayout waveLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ivRecordFailed = ivRecordFailed;
    this.reRecordBtn = reRecordBtn;
    this.recordIntr = recordIntr;
    this.recordIntrChange = recordIntrChange;
    this.recordIntrChangeLayout = recordIntrChangeLayout;
    this.recordTime = recordTime;
    this.recordTip = recordTip;
    this.recordTips = recordTips;
    this.recordTitle = recordTitle;
    this.recordWave = recordWave;
    this.rlControlContainer = rlControlContainer;
    this.rlListener = rlListener;
    this.sendBtn = sendBtn;
    this.startBtn = startBtn;
    this.startText = startText;
    this.testLinsten = testLinsten;
    this.tvListener = tvListener;
    this.v5CommonHeader = v5CommonHeader;
    this.waveLayout = waveLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecordUiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived for the root and the view stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecordUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens below, so the binding wraps
    // the inflated root rather than parent.
    View root = inflater.inflate(R.layout.common_record_ui, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecordUiBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.iv_record_failed;
      ImageView ivRecordFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordFailed == null) {
        break missingId;
      }

      id = R.id.re_record_btn;
      TextView reRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (reRecordBtn == null) {
        break missingId;
      }

      id = R.id.record_intr;
      TextView recordIntr = ViewBindings.findChildViewById(rootView, id);
      if (recordIntr == null) {
        break missingId;
      }

      id = R.id.record_intr_change;
      TextView recordIntrChange = ViewBindings.findChildViewById(rootView, id);
      if (recordIntrChange == null) {
        break missingId;
      }

      id = R.id.record_intr_change_layout;
      LinearLayout recordIntrChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordIntrChangeLayout == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.record_tip;
      TextView recordTip = ViewBindings.findChildViewById(rootView, id);
      if (recordTip == null) {
        break missingId;
      }

      id = R.id.record_tips;
      TextView recordTips = ViewBindings.findChildViewById(rootView, id);
      if (recordTips == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.record_wave;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id of a type other than SoundWaveView throws ClassCastException instead of producing
      // null.
      SoundWaveView recordWave = ViewBindings.findChildViewById(rootView, id);
      if (recordWave == null) {
        break missingId;
      }

      id = R.id.rl_control_container;
      RelativeLayout rlControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlControlContainer == null) {
        break missingId;
      }

      id = R.id.rl_listener;
      RelativeLayout rlListener = ViewBindings.findChildViewById(rootView, id);
      if (rlListener == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.start_btn;
      ImageView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      // As with every lookup, a view found under test_linsten that is not a TimerText fails with
      // ClassCastException at this assignment rather than taking the missing-view path.
      id = R.id.test_linsten;
      TimerText testLinsten = ViewBindings.findChildViewById(rootView, id);
      if (testLinsten == null) {
        break missingId;
      }

      id = R.id.tv_listener;
      TextView tvListener = ViewBindings.findChildViewById(rootView, id);
      if (tvListener == null) {
        break missingId;
      }

      // Taken between the tv_listener and wave_layout lookups to keep the constructor's argument
      // order. A root of another type throws ClassCastException here, before wave_layout is
      // checked.
      RelativeLayout v5CommonHeader = (RelativeLayout) rootView;

      id = R.id.wave_layout;
      // Last lookup; if it succeeds, every required view has been resolved.
      RelativeLayout waveLayout = ViewBindings.findChildViewById(rootView, id);
      if (waveLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, giving the same object as
      // v5CommonHeader.
      return new CommonRecordUiBinding((RelativeLayout) rootView, closeBtn, ivRecordFailed,
          reRecordBtn, recordIntr, recordIntrChange, recordIntrChangeLayout, recordTime, recordTip,
          recordTips, recordTitle, recordWave, rlControlContainer, rlListener, sendBtn, startBtn,
          startText, testLinsten, tvListener, v5CommonHeader, waveLayout);
    }
    // id is the first absent view in lookup order. For example, with close_btn present and
    // iv_record_failed absent, the message names id/iv_record_failed and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException carrying its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
