/*
 * Stand-in for the maker's promotion library (its server is not to be had): promotions are off.
 */
package promotionutil;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class CountryUtils {
    private CountryUtils() {
    }

    /** The EU member states' country codes. */
    public static List<String> getEuCountryCodes(Context context) {
        return Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
                "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE");
    }
}
