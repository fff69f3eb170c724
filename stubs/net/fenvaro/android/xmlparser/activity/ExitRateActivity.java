/*
 * Stand-in for the maker library's exit-and-rate screen (net.fenvaro.android.xmlparser; not to be had),
 * which lists promoted apps: only the type its click callback casts to. With no promotion server no
 * promoted app is listed, and the app leaves through its own exit dialog.
 */
package net.fenvaro.android.xmlparser.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ExitRateActivity extends AppCompatActivity {
}
