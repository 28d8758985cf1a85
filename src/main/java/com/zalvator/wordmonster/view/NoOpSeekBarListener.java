/*
 * Implements all three seek bar callbacks as empty methods. Progress changes, whether from the
 * user or from code, therefore trigger no logic here.
 */
package com.zalvator.wordmonster.view;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * No se hace nada sobre cambios en la barra.
 */
final class NoOpSeekBarListener implements OnSeekBarChangeListener {
	/**
	 * Stored by the constructor; none of the callbacks reads it.
	 */
	final Game game;	

	NoOpSeekBarListener(Game game) {
		this.game = game;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {		
	}

}
