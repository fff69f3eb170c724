/*
 * Stand-in for the maker's promotion texts (its library and server are not to be had): promoted apps'
 * titles and descriptions, with no translations.
 */
package net.fenvaro.android.xmlparser.gift;

import android.content.Context;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;

public final class GiftConfig {
    private GiftConfig() {
    }

    public static Map<String, String> getTitleMap(Context context) {
        return Collections.emptyMap();
    }

    public static Map<String, String> getDescriptionMap(Context context) {
        return Collections.emptyMap();
    }

    /** Shows the title for the current language, or the default title. */
    public static void setTitle(TextView view, Map<String, String> byLanguage, String title, String titleRu) {
        view.setText(textFor(byLanguage, "ru".equals(java.util.Locale.getDefault().getLanguage()) ? titleRu : title));
    }

    public static void setDescription(TextView view, Map<String, String> byLanguage, String text, String textRu) {
        setTitle(view, byLanguage, text, textRu);
    }

    private static String textFor(Map<String, String> byLanguage, String fallback) {
        String text = byLanguage.get(java.util.Locale.getDefault().getLanguage());
        return text != null ? text : fallback;
    }
}
