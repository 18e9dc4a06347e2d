/*
 * Sets up the text-size choice dialog for word pronunciation. prepareContent fills the title, the
 * choices, the default and the saved selection.
 */
package lib.wordbit.setting.general.scale.vocab;

import lib.wordbit.ActivityNavigator;
import lib.wordbit.R;
import lib.wordbit.setting.general.scale.FontListDialog;

import unnamed.SettingPrefs;

public class WordVoiceFontScale extends FontListDialog {

    @Override
    protected void prepareContent() {
        title         = getContext().getResources().getString( R.string.setting_word_voice_font_size_title);
        fonts         = getContext().getResources().getStringArray( R.array.setting_word_voice_font_size_values);
        // The default is the course's pronunciation size, and the current choice is read from the
        // saved settings.
        defaultFont   = ActivityNavigator.INSTANCE.getConstants().getPronunciationFontSize();
        selectedFont  = SettingPrefs.instance.getVocbPronunce();
    }
}
