package com.zalvator.wordmonster.view;

import android.widget.SeekBar;

import com.zalvator.wordmonster.R;

/**
 * Hace que la barra baje de a poco mientras no llegue a 95.
 */
final class ProgressDecayRunnable implements Runnable {
	final Game game;

	ProgressDecayRunnable(Game game) {
		this.game = game;
	}

	@Override
	public final void run() {
		// Loops until tapLocked is set by a win or by onDestroy. Below 95 the bar drops 2 every
		// 100 ms, for example 60, 58, 56. Exceptions are ignored and the loop retries.
		while (!game.tapLocked) {
			try {
				if (((SeekBar)game.findViewById(R.id.seekBar)).getProgress() < 95) {
					while (!game.tapLocked && ((SeekBar)game.findViewById(R.id.seekBar)).getProgress() < 95) {
						((SeekBar)game.findViewById(R.id.seekBar)).setProgress(((SeekBar)game.findViewById(R.id.seekBar)).getProgress() - 2);
						try {
							Thread.sleep(100);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}				 
				
			} catch (Exception e) {}
		}		
	}
}
