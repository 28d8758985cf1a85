/*
 * Runs one puzzle level as an Android activity. onCreate restores or builds a LevelState, a
 * WordManager and the ad, social and sign-in views, then shows either the normal puzzle scene or,
 * for a challenge whose monster is not yet beaten, a tap-to-fill bar. Taps on the character ask
 * for hints through runHintTimer, which rolls random hint kinds against WordManager and LevelState
 * and reports each through playMessage; challenge hints cost coins, while normal ones lower the
 * level's reward. finishLevel moves the saved progress counters in the GameProgress preferences
 * forward, pays the reward and slides in the win panel. onPause writes level and keyboard state to
 * SaveStore unless gameFinished is set, and onDestroy tears down the shared static ads and the
 * media players.
 */
package com.zalvator.wordmonster.view;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.AppEventsLogger;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.anim.ViewFlipAnimation;
import com.zalvator.wordmonster.model.GameConstants;
import com.zalvator.wordmonster.model.LevelState;
import com.zalvator.wordmonster.util.AdManager;
import com.zalvator.wordmonster.util.Analytics;
import com.zalvator.wordmonster.util.GameProgress;
import com.zalvator.wordmonster.util.SaveStore;
import com.zalvator.wordmonster.util.WordManager;

import io.fabric.sdk.android.Fabric;

public class Game extends BaseGameActivity implements OnClickListener, ConnectionCallbacks, OnConnectionFailedListener {
	/**
	 * Forwards lifecycle events and activity results to the Facebook SDK; created in onCreate and
	 * set to null in onDestroy, which is why onResume checks it for null.
	 */
	UiLifecycleHelper facebookHelper;
	/**
	 * Set in onCreate when the shared interstitial is shown here; onDestroy then drops the shared
	 * ad so the next game does not reuse it.
	 */
	public boolean interstitialShown=false;
	public boolean firstFocus = true;
	/**
	 * Once true, onPause clears the save instead of writing one, so a won level is not offered for
	 * resuming.
	 */
	public boolean gameFinished = false;
	/**
	 * Start and end values for the coin counter animation run by updateCoinsDisplay; coinsBefore
	 * is moved toward coinsAfter one coin at a time.
	 */
	int coinsBefore=0;
	int coinsAfter=0;
    /**
     * Next tutorial step to show, starting at 1; showTutorialStep reads it and then increments it.
     */
    private int tutorialStep=1;
	boolean fallbackUsed=false;
	public LevelState level;
	/**
	 * While true, taps on the big monster are ignored; onDestroy sets it so the draining thread
	 * stops.
	 */
	boolean tapLocked=false;
	public WordManager wordManager;
	public String savedClue="";
	public String hintText="";
	public String hintTextAlt ="";
    boolean textSizeUnset = true;
    /**
     * Serves as both the stop flag and the result of the hint loop: onClick clears it before
     * calling runHintTimer, and if it is still false afterwards a hint was given and gets charged;
     * runHintTimer sets it back to true when it gives up.
     */
    boolean waitingForHelp = true;
    /**
     * True while the level-1 tutorial runs; during it, taps advance showTutorialStep instead of
     * asking for hints, and the clue stays hidden.
     */
    boolean tutorialActive = true;
    /**
     * Roll budget for runHintTimer, reset to 20 by onClick before each request; each pass
     * decrements it first, so the twentieth pass reaches 0 and gives up, allowing at most 19
     * rolls.
     */
    int idleCountdown =20;

	/**
	 * One player for voice and effect sounds; each place that creates one first passes the old one
	 * to releasePlayer, so only one is alive at a time.
	 */
	MediaPlayer sfxPlayer=null;
	/**
	 * Kept apart from sfxPlayer, so creating a coin sound does not release a voice line that is
	 * still playing.
	 */
	MediaPlayer coinPlayer=null;
	/**
	 * Frame animation of the current character background; reassigned each time a new sprite
	 * drawable is set.
	 */
	AnimationDrawable animation;

private PlusOneButton plusOneButton;
GoogleApiClient apiClient;

	
	/**
	 * Shows the level clue in viewclue1, broken into two lines at the first space at or after its
	 * midpoint.
	 */
	private void showClue()
	{
		String clueText=level.getClueText();
		// Example: "big red dog" has length 11, so the search starts at index 5 and finds the
		// space at 7, giving "big red" and "dog". If there is no space from the midpoint on, the
		// clue stays on one line.
		int closest=clueText.indexOf(" ",(clueText.length()/2));

        if(closest != -1)
        {
            String part1=clueText.substring(0,closest);
            String part2=clueText.substring(closest+1,clueText.length());
            // String.format turns %n into the line separator; the joined clue text itself is used
            // as the format string.
            clueText=String.format(part1.concat("%n").concat(part2));
        }

		((TextView)findViewById(R.id.viewclue1)).setText(clueText);
	}


