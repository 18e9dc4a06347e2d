/*
 * Sets the Italian locale with one supported tag, languagePrefix followed by "it".
 */
package unnamed;

import java.util.Locale;

public class ItalianLocaleConfig extends LocaleBase {
  public ItalianLocaleConfig() {
    locale = Locale.ITALIAN;
    supportedTags = new String[] {
        languagePrefix + "it"
    };
  }
}
