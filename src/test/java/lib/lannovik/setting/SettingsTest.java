/*
 * Opens the settings screen by its real launch path: a plain host activity asks ActivityNavigator
 * to open settings, and the intent it started builds the screen under test. Each test taps rows,
 * completes the dialogs or child screens they open, and checks what reached SettingPrefs, the
 * repositories or the next started intent. Helpers idle the main looper after taps so posted work
 * finishes before assertions, and started() consumes one recorded intent per call, so checks must
 * follow the order the intents were fired.
 */
package lib.lannovik.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lib.lannovik.R;
import lib.lannovik.ThemeHelper;
import lib.wordbit.ActivityNavigator;
import lib.wordbit.MainActivity2_;
import lib.wordbit.setting.SettingActivity2_;
import lib.wordbit.setting.general.scale.phrase.PhraseSizeActivity_;
import lib.wordbit.setting.general.scale.vocab.VocabSizeActivity_;
import unnamed.BookmarkRepository;
import unnamed.RatingPolicy;
import unnamed.SettingPrefs;

/** The settings screen opened as the app opens it; each section's job, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Stands for the current screen when settings is opened; its shadow records the intent that
     * launches settings.
     */
    private Activity host;
    /**
     * Kept so the lifecycle test can pause, stop, restart and resume the screen.
     */
    private ActivityController<SettingActivity2_> controller;
    private SettingActivity2_ screen;

    /** Opens the screen as the app does: ActivityNavigator.openSettings() from the current activity. */
    @Before
    public void openSettings() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator starts activities from the activity it holds, so the launch intent is
        // recorded on the host.
        ActivityNavigator.INSTANCE.setActivity(host);
        ActivityNavigator.INSTANCE.openSettings();
        // Building from the recorded intent gives the screen the same action and extras the app
        // passes.
        controller = Robolectric.buildActivity(SettingActivity2_.class, started(host));
        screen = controller.setup().get();
    }

    private static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following one; null means nothing was started and fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private void click(int rowId) {
        screen.findViewById(rowId).performClick();
        // Runs what the tap posted, such as showing a dialog or starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row `position` of the open list dialog, then its Done button. */
    private static void pick(int listId, int position) {
        // Acts on the dialog opened most recently, so it must be called right after the row that
        // opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(listId);
        // The dialog's list has no layout in the test, so it is measured and laid out by hand at
        // 480 by 1200 pixels; without this no view holders exist and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1200);
        // Taps the row's layout_item view rather than the holder's root view.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_item).performClick();
        dialog.findViewById(R.id.button_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void studyModeIsStoredWhereTheNavigatorReadsIt() {
        click(R.id.radio_cover);
        assertEquals("cover", SettingPrefs.INSTANCE.getStudyMode());
        // The navigator reads the same stored study mode the screen wrote.
        assertEquals("cover", ActivityNavigator.INSTANCE.getStudyType());
    }

    @Test
    public void themeChangeIsStoredAndReopensTheScreen() {
        click(R.id.item_theme);
        pick(R.id.list_theme, 2);
        assertEquals("theme4", ThemeHelper.getCurrentTheme());
        // The screen starts itself again to apply the new theme.
        assertEquals(SettingActivity2_.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void sortOrderIsStoredForTheLists() {
        click(R.id.item_sort_words);
        pick(R.id.list, 2);
        assertTrue(SettingPrefs.INSTANCE.isAlphabetOrder());
        TextView summary = screen.findViewById(R.id.item_sort_words).findViewById(R.id.text_item_setting_summary);
        // The row summary shows the title at the picked index of the same string array.
        assertEquals(screen.getResources().getStringArray(R.array.titles_sort_words)[2], summary.getText().toString());
    }

    @Test
    public void vocabularyFontSizeIsStoredAndShown() {
        click(R.id.item_font_vocb);
        // Builds the child screen from the intent the settings row started.
        VocabSizeActivity_ sizes = Robolectric.buildActivity(VocabSizeActivity_.class, started(screen)).setup().get();
        sizes.findViewById(R.id.item_word).performClick();
        pick(R.id.list, 0);
        assertEquals(25, SettingPrefs.INSTANCE.getVocbWord());
        TextView word = sizes.findViewById(R.id.text_main_word);
        // getTextSize reports pixels, so the stored 25 sp is scaled by scaledDensity, with 0.1 of
        // slack for rounding.
        assertEquals(25f * sizes.getResources().getDisplayMetrics().scaledDensity, word.getTextSize(), 0.1f);
    }

    @Test
    public void phraseFontSizeSampleIsAPhraseWithItsMeaningAndDetail() {
        click(R.id.item_font_phrase);
        PhraseSizeActivity_ sizes = Robolectric.buildActivity(PhraseSizeActivity_.class, started(screen)).setup().get();
        assertEquals("Guten Morgen!", ((TextView) sizes.findViewById(R.id.text_sentence)).getText().toString());
        assertFalse(((TextView) sizes.findViewById(R.id.text_explain)).getText().toString().isEmpty());
        assertFalse(((TextView) sizes.findViewById(R.id.text_reference)).getText().toString().isEmpty());
    }

    @Test
    public void pronunciationSwitchesAreStored() {
        // Each tap toggles its switch; the assertions give the state one tap away from the
        // starting prefs.
        click(R.id.item_auto_tts);
        assertTrue(SettingPrefs.INSTANCE.getAutoTts());
        click(R.id.item_tts_system);
        assertFalse(SettingPrefs.INSTANCE.isWebMode());
    }

    @Test
    public void favouritesAndWrongAnswersOpenTheirLists() {
        click(R.id.item_favorite);
        Intent favourites = started(screen);
        // Both rows open the same list screen and differ only in the edit_level extra.
        assertEquals("lib.lannovik.editedlist.EditedListActivity_", favourites.getComponent().getClassName());
        assertEquals(5, favourites.getIntExtra("edit_level", -1));
        click(R.id.item_wrong_answers);
        assertEquals(6, started(screen).getIntExtra("edit_level", -1));
    }

    @Test
    public void supportAndBackupRowsStartTheirIntents() {
        click(R.id.item_share);
        Intent chooser = started(screen);
        // The share intent is wrapped in a chooser and is read back from its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.getString(R.string.google_url_3), share.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.item_feedback);
        // Feedback opens its URL as the intent's data.
        assertEquals(screen.getString(R.string.url_voice_of_customer), started(screen).getDataString());

        click(R.id.item_tutorial);
        // The tutorial is started from the application context, so its intent is recorded on the
        // application's shadow, not the screen's.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("lib.wordbit.tutorial.TutorialActivity2_",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(R.id.item_google_backup);
        // Backup opens a dialog whose button leads to the system privacy settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_go_backup_setting).performClick();
        assertEquals(Settings.ACTION_PRIVACY_SETTINGS, started(screen).getAction());
    }

    @Test
    public void offTimeParsesMinutesAndMidnightAndKeepsItWithoutAPick() {
        // Taken before the tap so the stored time can be bounded on both sides.
        long before = System.currentTimeMillis();
        click(R.id.item_off_app);
        pick(R.id.list, 1);
        long offUntil = SettingPrefs.INSTANCE.getOffApp();
        // Position 1 sets a time thirty minutes after the tap; the window allows for time passing
        // during the test.
        assertTrue(offUntil >= before + 30 * 60000L && offUntil <= System.currentTimeMillis() + 30 * 60000L);

        // Lock screen already off: Done without tapping a row keeps the stored time.
        click(R.id.item_off_app);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_done).performClick();
        assertEquals(offUntil, SettingPrefs.INSTANCE.getOffApp());

        click(R.id.item_off_app);
        // Position 4 stores a midnight, checked in the default time zone as Calendar reads it and
        // required to be after the test started.
        pick(R.id.list, 4);
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(SettingPrefs.INSTANCE.getOffApp());
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, midnight.get(Calendar.MINUTE));
        assertTrue(midnight.getTimeInMillis() > before);
    }

    @Test
    public void quietHoursNeedTwoValidTimes() {
        click(R.id.item_off_for_alarm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText start = dialog.findViewById(R.id.edit_start_time);
        EditText end = dialog.findViewById(R.id.edit_end_time);
        CheckBox check = dialog.findViewById(R.id.check_alarm);

        // With the end time empty the check box refuses to stay checked.
        end.setText("");
        check.setChecked(true);
        assertFalse(check.isChecked());
        dialog.findViewById(R.id.button_ok).performClick();
        // OK with an invalid time shows the error toast and leaves the dialog open.
        assertEquals(screen.getString(R.string.error_invaild_time), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // An end typed half an hour after a start just past midnight keeps that start.
        start.setText("");
        // Each field is cleared before its new value is set, as a user would erase it first.
        start.setText("00:30");
        end.setText("");
        end.setText("01:00");
        assertEquals("00:30", start.getText().toString());

        start.setText("");
        start.setText("22:00");
        // Setting the start to 22:00 moves the end to 23:00, one hour later.
        assertEquals("23:00", end.getText().toString());
        check.setChecked(true);
        dialog.findViewById(R.id.button_ok).performClick();
        assertTrue(SettingPrefs.INSTANCE.getOffForAlarm());
        // Both times are stored together as "start~end".
        assertEquals("22:00~23:00", SettingPrefs.INSTANCE.getOffForAlarmTimeInterval());
    }

    @Test
    public void resetProgressClearsCountsAndLevels() {
        // One recorded action and one level-1 item give counts for the reset to clear.
        RatingPolicy.INSTANCE.recordAction();
        BookmarkRepository.INSTANCE.addItem(1, lib.lannovik.data.CategoryRepository.INSTANCE.getFirstItemInCategory(100));
        // Reopens settings so the counts are read after the data changed; this replaces host,
        // controller and screen.
        openSettings();
        assertEquals("1", ((TextView) screen.findViewById(R.id.text_total)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.text_unknown)).getText().toString());
        // Set after reopening so the reset's background work runs inline and is done when the
        // looper idles.
        BackgroundExecutor.setExecutor(Runnable::run);

        click(R.id.item_delete_history);
        // Confirms the reset dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The total count is returned as text.
        assertEquals("0", RatingPolicy.INSTANCE.getTotalCount());
        assertEquals(0, BookmarkRepository.INSTANCE.countLevelItems(1));
        assertEquals("0", ((TextView) screen.findViewById(R.id.text_total)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.text_unknown)).getText().toString());
    }

    /** The main screen finished when it opened settings: Back starts it again. */
    @Test
    public void backReturnsToTheMainScreen() {
        // Back starts the main screen and finishes settings.
        screen.onBackPressed();
        assertEquals(MainActivity2_.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Lists and the PIN screen change the store while settings waits beneath them. */
    @Test
    public void countsAndPinShowTheStoreWhenResumed() {
        // Stops the screen as if another screen covered it, then changes the store underneath.
        controller.pause().stop();
        BookmarkRepository.INSTANCE.addItem(1, lib.lannovik.data.CategoryRepository.INSTANCE.getFirstItemInCategory(100));
        SettingPrefs.INSTANCE.setUsePin(true);
        // The screen is not recreated, so only its resume path can bring in the new values.
        controller.restart().resume();
        assertEquals("1", ((TextView) screen.findViewById(R.id.text_unknown)).getText().toString());
        CheckBox pin = screen.findViewById(R.id.item_pincode_setting).findViewById(R.id.check_item_setting_toggle);
        assertTrue(pin.isChecked());
    }
}
