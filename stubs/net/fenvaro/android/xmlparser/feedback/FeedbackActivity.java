/*
 * Stand-in for the maker's feedback screen (its library and server are not to be had): the user's text
 * is handed on to an e-mail app; an empty text is refused with the app's message.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;

public class FeedbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getDelegate().setLocalNightMode(getIntent().getIntExtra("ui_mode", getDelegate().getLocalNightMode()));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_activity_feedback);
        EditText input = findViewById(R.id.et_input);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, R.string.promotion_feedback_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("message/rfc822");
            send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            send.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, getString(R.string.promotion_feedback_title)));
            finish();
        });
    }
}
