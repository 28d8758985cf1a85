/*
 * Shows the text from the "textToShare" extra and offers to share it through Facebook's share
 * dialog, through other apps, or with a +1 button. Facebook's UiLifecycleHelper follows the
 * activity's lifecycle. It is created and given the saved state in onCreate, resumed in onResume,
 * fed every activity result with a ShareFacebookCallback, and destroyed in onDestroy. A
 * GoogleApiClient for the Plus API is built in onCreate but is never connected by this class
 * itself. Each click listener is handed the activity.
 */
package com.zalvator.wordmonster.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.zalvator.wordmonster.R;

/**
 * Offers to share a text (the intent extra "textToShare") on Facebook, by other apps or with +1.
 */
public class ShareDialog extends BaseGameActivity {

    UiLifecycleHelper uiHelper;
    GoogleApiClient apiClient;
    private PlusOneButton plusOneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        // No session status callback is registered with the helper.
        uiHelper = new UiLifecycleHelper(this, null);
        uiHelper.onCreate(savedInstanceState);
        apiClient = new GoogleApiClient.Builder(getApplicationContext()).addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();

        ((TextView) findViewById(R.id.share_text)).setText(getIntent().getStringExtra("textToShare"));
        View facebook = findViewById(R.id.share_facebook);
        facebook.setOnClickListener(new ShareFacebookClickListener(this));
        // Hidden when no Facebook app can show the share dialog, as Game hides shareGamef.
        if (!FacebookDialog.canPresentShareDialog(getApplicationContext(),
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
            // GONE rather than INVISIBLE, so the absent button takes no space in the layout.
            facebook.setVisibility(View.GONE);
        }
        findViewById(R.id.share_rest).setOnClickListener(new ShareRestClickListener(this));

        plusOneButton = new PlusOneButton(this);
        plusOneButton.setOnPlusOneClickListener(new SharePlusOneListener(this));
        ((ViewGroup) findViewById(R.id.share_plus_layout)).addView(plusOneButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.onResume();
        // The +1 button is initialized again on every resume, with the +1 URL and activity request
        // code 0.
        plusOneButton.initialize(getString(R.string.playstore_url_gplus), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data, new ShareFacebookCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The helper is torn down before the activity's own teardown runs.
        uiHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * BaseGameActivity requires both sign-in callbacks, and this dialog has nothing to do on
     * either.
     */
    @Override
    public void onSignInSucceeded() {
    }

    @Override
    public void onSignInFailed() {
    }
}
