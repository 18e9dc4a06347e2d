/*
 * Sets up the text-size choice dialog for talk example sentences. prepareContent fills the
 * inherited dialog fields from resources, the course constants and the saved settings.
 */
package lib.wordbit.setting.general.scale.phrase;

import lib.wordbit.ActivityNavigator;
import lib.wordbit.R;
import lib.wordbit.setting.general.scale.FontListDialog;

import unnamed.SettingPrefs;

public class TalkExampleFontScale extends FontListDialog {

    @Override
    protected void prepareContent() {
        title         = getContext().getResources().getString( R.string.setting_talk_example_font_size_title);
        fonts         = getContext().getResources().getStringArray( R.array.setting_talk_example_font_size_values);
        // The default size comes from the course constants, while the current choice comes from
        // saved settings, so the two can differ.
        defaultFont   = ActivityNavigator.INSTANCE.getConstants().getSentenceFontSize();
        selectedFont  = SettingPrefs.instance.getPhraseSentence();
    }
}
