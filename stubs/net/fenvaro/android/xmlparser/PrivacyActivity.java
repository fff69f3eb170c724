/*
 * Stand-in for the maker's privacy-policy screen (its library and hosted page are not to be had): it
 * shows the page of the "privacy_url" extra, if any, in a web view under a toolbar.
 */
package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;

public class PrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("privacy_url");
        WebView page = findViewById(R.id.wv_privacy);
        page.loadUrl(url != null ? url : "about:blank");
    }
}
