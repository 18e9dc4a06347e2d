/*
 * Works out once, when the object is first used, which language the app pair starts with, and
 * answers yes or no questions about it. The init block keeps only the first two characters of the
 * pair code, so a code shorter than two characters makes substring throw. Each property compares
 * those characters with a fixed code, so a pair starting with "de" gives true only from isGerman.
 */
package lib.lannovik.moreinfo

import lib.wordbit.ActivityNavigator

object LanguageChecker {
    private val languageCode: String

    init {
        val languageCode = ActivityNavigator.getConstants().getLanguagePairCode()
        this.languageCode = languageCode.substring(0, 2)
    }

    val isArabic: Boolean
        get() {
            return "ar".contentEquals(languageCode)
        }

    val isGerman: Boolean
        get() {
            return "de".contentEquals(languageCode)
        }

    val isSpanish: Boolean
        get() {
            return "es".contentEquals(languageCode)
        }

    val isFrench: Boolean
        get() {
            return "fr".contentEquals(languageCode)
        }

    val isHebrew: Boolean
        get() {
            return "he".contentEquals(languageCode)
        }

    val isItalian: Boolean
        get() {
            return "it".contentEquals(languageCode)
        }
}
