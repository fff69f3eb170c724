/*
 * Stand-in for the maker's "more apps" screen (its promotion server is not to be had): it lists no
 * promoted apps and says so.
 */
package net.fenvaro.android.xmlparser.gift;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.fenvaro.promotionsdk.R;

public class GiftWithGameActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.promotion_more_apps);
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.promotion_no_apps);
        setContentView(empty);
    }
}
