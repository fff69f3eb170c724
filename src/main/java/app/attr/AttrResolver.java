package app.attr;

import android.content.Context;
import android.util.TypedValue;

/** Reads theme attributes (Material's MaterialAttributes). */
public final class AttrResolver {
    private AttrResolver() {
    }

    /** The attribute's value in the context's theme, or null if the theme lacks it. */
    public static TypedValue resolve(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(attrRes, typedValue, true) ? typedValue : null;
    }

    /** The attribute's value (a colour's int, or the resource's colour); throws if the theme lacks it. */
    public static int resolveOrThrow(Context context, int attrRes, String errorMessageComponent) {
        TypedValue typedValue = resolve(context, attrRes);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                            + "You can either set the attribute in your theme or update your theme to inherit from "
                            + "Theme.MaterialComponents (or a descendant).",
                    errorMessageComponent, context.getResources().getResourceName(attrRes)));
        }
        if (typedValue.resourceId != 0) {
            return context.getColor(typedValue.resourceId);
        }
        return typedValue.data;
    }
}
