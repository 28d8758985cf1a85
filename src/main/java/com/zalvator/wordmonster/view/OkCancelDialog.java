package com.zalvator.wordmonster.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.GameProgress;

/**
 * Rating prompt: OK opens the store page and never asks again; Cancel makes Game wait longer.
 */
public class OkCancelDialog extends Activity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ok_cancel_dialog);
        findViewById(R.id.rate_ok).setOnClickListener(this);
        findViewById(R.id.rate_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Editor edit = GameProgress.prefs.edit();
        if (view.getId() == R.id.rate_ok) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playstore_url))));
            edit.putBoolean("appShowRate", false);
        } else {
            // Game reads this try count with a default of 1.
            edit.putInt("appShowRateTry", GameProgress.prefs.getInt("appShowRateTry", 1) + 1);
        }
        edit.commit();
        finish();
    }
}
