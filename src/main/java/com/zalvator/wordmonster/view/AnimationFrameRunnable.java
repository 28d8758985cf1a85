package com.zalvator.wordmonster.view;

import android.graphics.drawable.AnimationDrawable;

/**
 * Keeps following the animation until its last frame, then sets up the scene views.
 */
final class AnimationFrameRunnable implements Runnable {

	final Game game;
	private final AnimationDrawable drawable;

	AnimationFrameRunnable(Game game, AnimationDrawable drawable) {
		this.game = game;		
		this.drawable = drawable;
	}
	
	@Override
	public final void run() {   	   	
		// Compares the current frame with the last frame by identity. Until they match it calls
		// animateSpriteDelayed again; after that it sets up the scene.
		if (drawable.getCurrent() != drawable.getFrame(drawable.getNumberOfFrames() - 1)) {
			game.animateSpriteDelayed(drawable);
		}
		else {
			game.setupSceneViews();
		}		
	}
}
