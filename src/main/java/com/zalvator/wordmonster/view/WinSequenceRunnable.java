/*
 * Chooses the big character's next animation from the seek bar's progress. Below 95 it loads the
 * idle animation, looked up by the monster sprite name plus _idle, and starts it. At 95 or more it
 * locks tapping, which ends the decay loop in ProgressDecayRunnable. It then shows the smoke
 * animation, hides the monster name, plays the vanish sound when sound is on, marks the monster
 * received and tries to start the clue.
 */
package com.zalvator.wordmonster.view;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.GameProgress;

/**
 * Vuelve a la animacion de reposo si la barra no llego a 95; si llego, se gana el nivel.
 */
final class WinSequenceRunnable implements Runnable {
	final Game game;
	
	WinSequenceRunnable(Game game) {
		this.game = game;		
	}

	@Override
	public final void run() {
		
				// For example, progress 94 replays the idle animation, while 95 wins the level.
				if (( (SeekBar)game.findViewById(R.id.seekBar)).getProgress() < 95) {
					((ImageView)game.findViewById(R.id.characterBig)).setBackgroundResource(game.getResources().getIdentifier(game.getMonsterSprite() + "_idle", "drawable", game.getApplicationContext().getPackageName()));
					game.animation = (AnimationDrawable) ((ImageView)game.findViewById(R.id.characterBig)).getBackground();
					game.animation.start();
					
				}
				else {
					game.tapLocked = true;
					((ImageView)game.findViewById(R.id.characterBig)).setBackgroundResource(R.drawable.smoke);		
					game.findViewById(R.id.monsterName).setVisibility(View.GONE);
					game.animation = (AnimationDrawable) ((ImageView)game.findViewById(R.id.characterBig)).getBackground();
					game.animation.start();
					// AnimationFrameRunnable repeats this same call until the last frame is
					// showing, and then runs setupSceneViews.
					game.animateSpriteDelayed(game.animation);
					
					if (GameProgress.isSoundOn()) {
						// The previous player is released before a new one replaces it.
						Game.releasePlayer(game.sfxPlayer);
						game.sfxPlayer = MediaPlayer.create(game.getApplicationContext(), R.raw.vanish);
						game.sfxPlayer.start();
					}
					
					// The monster counts as received before tryStartClue runs.
					game.level.setMonsterReceived(true);
					game.tryStartClue();	
				}
	}
}
