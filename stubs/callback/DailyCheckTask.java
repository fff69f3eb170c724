/*
 * Stand-in for the maker's daily promotion check (its server is not to be had): it asks nothing and only
 * records when the next check is due (the start of the next day).
 */
package callback;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import promotion.Constant;

public class DailyCheckTask implements Runnable {
    private final SharedPreferences preferences;

    public DailyCheckTask(Constant.DailyChecker checker, Context context, SharedPreferences preferences, int kind) {
        this.preferences = preferences;
    }

    @Override
    public void run() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        preferences.edit().putLong("tomorrow_time", tomorrow.getTimeInMillis()).apply();
    }
}
