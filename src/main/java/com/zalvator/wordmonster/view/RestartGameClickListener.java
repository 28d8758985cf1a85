/*
 * Restarts the level on click. It launches a fresh Game activity and finishes the current one, so
 * only the new instance stays in the back stack.
 */
package com.zalvator.wordmonster.view;

import android.content.Intent;
import android.view.View;

final class RestartGameClickListener implements View.OnClickListener {

    final Game game;

    RestartGameClickListener(Game game) {
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        Intent game = new Intent().setClass(this.game.getApplicationContext(), Game.class);
        this.game.startActivity(game);
        this.game.finish();
    }

}
