/*
 * Holds three constant policy page addresses, each built once when the class loads by appending a
 * fixed path to one shared base.
 */
package app.res;

import java.util.Locale;

public class ServiceUrls {
    /**
     * Only %s with a String is formatted, so the default locale does not change the result.
     */
    public static final String termsUrl = String.format(Locale.getDefault(), "%s/policies/terms_and_conditions", "https://api.example");
    public static final String syvalioTermsUrl = String.format(Locale.getDefault(), "%s/policies/syvalio_terms_and_conditions", "https://api.example");
    public static final String privacyUrl = String.format(Locale.getDefault(), "%s/policies/privacy", "https://api.example");
}
