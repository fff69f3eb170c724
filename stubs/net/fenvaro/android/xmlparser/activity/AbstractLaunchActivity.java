/*
 * Stand-in for the maker's launch screen (its library is not to be had): the splash with the privacy
 * consent. The first start asks for consent (accept goes on, deny leaves); later starts go straight
 * on. Going on calls onLaunchComplete() and opens the activity named by the "next_activity"
 * meta-data of the launcher activity in the manifest.
 */
package net.fenvaro.android.xmlparser.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;

public abstract class AbstractLaunchActivity extends AppCompatActivity {
    private static final String KEY_CONSENT = "privacy_consent_accepted";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(KEY_CONSENT, false)) {
            launch();
            return;
        }
        findViewById(R.id.consent_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_accept).setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(KEY_CONSENT, true).apply();
            launch();
        });
        findViewById(R.id.btn_deny).setOnClickListener(v -> finish());
    }

    private void launch() {
        onLaunchComplete();
        try {
            Bundle metaData = getPackageManager()
                    .getActivityInfo(new ComponentName(this, getClass()), PackageManager.GET_META_DATA).metaData;
            startActivity(new Intent().setClassName(this, metaData.getString("next_activity")));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }

    /** Called once the launch is done, before the next screen opens. */
    protected abstract void onLaunchComplete();
}
