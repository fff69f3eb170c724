package app.dispatch;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The application context for code that has none at hand. BaseApplication sets both fields when the
 * application is created.
 */
public final class AppContext {
    public static Context instance;
    public static Context context;

    private AppContext() {
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
