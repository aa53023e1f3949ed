/*
 * Keeps a SeekBar's progress from being changed by user touch, while still allowing setProgress
 * from code. An internal listener records the progress when tracking starts and restores it on
 * every user-driven change. Because that listener holds the single listener slot, the public
 * setter refuses any other listener.
 */
package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Force the SeekBar to stop changing progress by clicking.
 * 强制SeekBar点击时保持原来的进度
 * 
 */
public class UntouchableSeekBar extends SeekBar {

	private int mProgress;
	
	public UntouchableSeekBar(Context context) {
		super(context);
		init();
	}

	public UntouchableSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UntouchableSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// The snapshot is taken when tracking starts, so each later restore returns to the
				// value from before the drag.
				mProgress = seekBar.getProgress();
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if(fromUser) {
					// setProgress called from code reports fromUser as false, so this restore does
					// not trigger itself again.
					seekBar.setProgress(mProgress);
				}
			}
		});
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		// Always throws, so callers cannot replace the internal listener and get no progress
		// callbacks.
		throw new UnsupportedOperationException();
	}
}