	/**
	 * Tears down this screen: the static ad objects, the media players and the view trees, then
	 * the layout, before the framework's own teardown.
	 */
	@Override
	public void onDestroy() {

        // Ends the thread that drains a challenge's bar.
        tapLocked=true;

        ((RelativeLayout)findViewById(R.id.RelativeLayoutDown)).removeAllViews();

        // The banner lives in a static field, so it must be destroyed and cleared here or it
        // would outlive this screen.
        if(AdManager.bannerView!=null)
            AdManager.bannerView.destroy();
        AdManager.bannerView =null;


        // The shared interstitial is dropped only if this activity showed it. One that was not
        // shown stays for the next game, without this activity's listener.
        if(AdManager.interstitial!=null)
        {
            // The listener refers to this activity, so it is cleared whether or not the ad is
            // kept.
            AdManager.interstitial.setAdListener(null);
            if(interstitialShown==true)
                AdManager.interstitial=null;
		}


		if(facebookHelper!=null){
			facebookHelper.onDestroy(); }



        // releasePlayer ignores null, so players that were never created are skipped.
        releasePlayer(coinPlayer);
        releasePlayer(sfxPlayer);


        facebookHelper=null;
        plusOneButton=null;
        apiClient=null;
        level=null;
        animation=null;
        wordManager=null;
        savedClue=null;
        hintText=null;
        hintTextAlt =null;
		sfxPlayer=null;
		coinPlayer=null;

        ((RelativeLayout)findViewById(R.id.RelativeLayout1)).removeAllViews();
        // Switching to an empty layout after clearing the root drops the game view hierarchy
        // before super.onDestroy runs.
        setContentView(R.layout.emptylayout);


		super.onDestroy();

	}



	
	  /**
	   * Sets the speech text and plays a matching sound for a message key. Normal levels look up a
	   * string resource named after the key plus a number from 1 to 5. Challenges show one of
	   * fifteen taunts with one of eight sounds, and handle "nopistas" the same way normal levels
	   * do.
	   */
	  private void playMessage(String message)
	    {


            if (!level.isChallenge())
            {

	    	// Math.random is below 1, so this gives 1 to 5 inclusive; the number picks among
	    	// string resources named after the message.
	    	int numberMessage=(int)(Math.random() * 5 + 1);
    
    	
    	if (message.equals("putGuess")){
    		((TextView)findViewById(R.id.textCurrentLevel)).setText(getResources().getIdentifier("putGuess"+numberMessage, "string", getApplicationContext().getPackageName()));
    	
    			if (GameProgress.isSoundOn())
    			{releasePlayer(sfxPlayer); 	sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.yeah);
    		
    		 sfxPlayer.start(); }
    	}
    	
    	
    	else if (message.equals("ayudadameimagen")){
    		((TextView)findViewById(R.id.textCurrentLevel)).setText(getResources().getIdentifier("ayudadameimagen"+numberMessage, "string", getApplicationContext().getPackageName()));
    		if (GameProgress.isSoundOn())
			{releasePlayer(sfxPlayer);

        	sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aha_1);
			sfxPlayer.start(); }
    	}
    	
    	
            else if (message.equals("removeKeyboard")){
    		((TextView)findViewById(R.id.textCurrentLevel)).setText(getResources().getIdentifier("removeKeyboard"+numberMessage, "string", getApplicationContext().getPackageName()));
    		 
    		 if (GameProgress.isSoundOn())
    		 { releasePlayer(sfxPlayer); 	sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.angry_1);
             
                 sfxPlayer.start();}
    	}
    	
    	
    	else if (message.equals("removeKeyboardAll")){
    		((TextView)findViewById(R.id.textCurrentLevel)).setText(getResources().getIdentifier("removeKeyboardAll"+numberMessage, "string", getApplicationContext().getPackageName()));
    	
    		
    		 if (GameProgress.isSoundOn())
    		 {releasePlayer(sfxPlayer); 	sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.angry_2);
             
                 sfxPlayer.start();}
    	}
    	

    	else if (message.equals("putGuessI")){
    		
    		((TextView)findViewById(R.id.textCurrentLevel)).setText(getResources().getIdentifier("putGuessI"+numberMessage, "string", getApplicationContext().getPackageName()));
    	     
    		 if (GameProgress.isSoundOn())
    		 {releasePlayer(sfxPlayer); 	sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.yeah);
             
                 sfxPlayer.start();}
    	}
    	
    	
        else if (message.equals("nopistas")){
            ((TextView)findViewById(R.id.textCurrentLevel)).setText(getResources().getString(R.string.nopistas));
            if (GameProgress.isSoundOn())
            {releasePlayer(sfxPlayer);
             sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.error);
             sfxPlayer.start();}
        }
    	else if (message.equals("dialogo")) {
    		((TextView)findViewById(R.id.textCurrentLevel)).setText(getResources().getIdentifier("pista1"+numberMessage, "string", getApplicationContext().getPackageName()));
    	}
    	
    	// On a new player's first level, every message also advances the tutorial; in any other
    	// case the tutorial is switched off for this activity.
    	if (level.getLevelId()==1 && tutorialActive==true && GameProgress.getLevel()==1)
    		showTutorialStep();
    	else tutorialActive=false;
    	
    	
            }

            else
            { if (message.equals("nopistas")) {
                ((TextView) findViewById(R.id.textCurrentLevel)).setText(getResources().getString(R.string.nopistas));
                if (GameProgress.isSoundOn()) {
                    releasePlayer(sfxPlayer);
                    sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.error);
                    sfxPlayer.start();
                }
            } else {


                // Apart from "nopistas", challenges ignore the key: 1 to 15 picks the taunt text,
                // and 1 to 8 picks one of the sounds below.
                int numberMessage = (int) (Math.random() * 15 + 1);


                ((TextView) findViewById(R.id.textCurrentLevel)).setText(getResources().getIdentifier("pistareto" + numberMessage, "string", getApplicationContext().getPackageName()));
                int numberSounds = (int) (Math.random() * 8 + 1);

                // The opening line on a challenge gets text but no sound.
                if (!message.equals("dialogo") && GameProgress.isSoundOn()) {
                        releasePlayer(sfxPlayer);
                        switch (numberSounds) {
                            case 1:
                                sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gremlin_1);
                                break;
                            case 2:
                                sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gremlin_2);
                                break;
                            case 3:
                                sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gremlin_3);
                                break;
                            case 4:
                                sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gremlin_4);
                                break;
                            case 5:
                                sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gremlin_5);
                                break;
                            case 6:
                                sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gremlin_6);
                                break;
                            case 7:
                                sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gremlin_7);
                                break;
                            case 8:
                                sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gremlin_8);
                                break;
                        }
                        sfxPlayer.start();
                }
            }

            }

	    }

 /**
  * Returns the side of the big monster's square as a fraction of screen height: mlvl grows with
  * player level and the side is height/(5-mlvl), so a 1920-pixel-high screen gives 384 at mlvl 0
  * and 1920 at mlvl 4.
  */
 private int computeCharacterSize()
 {
     // 3 is divided by the constant span with integer division before the level multiplies the
     // result.
     int mlvl= GameProgress.getLevel() * (3 / (GameConstants.LAST_CHALLENGE-GameConstants.FIRST_CHALLENGE));
     // Any value of 5 or more becomes 4, which keeps the divisor below at 1 or more.
     if (mlvl>= 5) mlvl=4;
     DisplayMetrics displaymetrics = new DisplayMetrics();
     getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
     int height = displaymetrics.heightPixels;
     return height/(5-mlvl);
 }

    /**
     * Returns the drawable name prefix of this level's monster and, on challenges, also writes the
     * monster's name label; callers append _idle or _tap. Challenges cycle through eight monsters
     * by player level modulo 8, so level 10 gives 2 and monster_b; normal levels use monster_i.
     */
    public final String getMonsterSprite() {
        String monsterSpritePrefix="";

        if (level.isChallenge()) {

        switch (GameProgress.getLevel() % 8) {


            case 0:
                ((TextView) findViewById(R.id.monsterName)).setText(R.string.MonsterH);
                monsterSpritePrefix="monster_h";
                break;
            case 1:
                ((TextView) findViewById(R.id.monsterName)).setText(R.string.MonsterA);
                monsterSpritePrefix="monster_a";
                break;
            case 2:
                ((TextView) findViewById(R.id.monsterName)).setText(R.string.MonsterB);
                monsterSpritePrefix="monster_b";
                break;
            case 3:
                ((TextView) findViewById(R.id.monsterName)).setText(R.string.MonsterC);
                monsterSpritePrefix="monster_c";
                break;
            case 4:
                ((TextView) findViewById(R.id.monsterName)).setText(R.string.MonsterD);
                monsterSpritePrefix="monster_d";
                break;
            case 5:
                ((TextView) findViewById(R.id.monsterName)).setText(R.string.MonsterE);
                monsterSpritePrefix="monster_e";
                break;
            case 6:
                ((TextView) findViewById(R.id.monsterName)).setText(R.string.MonsterF);
                monsterSpritePrefix="monster_f";
                break;
            case 7:
                ((TextView) findViewById(R.id.monsterName)).setText(R.string.MonsterG);
                monsterSpritePrefix="monster_g";
                break;
        }
        }
        else monsterSpritePrefix="monster_i";

        return monsterSpritePrefix;
    }

    /**
     * Returns the background prefix that callers extend with _top and _floor. Challenges cycle
     * through five themes by player level modulo 5 and normal levels through four by modulo 4; for
     * example, normal level 7 gives 7 % 4 = 3, which is classic2.
     */
    private String getBackgroundTheme() {
        String backgroundPrefix="";
        if (level.isChallenge()) {


            switch (GameProgress.getLevel() % 5) {


                case 0:
                    backgroundPrefix = "horror";
                    break;
                case 1:
                    backgroundPrefix = "undersea";
                    break;
                case 2:
                    backgroundPrefix = "cave";
                    break;
                case 3:
                    backgroundPrefix = "snow";
                    break;
                case 4:
                    backgroundPrefix = "futuristic";
                    break;

            }
        }
        else{
            switch (GameProgress.getLevel() % 4) {


                case 0:
                    backgroundPrefix = "classic3";
                    break;
                case 1:
                    backgroundPrefix = "classic1";
                    break;
                case 2:
                    backgroundPrefix = "japan";
                    break;
                case 3:
                    backgroundPrefix = "classic2";
                    break;

            }
        }

        return backgroundPrefix;
    }

    /**
     * Shows the small character with its idle animation and the level backgrounds, hides the big
     * monster and the progress bar, and routes character taps to onClick for hints. Challenges
     * also hide the coin helper and the monster name and turn the header text white.
     */
    public final void setupSceneViews()
    {
        if (level.isChallenge())
        {
            findViewById(R.id.layoutHelpCoin).setVisibility(View.GONE);
            findViewById(R.id.monsterName).setVisibility(View.GONE);
            findViewById(R.id.character).setOnClickListener(this);
            findViewById(R.id.character).setVisibility(View.VISIBLE);
            findViewById(R.id.characterBig).setVisibility(View.GONE);
            findViewById(R.id.textCurrentLevel).setVisibility(View.VISIBLE);
            findViewById(R.id.seekBar).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.textnivel)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)findViewById(R.id.textMonedas)).setTextColor(getResources().getColor(R.color.white));
            ((ImageView)findViewById(R.id.background_top)).setBackgroundResource(getResources().getIdentifier(getBackgroundTheme()+"_top","drawable", getApplicationContext().getPackageName()));
            ((ImageView)findViewById(R.id.background_floor)).setBackgroundResource(getResources().getIdentifier(getBackgroundTheme()+"_floor","drawable", getApplicationContext().getPackageName()));
            ((ImageView)findViewById(R.id.character)).setBackgroundResource(getResources().getIdentifier(getMonsterSprite() + "_idle", "drawable",getApplicationContext().getPackageName()));
            // The cast needs the _idle drawable to be a frame animation, which start then runs.
            animation = (AnimationDrawable) ((ImageView)findViewById(R.id.character)).getBackground();


            animation.start();


        } else{



            findViewById(R.id.character).setVisibility(View.VISIBLE);
            findViewById(R.id.characterBig).setVisibility(View.GONE);
            findViewById(R.id.textCurrentLevel).setVisibility(View.VISIBLE);
            findViewById(R.id.character).setOnClickListener(this);
            findViewById(R.id.seekBar).setVisibility(View.GONE);

            ((ImageView)findViewById(R.id.background_top)).setBackgroundResource(getResources().getIdentifier(getBackgroundTheme()+"_top","drawable", getApplicationContext().getPackageName()));
            ((ImageView)findViewById(R.id.background_floor)).setBackgroundResource(getResources().getIdentifier(getBackgroundTheme()+"_floor","drawable", getApplicationContext().getPackageName()));
            ((ImageView)findViewById(R.id.character)).setBackgroundResource(getResources().getIdentifier(getMonsterSprite() + "_idle", "drawable",getApplicationContext().getPackageName()));
            animation = (AnimationDrawable) ((ImageView)findViewById(R.id.character)).getBackground();

            animation.start();}



    }

	/**
	 * Rolls for a hint until one is given or the idleCountdown budget runs out. Each pass rolls 1
	 * to 100: 91-100 shows the help image, 71-90 places letters, 41-70 removes some keyboard
	 * letters, 31-40 removes with kind 99, 11-30 rolls again, and 1-10 calls tryPlaceHints with
	 * true. A failed attempt continues the loop; a success returns with waitingForHelp still
	 * false.
	 */
	private void runHintTimer()
	 {
		boolean successfulHint;
		while(true)
			{
			idleCountdown--;

			// Checked before the budget, so a caller that leaves waitingForHelp true gets no hint
			// at all.
			if(waitingForHelp)
				return;

			// At 0 the loop gives up: the player hears "nopistas", and waitingForHelp turns true,
			// which tells onClick not to charge.
			if(idleCountdown <=0)
			{
				playMessage("nopistas");
				waitingForHelp = true;
				return;
			}
			int rolledValue = (int)(Math.random() * 100 + 1);
			if(rolledValue>90)
			{
				successfulHint=false;
				// The image hint needs an image that is not yet shown and a name other than null,
				// empty or a single space; otherwise this roll counts as a miss and the loop rolls
				// again.
				if(!level.isImageShown())
					if(level.getImageName() != null)
						if(!level.getImageName().equals(""))
							if(!level.getImageName().equals(" "))
								{
								successfulHint=true;
								loadHelpImage((ImageView)findViewById(R.id.helpImage), level.getImageName());
								flipHelpView(findViewById(R.id.layoutHelpImage));
								level.setImageShown(true);
								}
				if(successfulHint)
					playMessage("ayudadameimagen");
				else
					continue;

			}
			
			
		else if(rolledValue>70&&rolledValue<=90){
	
	int hintType=0;
			
			int letterNumber = level.getWordLength();
			
// Harder stages count the word as shorter, which favors smaller hint kinds: one letter less at
// medium stages, two at hard stages. Example: an 8-letter word at a hard stage counts as 6, so
// kind 1 is chosen 60% of the time and kind 2 otherwise.
if(GameProgress.getStage()>=GameConstants.MEDIUM_DIFFICULTY_STAGE&&GameProgress.getStage()<GameConstants.HARD_DIFFICULTY_STAGE) letterNumber--;
			else if(GameProgress.getStage()>=GameConstants.HARD_DIFFICULTY_STAGE) letterNumber=letterNumber-2;
			
	// Under 6 letters always gives kind 1; 6-7 letters split 60/40 between kinds 1 and 2, 8-9
	// split 20/80, and 10 or more split 60/40 between kinds 2 and 3.
	if(letterNumber<6) hintType=1;
			else if(letterNumber<8){
				rolledValue = (int)(Math.random() * 100 + 1);if (rolledValue <=60) hintType=1; else hintType=2;
			} 
			else if(letterNumber<10){
				rolledValue = (int)(Math.random() * 100 + 1);if (rolledValue <=20) hintType=1; else hintType=2;
			} 
			else
			{ rolledValue = (int)(Math.random() * 100 + 1);if (rolledValue <=60)hintType=2;else hintType=3;}
			
			// When tryPlaceHints cannot place this kind it returns false, and the loop rolls
			// again.
			if((wordManager.tryPlaceHints(false, hintType)) == true)
			{
				playMessage("putGuess");
			}
		else
		{
			continue;
			}
			}else if(rolledValue>40&&rolledValue<=70){
				
				
				int hintType=0;
				

				rolledValue = (int)(Math.random() * 100 + 1);
				// A stage equal to MEDIUM_DIFFICULTY_STAGE takes this first branch, because this
				// test uses <= and comes before the medium range; kind 3 then comes 60% of the
				// time.
				if(GameProgress.getStage()<=GameConstants.MEDIUM_DIFFICULTY_STAGE)
				{
					if (rolledValue <=60) hintType=3; else hintType=2;
				}
				
				else if(GameProgress.getStage()>=GameConstants.MEDIUM_DIFFICULTY_STAGE&&GameProgress.getStage()<GameConstants.HARD_DIFFICULTY_STAGE)
				{
					if (rolledValue <=60) hintType=2; else hintType=3;
				}
				
				else
				{
					// From the hard stage on, kind 2 is chosen 80% of the time.
					if (rolledValue <=80) hintType=2; else hintType=3;
						
				}
				
				 if(wordManager.tryRemoveLetters(hintType) == true)
				 {
					 playMessage("removeKeyboard");
				 }
				
				 else {

				 continue;
				 }
			
			} 
			
			else if(rolledValue>30&&rolledValue<=40){
				// If removal with kind 99 fails, the loop is entered again recursively with the
				// same shared counter, and this call ends at the return below once that inner run
				// finishes.
				if(wordManager.tryRemoveLetters(99) == false) 
				{
					runHintTimer();
					fallbackUsed=true;
				}
									  else{						  
					
					 playMessage("removeKeyboardAll");
				}	
			}
			
			else if(rolledValue>10&&rolledValue<=30){continue;}
			
			else if(rolledValue>0&&rolledValue<=10){
				
				if ((wordManager.tryPlaceHints(true, 0)) == true)
				{
					playMessage("putGuessI");	
				}
				else continue;	
			}

			// Reached only after a hint was given or after the recursive run returned.
			return;
			}
			}

	 /**
	  * Shows the clue once per level and returns whether this call was the first. During the
	  * level-1 tutorial it only marks the clue as shown, and showTutorialStep reveals the clue at
	  * step 5.
	  */
	 public final boolean tryStartClue()
     {


         if (level.isClueShown()) {
             return false;
         }


         if (level.getLevelId()!=1 || tutorialActive==false)
             showClue();

         level.setClueShown(true);
         return true;


     }
	
	/**
	 * Handles three independent tap targets, checked in turn: outside the tutorial, the character
	 * or speech text asks for a hint; during the tutorial, the same views advance it; on a
	 * challenge, the big monster fills the progress bar.
	 */
	@Override
	public void onClick(View v) {
		if ((v == findViewById(R.id.character)||v==findViewById(R.id.textCurrentLevel))
                && (level.getLevelId()!=1 || tutorialActive==false))
		{

			if(level.isChallenge())
				{	 
			// Challenge hints are paid for: the player needs HINT_COST coins and at least one hint
			// left in the level before the loop runs.
			if (GameProgress.getCoins()>=GameConstants.HINT_COST)
			{

					if (level.getHintCount() > 0)
					{
						waitingForHelp = false;
						idleCountdown =20;


						runHintTimer();

						// Still false means runHintTimer gave a hint, so only then are coins taken
						// and the hint count lowered.
						if(waitingForHelp ==false)
						{



							GameProgress.addCoins(-GameConstants.HINT_COST);
							// The old balance is rebuilt as the new balance plus HINT_COST, so the
							// label counts down from what the player had to what is left.
							coinsBefore=GameProgress.getCoins()+GameConstants.HINT_COST;
							coinsAfter=GameProgress.getCoins();


						
							updateCoinsDisplay();
							if (GameProgress.isSoundOn()){
							releasePlayer(coinPlayer);
				 	        coinPlayer = MediaPlayer.create(getApplicationContext(), R.raw.coin);
				 	        coinPlayer.start();}
	
							level.setHintCount(level.getHintCount() - 1);
						}

					} 
					else {playMessage("nopistas");
					} 
				
				}
			

				else{ Toast.makeText(getApplicationContext(),R.string.toastwithoutmoney, Toast.LENGTH_LONG).show();}

				
				} 
				else{ 
					// Normal levels have no coin check: a hint is free but lowers the reward paid
					// on winning.
					if (level.getHintCount() > 0) {
						waitingForHelp = false;
						idleCountdown =20;
						runHintTimer();
						
						if(waitingForHelp ==false)
						{
							
							level.setHintCount(level.getHintCount() - 1);
					
					
					// The reward is only lowered while it is positive; the clamp further down
					// turns a penalty that overshoots into 0.
					if (level.getCoinsToWin()>0)
					{
						level.setCoinsToWin(level.getCoinsToWin()-GameConstants.HINT_COIN_PENALTY);
						
						View helpCoinLayout = findViewById(R.id.layoutHelpCoin);
					    TextView textCoinsLeft1 = (TextView)helpCoinLayout.findViewById(R.id.coinsearn_top);
						TextView textCoinsLeft2 = (TextView)helpCoinLayout.findViewById(R.id.coinsearn);
						 ViewFlipAnimation anim = new ViewFlipAnimation(textCoinsLeft2, textCoinsLeft1);

						    // Before the flip starts, the new amount goes into coinsearn when that
						    // view is hidden, after anim.prepare, and into coinsearn_top
						    // otherwise.
						    if (textCoinsLeft2.getVisibility() == View.GONE)
						    {
						        anim.prepare();
								textCoinsLeft2.setText(""+level.getCoinsToWin());
						    }
						    else
						    {
						    	textCoinsLeft1.setText(""+level.getCoinsToWin());
						    }
						    helpCoinLayout.startAnimation(anim);
						    anim.setAnimationListener(new AnimationListener(){

									@Override
									public void onAnimationEnd(Animation animation) {
									}

									@Override
									public void onAnimationRepeat(
											Animation animation) {
									}

									@Override
									public void onAnimationStart(
											Animation animation) {
									}
									
								});
					}
					
				}
					
					}
					else 
						{playMessage("nopistas");
					} 
					
				// Runs after either outcome, so the stored reward does not stay below 0.
				if (level.getCoinsToWin()<0)
						{level.setCoinsToWin(0);}
					
				
			}
			}
		
		if ((v == findViewById(R.id.textCurrentLevel))||(v == findViewById(R.id.character)))
		{

            // Taps during the level-1 tutorial only step the tutorial; the hint branch above
            // excludes this case.
            if (level.getLevelId()==1 && tutorialActive==true)
                showTutorialStep();
                
		}
		
		
		if (v == findViewById(R.id.characterBig)){
            if(!tapLocked)
			{
					// Each tap adds to the bar an amount that shrinks with player level: 15 at
					// level 0, falling by 11 across the span between FIRST_CHALLENGE and
					// LAST_CHALLENGE with floating division here, and held at 8 once it would drop
					// lower.
					int tapvalue=(int)(15 - (GameProgress.getLevel() * (11.0 / (GameConstants.LAST_CHALLENGE - GameConstants.FIRST_CHALLENGE))));
					if (tapvalue<8) tapvalue=8;
					if (GameProgress.getLevel()>=GameConstants.LAST_CHALLENGE-GameConstants.FIRST_CHALLENGE) tapvalue=8;
				
				((SeekBar)findViewById(R.id.seekBar)).setProgress(((SeekBar)findViewById(R.id.seekBar)).getProgress()+(tapvalue));	
			
				((ImageView)findViewById(R.id.characterBig)).setBackgroundResource(getResources().getIdentifier(getMonsterSprite() + "_tap", "drawable",getApplicationContext().getPackageName()));
				
				    // Setting the _tap drawable again restarts the hit animation on each tap.
				    animation =  (AnimationDrawable) ((ImageView)findViewById(R.id.characterBig)).getBackground();
					animation.start();
					// A value from 1 to 3 picks one of the three hit sounds.
					int numberSound=(int)(Math.random() * 3 + 1);
					if (GameProgress.isSoundOn()){
                        releasePlayer(sfxPlayer);

                        switch (numberSound) {
							case 1:  sfxPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gremlin_hit1);
				 	        break;
							case 2:  sfxPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gremlin_hit2);
				 	        break;
							case 3:  sfxPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gremlin_hit3);
				 	        break;
						}
					
					
					sfxPlayer.start();}
					
					Handler handler = new Handler();
					// The bar is checked 200 ms after the tap: from 95 the monster is beaten.
					handler.postDelayed(new WinSequenceRunnable(this), 200);
				}
			}
	}
	

	/**
	 * Connection callbacks for the Plus client built in onCreate; none of them takes any action.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

    /**
     * Sign-in results from the base game activity take no action here; the code that needs the
     * games client checks getApiClient().isConnected() itself.
     */
    @Override
    public void onSignInSucceeded() {

    }

    @Override
    public void onSignInFailed() {

    }


	/**
	 * Stops a player that is still playing, then releases it; null is ignored. A released player
	 * cannot be used again, so each caller creates a new player right after or drops the
	 * reference.
	 */
	public static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            if (player.isPlaying())
		
                    player.stop();


                player.release();


        }
    }

	/**
	 * Records a won level: clears the save, moves the saved level pointer and the round forward,
	 * counts the win and pays the level's reward. When the games client is signed in it also
	 * unlocks coin and level achievements. It then plays the win sounds and slides in the win
	 * panel set up for the kind of level.
	 */
	public final void finishLevel() {

        // Set first, so that onPause, which runs once the win panel or Home takes over, clears the
        // save instead of writing this level back.
        gameFinished=true;

        SaveStore.clearSave();

        int nextLevel=-1;

        int levelSaved=-1;


        Editor edit = GameProgress.prefs.edit();
        // Plus players keep a single pointer, playerCurrentGplus; other players keep separate
        // challenge and normal pointers, and the current round decides which one moves.
        if(!GameProgress.isGplus())
        {


	        edit.putBoolean("playerSkipLevel_"+GameProgress.getStage(), false);

	        if(GameProgress.getRound()==0){
				
				// This commit stores the cleared skip flag before the level counter is written
				// through a second editor.
				edit.commit();


                Editor edit2 = GameProgress.prefs.edit();

                edit2.putInt("playerGameLevel", (GameProgress.getLevel()+1));
                edit2.commit();

                // The pointer is read, moved on by one and wrapped: past LAST_CHALLENGE it returns
                // to getFirstLevel().
                levelSaved=GameProgress.prefs.getInt("playerCurrentChallenge", GameConstants.FIRST_CHALLENGE);
                levelSaved=levelSaved+1;

                if (levelSaved>GameConstants.LAST_CHALLENGE){
			        nextLevel = GameProgress.getFirstLevel();
		     			}
		   	     else nextLevel=levelSaved;

		   	     edit.putInt("playerCurrentChallenge",nextLevel);
		}
		
		else{ levelSaved=GameProgress.prefs.getInt("playerCurrentLevel", GameConstants.FIRST_NORMAL_LEVEL);
		// Normal levels wrap the same way once they pass LAST_NORMAL_LEVEL.
		levelSaved=levelSaved+1;
		if (levelSaved>GameConstants.LAST_NORMAL_LEVEL){
			
			nextLevel = GameProgress.getFirstLevel();
			
		}else
		nextLevel=levelSaved;
		edit.putInt("playerCurrentLevel",nextLevel);
		}
		
		edit.commit();

        edit = GameProgress.prefs.edit();
		// The round counts from 0 up to ROUNDS_PER_CHALLENGE and then returns to 0, so round 0
		// comes back once every ROUNDS_PER_CHALLENGE + 1 wins; the level counter and challenge
		// pointer above advance only on those wins.
		if (GameProgress.getRound()==GameConstants.ROUNDS_PER_CHALLENGE) edit.putInt("playerCurrentRound",0); 
		else edit.putInt("playerCurrentRound",(GameProgress.getRound()+1));
		edit.commit();
		
		}
		
		else{ levelSaved=GameProgress.prefs.getInt("playerCurrentGplus", GameConstants.FIRST_GPLUS_LEVEL);
		levelSaved=levelSaved+1;
		if (levelSaved>GameConstants.LAST_GPLUS_LEVEL){
			
			// Plus levels wrap back to FIRST_GPLUS_LEVEL.
			nextLevel=GameConstants.FIRST_GPLUS_LEVEL;
			
		}else
			nextLevel=levelSaved;
		edit.putInt("playerCurrentGplus",nextLevel);
		edit.commit();

		}


		edit = GameProgress.prefs.edit();
	    edit.putInt("appWinCount",GameProgress.getWinCount() + 1);
	    edit.commit();
	   
	    // The reward, possibly lowered by hints, is paid before the coin achievements are checked,
	    // so they see the new balance.
	    GameProgress.addCoins(level.getCoinsToWin());

	
if(getApiClient().isConnected())	
{  
    if (GameProgress.getCoins() >= 500)
    	  Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_9));
    if(GameProgress.getCoins() >= 1000)
    	Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_10));
}
	

	    
// Every branch above assigns nextLevel, so -1 here can only come from the value that was assigned.
// finish() does not end this method, so the sound and win-panel code below still runs.
if (nextLevel == -1){
			
			edit = GameProgress.prefs.edit();
		    edit.putBoolean("playerFinishGame",true);
		    edit.commit();
			gameFinished=true;
			
		startActivity(new Intent().setClass(getApplicationContext(), Home.class));
		finish();
		}
		
		
Analytics.logEvent("Finish Play " + level.getLevelId());
		if (GameProgress.isSoundOn()){
		releasePlayer(sfxPlayer);
        sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.win);
        sfxPlayer.start();}

        // The coin sound plays only when the level pays a reward.
        if (level.getCoinsToWin()>0){
		if (GameProgress.isSoundOn()){
        releasePlayer(coinPlayer);
        coinPlayer = MediaPlayer.create(getApplicationContext(), R.raw.coin);
        coinPlayer.start();}}


        // mostrar pantalla win

if(level.isChallenge())
{
// The +1 button exists only if its setup in onCreate succeeded; otherwise findViewById gives null
// and the exception is swallowed.
try{
	findViewById(R.id.plus_one_button_2).setVisibility(View.GONE);
	}catch (Exception e){}

	((TextView)findViewById(R.id.youwintext)).setText(getResources().getString(R.string.winChallenge));
	findViewById(R.id.shareGamef).setVisibility(View.VISIBLE);
    findViewById(R.id.shareGamew).setVisibility(View.VISIBLE);
	findViewById(R.id.next).setVisibility(View.VISIBLE);
	
	findViewById(R.id.currentLevelwin).setVisibility(View.VISIBLE);
	findViewById(R.id.logomonedawin).setVisibility(View.GONE);
	findViewById(R.id.youwinwhat).setVisibility(View.GONE);
	((TextView)findViewById(R.id.nivelActualwin)).setText(String.valueOf(GameProgress.getLevel()));
	((TextView)findViewById(R.id.nivelSiguientewin)).setText(String.valueOf(GameProgress.getLevel()+1));
	((TextView)findViewById(R.id.nivelAnteriorwin)).setText(String.valueOf(GameProgress.getLevel()-1));
	
	gameFinished=true;
	
	
	// 110 by 40 dp, converted to pixels for this screen's density; the next button sits at the
	// bottom centre, 20 px above the edge.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
	layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	

	layoutParams.setMargins(0,0,0,20);
	findViewById(R.id.next).setLayoutParams(layoutParams);
	
	Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
	findViewById(R.id.youwin).startAnimation(animation);
	
	
	// GameWinListener receives the events of the slide-in animation.
	animation.setAnimationListener(new GameWinListener(this));
	
	// The leaderboard score is the player level, submitted only while the games client is
	// connected.
	if(getApiClient().isConnected()){
	
	Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_id), GameProgress.getLevel());
	}

	// Each threshold reached unlocks its own achievement, so level 45 unlocks the first three.
	if(getApiClient().isConnected())	
	{
		if (GameProgress.getLevel() >= 10)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_1));
		if (GameProgress.getLevel() >= 20)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_2));
		if (GameProgress.getLevel() >= 40)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_3));
		if (GameProgress.getLevel() >= 60)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_4));
		if (GameProgress.getLevel() >= 80)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_5));
		if (GameProgress.getLevel() >= 99)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_6));
	}

}
else {
	   		
		// A normal level won while the stage is inside the challenge range announces that the next
		// level is a challenge, and places the next button under that notice.
		if((GameProgress.getStage()>=GameConstants.FIRST_CHALLENGE)&&(GameProgress.getStage()<=GameConstants.LAST_CHALLENGE))
		{
		
			((TextView)findViewById(R.id.youwintext)).setText(getResources().getString(R.string.nextisreto));
			
			findViewById(R.id.challengeAdvisor).setVisibility(View.VISIBLE);
			 ((TextView)findViewById(R.id.challengeAdvisor)).setText(getResources().getString(R.string.challengeAdvisorTurned));
			
			findViewById(R.id.shareGamef).setVisibility(View.VISIBLE);
            findViewById(R.id.shareGamew).setVisibility(View.VISIBLE);
			findViewById(R.id.next).setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
			
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.challengeAdvisor);
			
			layoutParams.setMargins(0,5,0,0);
			findViewById(R.id.next).setLayoutParams(layoutParams);
					
			findViewById(R.id.logomonedawin).setVisibility(View.GONE);
			findViewById(R.id.youwinwhat).setVisibility(View.GONE);
			
			
			gameFinished=true;
			
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
			findViewById(R.id.youwin).startAnimation(animation);
			
			animation.setAnimationListener(new GameWinListener(this));
		
		}
		else		
		{
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);

			try{
			findViewById(R.id.plus_one_button_2).setVisibility(View.GONE);
			}catch (Exception e){}
	
			
		if(!(GameProgress.isGplus()))
		{
			findViewById(R.id.challengeAdvisor).setVisibility(View.VISIBLE);
			
		// Rounds left before the challenge, shown as ROUNDS_PER_CHALLENGE - round + 1; a round
		// read as 1 shows the full count.
		String mensajevuelta=String.valueOf(GameConstants.ROUNDS_PER_CHALLENGE-(GameProgress.getRound()-1));
			
		((TextView)findViewById(R.id.challengeAdvisor)).setText(getResources().getString(R.string.challengeAdvisorN2Reto,mensajevuelta));
	
		((TextView)findViewById(R.id.challengeAdvisor)).setTextSize(20);
	
		}
		
		
		// The reward amount fills the win text after the slide-in starts, and the listener is
		// attached last.
		findViewById(R.id.youwin).startAnimation(animation);
	               
			((TextView)findViewById(R.id.youwinwhat)).setText(getResources().getString(R.string.winwhat,String.valueOf(level.getCoinsToWin())));
			animation.setAnimationListener(new GameWinListener(this));
	
	}
	
	}
	}
	

	
	/**
	 * Stores the new intent so that later getIntent calls return it rather than the one that
	 * started the activity.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	  
	}
	



	/**
	 * Builds the level screen in this order: preferences and counters, an optional interstitial or
	 * rating prompt, layout and fonts, level state from the save if there is one, ads and social
	 * buttons, then the scene for the level kind and the opening message.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Must come before setContentView, which the framework requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Load AsyncTask from the main thread
try {
	  Class.forName("android.os.AsyncTask"); 
} catch(Throwable ignore) {}
		// Hardware acceleration is requested from Honeycomb on, except on API 15.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED); } }


		// The static preference handles can be null when the process starts on this screen; both
		// are then set to the default shared preferences, and crash reporting is started along
		// with them.
		if(GameProgress.prefs==null||SaveStore.prefs==null)
		{
            Fabric.with(this, new Crashlytics());
			GameProgress.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SaveStore.prefs =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			}
		Editor edit = GameProgress.prefs.edit();
	    // Counted before the interstitial check below, which reads this count.
	    edit.putInt("appLaunchCount", GameProgress.getLaunchCount() + 1);
	    edit.commit();
	    
	
		 // Called after the window feature and flags above have been set.
		 super.onCreate(savedInstanceState);
	    
		// Ads and the rating prompt show only when a fresh level starts, not when a save is
		// resumed.
		if(!SaveStore.hasSave())
		{
			 
			 // A preloaded interstitial is shown only once it has finished loading; when there is
			 // no shared ad, the rating prompt may show instead.
			 if(AdManager.interstitial!=null)
			 {
			 if (AdManager.interstitial.isLoaded()) {
			        AdManager.interstitial.show();
			        interstitialShown=true;
			    }
			 
			 }
			 else
			 {
				 
				 // The win threshold grows with each prompt attempt: RATE_MIN_WINS times the try
				 // count raised to RATE_BACKOFF_EXPONENT. On try 1 it is just RATE_MIN_WINS, since
				 // 1 to any power is 1.
				 boolean rate=GameProgress.prefs.getBoolean("appShowRate", true) &&
					        GameProgress.getWinCount() >= GameConstants.RATE_MIN_WINS *Math.pow(GameProgress.prefs.getInt("appShowRateTry",1),GameConstants.RATE_BACKOFF_EXPONENT);
				 
				 
				 if(rate)
					 if(AdManager.canShowInterstitial(getApplicationContext()))

					 {
						 Intent intent = new Intent(getApplicationContext(), OkCancelDialog.class);
			                 
			                 intent.putExtra("source", "Rate");
			                 startActivity(intent);
					 }
			 
			 }
		}


		setContentView(R.layout.game);
		
		
		facebookHelper = new UiLifecycleHelper(this, null);
		facebookHelper.onCreate(savedInstanceState);
		
		View layoutfondo=findViewById(R.id.layoutfondo);
		
		View rootView = layoutfondo.getRootView();
		rootView.setBackgroundColor(getResources().getColor(android.R.color.black));
	    
		 ((TextView)findViewById(R.id.nivelActual)).setText(String.valueOf(GameProgress.getLevel()));
		     ((TextView)findViewById(R.id.nivelSiguiente)).setText(String.valueOf(GameProgress.getLevel()+1));
		    
		     // Level 1 has no previous level, so its label is hidden.
		     if(GameProgress.getLevel()==1) 
		     {
		    	 findViewById(R.id.nivelAnterior).setVisibility(View.GONE);
		     }
		     else{
		    	 ((TextView)findViewById(R.id.nivelAnterior)).setText(String.valueOf(GameProgress.getLevel()-1));}
		
		// One font asset is loaded here and shared by the header and win-screen labels.
		Typeface adamFont = Typeface.createFromAsset(getAssets(),"fonts/Adam.otf");		
		((TextView)findViewById(R.id.youwintext)).setTypeface(adamFont);
		((TextView)findViewById(R.id.textnivel)).setTypeface(adamFont);
		
		((TextView)findViewById(R.id.nivelAnterior)).setTypeface(adamFont);
		((TextView)findViewById(R.id.nivelActual)).setTypeface(adamFont);
		((TextView)findViewById(R.id.nivelSiguiente)).setTypeface(adamFont);
		((TextView)findViewById(R.id.textMonedas)).setTypeface(adamFont);
	
		findViewById(R.id.next).setOnClickListener(new RestartGameClickListener(this));



        level = new LevelState(getApplicationContext());

		// A saved game overrides the fresh state field by field; the defaults, such as 5 hints,
		// apply to keys missing from the save.
		if (SaveStore.hasSave())
		{ level = new LevelState(getApplicationContext());
			level.setPossibleLetters(SaveStore.prefs.getString("saveGame_level_possibleLetters", ""));
			level.setImageShown(SaveStore.prefs.getBoolean("saveGame_level_showImage", false));
			level.setClueShown(SaveStore.prefs.getBoolean("saveGame_level_showClue", false));
			level.setHintCount(SaveStore.prefs.getInt("saveGame_level_contadorPistas", 5));
			level.setClue2Shown(SaveStore.prefs.getBoolean("saveGame_level_showClue2", false));
			level.setCoinsToWin(SaveStore.prefs.getInt("saveGame_level_coinstowin", GameConstants.DEFAULT_COINS_TO_WIN));

            level.setMonsterReceived(SaveStore.prefs.getBoolean("saveGame_level_monsterReceiveEnoughHostiasLikePanes", false));
		}

		if (level.isChallenge()) {
			((TextView)findViewById(R.id.textMonedas)).setTextColor(getResources().getColor(android.R.color.black));
			((TextView)findViewById(R.id.textnivel)).setTextColor(getResources().getColor(android.R.color.black));
			 ((TextView)findViewById(R.id.textnivel)).setText(getResources().getString(R.string.challenge));
			((TextView)findViewById(R.id.textnivel)).setTextSize(20);
		}else{((TextView)findViewById(R.id.textnivel)).setText(GameProgress.getRound()+"/"+GameConstants.ROUNDS_PER_CHALLENGE);}


		// Create an ad.
		AdManager.bannerView= new AdView(getApplicationContext());
        // The banner draws with a software layer on Honeycomb and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            AdManager.bannerView.setLayerType(
                    View.LAYER_TYPE_SOFTWARE, null);
        }
		AdManager.bannerView.setAdSize(AdSize.SMART_BANNER);
		AdManager.bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		// In test mode the request names the test device, so test ads are served to it.
		AdRequest adRequest = AdManager.testMode ? new AdRequest.Builder().addTestDevice(AdManager.testDeviceId).build() : new AdRequest.Builder().build();

		// Start loading the ad in the background.
		AdManager.bannerView.loadAd(adRequest);
		
		
		// A new interstitial is loaded every INTERSTITIAL_LAUNCH_INTERVAL launches, except while
		// the rating prompt is still enabled and on its first try. The check near the top of
		// onCreate shows it on a later level once it has loaded.
		if(GameProgress.getLaunchCount() % GameConstants.INTERSTITIAL_LAUNCH_INTERVAL == 0&&(GameProgress.prefs.getBoolean("appShowRate", true) &&
		        GameProgress.prefs.getInt("appShowRateTry",1) <= 1)==false)
		{
			AdManager.interstitial=null;
		 AdManager.interstitial = new PublisherInterstitialAd(getApplicationContext());
     AdManager.interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
     AdManager.interstitial.setAdListener(new GameAdListener(this));
     PublisherAdRequest adRequest2 = AdManager.testMode ? new PublisherAdRequest.Builder().addTestDevice(AdManager.testDeviceId).build() :  new PublisherAdRequest.Builder().build();
     AdManager.interstitial.loadAd(adRequest2);
     }
		
		
		// With the appScreen43 setting, the banner area collapses to zero size and its separators
		// are hidden instead of the banner being added.
		if(GameProgress.prefs.getBoolean("appScreen43", false))
		{
			
			 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,0,0);

				findViewById(R.id.RelativeLayoutDown).setLayoutParams(layoutParams);
		     findViewById(R.id.separator1).setVisibility(View.GONE);
		     findViewById(R.id.separator2).setVisibility(View.GONE);
			}
		else{
			((RelativeLayout)findViewById(R.id.RelativeLayoutDown)).addView(AdManager.bannerView);}
		
		
		findViewById(R.id.shareGamew).setOnClickListener(new GameShareRestClickListener(this));
		findViewById(R.id.shareGamef).setOnClickListener(new GameShareFacebookClickListener(this));

// The Plus client, the +1 button and a second Facebook helper are set up in one guarded block; any
// failure is reported to Crashlytics and the screen carries on without them.
try{
            apiClient =       new GoogleApiClient.Builder(getApplicationContext())             .addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API)                .addScope(Plus.SCOPE_PLUS_LOGIN)                  .build();
            plusOneButton = new PlusOneButton(this);
            facebookHelper = new UiLifecycleHelper(this, null);
            facebookHelper.onCreate(savedInstanceState);
			  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        	    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        	    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        	    params.setMargins(0, 0, 0, 20);
	        	    plusOneButton.setLayoutParams(params);
	        	    plusOneButton.setSize(3);
	        	    plusOneButton.setAnnotation(0);
	        	    // The id lets later lookups of plus_one_button_2 find this button; those
	        	    // lookups return null if this block failed.
	        	    plusOneButton.setId(R.id.plus_one_button_2);
	               ((RelativeLayout)findViewById(R.id.youwin)).addView(plusOneButton);
	               ((PlusOneButton)findViewById(R.id.plus_one_button_2)).setOnPlusOneClickListener(new GamePlusOneListener(this));

        }catch (Exception e){Crashlytics.logException(e);
        }


((TextView)findViewById(R.id.textMonedas)).setText(String.valueOf(GameProgress.getCoins()));
		Analytics.logEvent("Puzzle Play " + level.getLevelId());

		findViewById(R.id.textCurrentLevel).setOnClickListener(this);
        ((TextView)findViewById(R.id.coinsearn)).setText(""+level.getCoinsToWin());
		 DisplayMetrics displaymetrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    // Screen width is published in a static constant before WordManager is built.
	    GameConstants.SCREEN_WIDTH = displaymetrics.widthPixels;
	   
		wordManager = new WordManager(this);
		
		
	    // Normal levels show the clue at once, except during the tutorial, together with the small
	    // character.
	    if(!level.isChallenge())
		{
	    	findViewById(R.id.monsterName).setVisibility(View.GONE);
	    

				   tryStartClue();

            setupSceneViews();
		
        }
	   

	    if(level.isChallenge()){
	    	

            // A challenge whose monster has not yet been beaten starts with the big tappable
            // monster and an empty bar; the hint scene comes only once isMonsterReceived is true.
            if (!level.isMonsterReceived()) {


                findViewById(R.id.monsterName).setVisibility(View.VISIBLE);
                findViewById(R.id.coinsearn).setVisibility(View.GONE);
                findViewById(R.id.layoutHelpCoin).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.textnivel)).setTextColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.textMonedas)).setTextColor(getResources().getColor(R.color.white));

                findViewById(R.id.character).setVisibility(View.GONE);
                findViewById(R.id.characterBig).setVisibility(View.VISIBLE);
                findViewById(R.id.textCurrentLevel).setVisibility(View.GONE);
                findViewById(R.id.characterBig).setOnClickListener(this);
                findViewById(R.id.seekBar).setVisibility(View.VISIBLE);


                findViewById(R.id.characterBig).requestLayout();
                // Width and height both come from computeCharacterSize, which keeps the monster
                // square.
                findViewById(R.id.characterBig).getLayoutParams().height = computeCharacterSize();
                findViewById(R.id.characterBig).getLayoutParams().width = computeCharacterSize();

                ((ImageView) findViewById(R.id.background_top)).setBackgroundResource(getResources().getIdentifier(getBackgroundTheme() + "_top", "drawable", getApplicationContext().getPackageName()));
                ((ImageView) findViewById(R.id.background_floor)).setBackgroundResource(getResources().getIdentifier(getBackgroundTheme() + "_floor", "drawable", getApplicationContext().getPackageName()));

                ((ImageView) findViewById(R.id.characterBig)).setBackgroundResource(getResources().getIdentifier(getMonsterSprite() + "_idle", "drawable", getApplicationContext().getPackageName()));

                findViewById(R.id.viewclue1).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.viewclue1)).setText(getResources().getString(R.string.hitme));


                ((SeekBar) findViewById(R.id.seekBar)).setProgress(0);


                ((SeekBar) findViewById(R.id.seekBar)).setOnTouchListener((new OnTouchListener() {

                    // Consuming every touch stops the player from dragging the bar, so only taps
                    // on the monster fill it.
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {

                        return true;
                    }
                }));

                ((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new NoOpSeekBarListener(this));


                // Drains the bar while it is under 95, until a win or onDestroy locks the taps.
                new Thread(new ProgressDecayRunnable(this)).start();


            } else {setupSceneViews();}
        }
	 

		// Restored state: a help image that was already shown is loaded and flipped into view
		// again, and the clues are redrawn.
		if (level.isImageShown()==true)
     {
	 loadHelpImage((ImageView)findViewById(R.id.helpImage), level.getImageName());
	 flipHelpView(findViewById(R.id.layoutHelpImage));
     }
     if((level.isClueShown() == true) && !(level.getLevelId()==1 && tutorialActive==true))
     {
   	  showClue();   
     }
      
      if(level.isClue2Shown() == true)
      	((TextView)findViewById(R.id.viewclue2)).setText("Pista: " + level.getClue2Text());
	    
	 
	 // Resume game if there's a savegame
		if(SaveStore.hasSave()){

			// A resumed game skips the tutorial and greets the player instead of playing the
			// opening message.
			tutorialActive=false;

			((TextView)findViewById(R.id.textCurrentLevel)).setText(getResources().getIdentifier("welcomeBack", "string", getApplicationContext().getPackageName()));
		} else {
			// Through playMessage, the opening message also starts the tutorial on a new player's
			// first level.
			playMessage("dialogo");
		}


            if((level.isClueShown() == true) && !(level.getLevelId()==1 && tutorialActive==true))
            {
                showClue();
            }

	 if(GameProgress.isGplus())
	 {
	        findViewById(R.id.textnivel).setVisibility(View.GONE);
	        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
	    	layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
	    	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    	layoutParams.setMargins(0, 0, 10, 0);
	}
	 
	}
	 
	 
   

    /**
     * Resumes the Facebook helper, initializes the +1 button with the store link and marks the app
     * active for Facebook events; a missing button throws, and the exception is logged.
     */
    @Override
    protected void onResume() {
		

		super.onResume();
		
		try{ if (facebookHelper!=null) facebookHelper.onResume();
		
	    ((PlusOneButton)findViewById(R.id.plus_one_button_2)).initialize(getString(R.string.playstore_url_gplus), 0);
	  AppEventsLogger.activateApp(this);
		}
		catch (Exception e){Crashlytics.logException(e);}
		
    }

    /**
     * Runs once the window has focus, after its views have been measured, so the view sizes read
     * here are real. It hides Facebook sharing when the share dialog is unavailable, fits the clue
     * text size once, and sizes the coin helper as a square as wide as the help image.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
	
		if(firstFocus)
		{
				firstFocus = false;
		}
		
try{	if(!FacebookDialog.canPresentShareDialog(getApplicationContext(),
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) 
	{
	findViewById(R.id.shareGamef).setVisibility(View.GONE);
}
}
catch (Exception e){Crashlytics.logException(e);}
		
		
		TextView texto = (TextView)findViewById(R.id.viewclue1);

		if(textSizeUnset)
		{
		// Height available for text inside viewclue1's padding; it is 0 before layout, which is
		// why this work waits for focus.
		final int textHeight = texto.getHeight() - texto.getPaddingBottom() - texto.getPaddingTop();

		//Text low initially minimum size
		float textsizelow = 2.0f;
		//Text high initially maximum size
		float textsizehigh = 100.0f;
		//temporary float to measure text size
		float textsizetmp;

		Paint p = new Paint();
		p.set(texto.getPaint());

		   p.set(texto.getPaint());
		// Binary search for the largest size at which "OO" is narrower than that height: the
		// starting range of 98 halves to under 0.5 after 8 passes.
		while (textsizehigh - textsizelow > 0.5f)
		{
		   //New temporary float is the middle of the high and low
		   textsizetmp = (textsizehigh + textsizelow) / 2.0f;
		   //Set the text size
		   p.setTextSize(textsizetmp);
		   //Measure the width of "OO" at this size
		   if(p.measureText("OO") >= textHeight)
		   {
		      //The text size is too big, change high to temp
		      textsizehigh = textsizetmp;
		   }
		   else 
		   {
		      //The text size is still small, change low to temp
		      textsizelow = textsizetmp;
		   }
		}

		// The size found is divided by 2.5 and applied in pixels; for example, a size of 50 gives
		// 20 px.
		texto.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(textsizelow/2.5));
		
	// Cleared after the first pass, so later focus changes keep the size chosen the first time.
	textSizeUnset = false;
	}

	// COMPLEX_UNIT_PX leaves the pixel width unchanged, so the coin helper becomes a square as
	// wide as the help image.
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, findViewById(R.id.layoutHelpImage).getWidth(), getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, findViewById(R.id.layoutHelpImage).getWidth(), getResources().getDisplayMetrics()));
	
	layoutParams.setMargins(0, 0, 10, 0);
   findViewById(R.id.layoutHelpCoin).setLayoutParams(layoutParams);
	}
	
	 /**
	  * Back opens Home and closes this screen instead of returning to whatever started it; onPause
	  * still saves the level if it is unfinished.
	  */
	 @Override
	  public void onBackPressed() {
		 
		 startActivity(new Intent().setClass(getApplicationContext(), Home.class));
	  
	       finish();
	  }


	/**
	 * Shows the tutorial texts tuto1, tuto2 and so on, one step per call, revealing parts of the
	 * game as it goes: the guess line and keyboard from step 3, the coin helper from step 4, and
	 * the clue at step 5, which also ends the tutorial.
	 */
	private void showTutorialStep() {
    if (tutorialStep==1)
	{
	// Step 1 grants 50 coins and refreshes the coin label at once.
	GameProgress.addCoins(50);
    ((TextView)findViewById(R.id.textMonedas)).setText(String.valueOf(GameProgress.getCoins()));
	}
	if (tutorialStep==2 && GameProgress.isSoundOn()==true)
	{	releasePlayer(sfxPlayer); 	sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.yeah);
	                        sfxPlayer.start();	
	}

	if (tutorialStep==3 && GameProgress.isSoundOn()==true)
	{
		
		releasePlayer(sfxPlayer); 	sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.vanish);
                 sfxPlayer.start();}
	
	
	if (tutorialStep==4 && GameProgress.isSoundOn()==true)
	{                releasePlayer(sfxPlayer);         sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.coin);
                 sfxPlayer.start();
	}
	
	
	// All steps after 4 share one sound.
	if (tutorialStep>4 && GameProgress.isSoundOn()==true)

	{                                    	  releasePlayer(sfxPlayer);			sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aha_1);
                 sfxPlayer.start();
	
	}                            	                		
	
	
    ((TextView)findViewById(R.id.textCurrentLevel)).setText(getResources().getIdentifier("tuto"+tutorialStep, "string", getApplicationContext().getPackageName()));

     
    // Hidden first and shown again below from step 4 on, so earlier steps never show it.
    findViewById(R.id.layoutHelpCoin).setVisibility(View.GONE);
	
    
    if (tutorialStep>=3)
    {	findViewById(R.id.guess_linea).setVisibility(View.VISIBLE);
		findViewById(R.id.keyboard_linea1).setVisibility(View.VISIBLE);
		findViewById(R.id.keyboard_linea2).setVisibility(View.VISIBLE);

    }

	

	if (tutorialStep>=4)
	{     findViewById(R.id.layoutHelpCoin).setVisibility(View.VISIBLE);

	}
	
	
	// The clue stays blank until step 5.
	if (tutorialStep<5)
		((TextView)findViewById(R.id.viewclue1)).setText("");
	else showClue();	
		
		
	if (tutorialStep>=5)
		tutorialActive=false;
	
	
	tutorialStep++;
	
	
	}

	/**
	 * Looks up the named drawable in the app's package and puts it in the image view; an unknown
	 * name gives id 0, for which getDrawable throws.
	 */
	private void loadHelpImage(ImageView imageView, String imageName) {
		int drawableID = 0;
        String packageName="com.zalvator.wordmonster";
		drawableID = getResources().getIdentifier(imageName, "drawable", packageName);
        imageView.setImageDrawable(getResources().getDrawable(drawableID));
	}

	/**
	 * Flips the help card from its back face to the help image; prepare is called only while the
	 * back face is hidden, and HelpImageAnimationListener receives the animation events.
	 */
	private void flipHelpView(View view) {
		
		ImageView front = (ImageView)view.findViewById(R.id.helpImage);
	    ImageView back = (ImageView)view.findViewById(R.id.helpImageBack);

	    ViewFlipAnimation anim = new ViewFlipAnimation(back, front);

	    if (back.getVisibility() == View.GONE)
	    {
	        anim.prepare();
	    }

	    view.startAnimation(anim);
	    anim.setAnimationListener(new HelpImageAnimationListener(this));
	    
	}
	
	/**
	 * Facebook dialogs return here, and their results go to the helper together with a
	 * GameFacebookCallback.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	        Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    facebookHelper.onActivityResult(requestCode, resultCode, data, new GameFacebookCallback(this));
	}
	/**
	 * Saves an unfinished level so that onCreate can restore it: level flags and counters go
	 * through one editor, and each keyboard slot's character and positions through another. A
	 * finished level clears the save instead.
	 */
	@Override
	protected void onPause() {

	    	super.onPause();
    	
    	if(!gameFinished){

		Editor saveGameEdit = SaveStore.prefs.edit();
		saveGameEdit.putBoolean("saveIsSaved", true);
		saveGameEdit.putString("saveGame_level_possibleLetters", level.getPossibleLetters());
		saveGameEdit.putBoolean("saveGame_level_showImage", level.isImageShown());
		saveGameEdit.putBoolean("saveGame_level_showClue", level.isClueShown());
		saveGameEdit.putInt("saveGame_level_contadorPistas", level.getHintCount());
		saveGameEdit.putBoolean("saveGame_level_showClue2", level.isClue2Shown());
		saveGameEdit.putInt("saveGame_level_coinstowin", level.getCoinsToWin());
        saveGameEdit.putBoolean("saveGame_level_monsterReceiveEnoughHostiasLikePanes", level.isMonsterReceived());
		
		Editor saveGameEdit2 = SaveStore.prefs.edit();
		// The slot count is stored so a reader knows how many indexed entries follow; an empty
		// slot is stored as isNull true with no other fields.
		saveGameEdit2.putInt("saveGame_wordManager_keyboard_total", wordManager.getKeyboard().length);
		for (int i=0;i<wordManager.getKeyboard().length;i++){
			if (wordManager.getKeyboard()[i]!=null){
		
			saveGameEdit2.putBoolean("saveGame_wordManager_keyboard_"+i+"_isNull", false);
			saveGameEdit2.putString("saveGame_wordManager_keyboard_"+i+"_character", wordManager.getKeyboard()[i].getCharacter());
			saveGameEdit2.putInt("saveGame_wordManager_keyboard_"+i+"_positionGuess", wordManager.getKeyboard()[i].getGuessPosition());
			saveGameEdit2.putInt("saveGame_wordManager_keyboard_"+i+"_positionHelp", wordManager.getKeyboard()[i].getHelpPosition());
			saveGameEdit2.putInt("saveGame_wordManager_keyboard_"+i+"_positionKeyboard", wordManager.getKeyboard()[i].getKeyboardPosition());
			}else{
				saveGameEdit2.putBoolean("saveGame_wordManager_keyboard_"+i+"_isNull", true);
			}
		}
		// The keyboard entries are committed before the editor that holds saveIsSaved, so the save
		// flag is written last.
		saveGameEdit2.commit();
		saveGameEdit.commit();
    	}else
    	{
            SaveStore.clearSave();
    	}
	    	
                    try{
            // Marks the app inactive for Facebook events; any failure is only logged.
            AppEventsLogger.deactivateApp(this);}
        catch (Exception e){Crashlytics.logException(e);}
        
      
    }

	/**
	 * Counts the label from coinsBefore to coinsAfter, up or down, one coin per 10 ms on a
	 * background thread that posts each value to the label. coinsBefore is rewritten on each step.
	 */
	final void updateCoinsDisplay() {
		((TextView)findViewById(R.id.textMonedas)).setText(String.valueOf(coinsBefore));
		new Thread(new CoinCounterAnimator(this)).start();
	}
	
	   /**
	    * Checks the given animation again after 250 ms; AnimationFrameRunnable sets up the scene
	    * once it reaches its last frame.
	    */
	   public final void animateSpriteDelayed(final AnimationDrawable animation) {
		   Handler handler = new Handler();
			handler.postDelayed(new AnimationFrameRunnable(this, animation), 250);
			}



@Override
public void onConnected(Bundle connectionHint) {
	
}

@Override
public void onConnectionSuspended(int cause) {
	
} 
}
