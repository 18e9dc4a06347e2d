/*
 * Picks the app's current colour theme and returns colour and drawable resources for it, or
 * applies them straight to views and activity windows. Every lookup starts in getCurrentTheme. It
 * reads the theme type from SettingPrefs and returns a theme name; in random mode the name comes
 * from themeNames. isDarkTheme splits the twelve names into dark (odd-numbered) and light
 * (even-numbered). Getters either branch on that flag or map each name to its own resource, with a
 * default for names that match none. The only shared state is the static cachedTheme: it holds a
 * random pick steady until resetTheme clears it, so the getters used by one apply method agree.
 */
package lib.lannovik;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import java.util.HashMap;
import java.util.Map;

import lib.page.core.BaseApplication2;

import unnamed.FontHelper;
import unnamed.RandomHelper;
import unnamed.SettingPrefs;

/**
 * All members are static, so callers use the class name and nothing here keeps per-instance state.
 */
public class ThemeHelper {

    /**
     * Index-to-name table, read only by the random branch of getCurrentTheme; keys 0 to 11 map to
     * theme1 to theme12, so index 4 gives "theme5".
     */
    private static Map<Integer, String> themeNames = new HashMap<>();
    /**
     * Last name returned by getCurrentTheme; null before the first call and after resetTheme. In
     * fixed mode each call overwrites it with the setting. In random mode it is what keeps the
     * random pick the same across calls.
     */
    private static String cachedTheme = null;

    static {
        // Runs once when the class loads, before any static method can run, so the random branch
        // finds all twelve entries.
        themeNames.put(0, "theme1");
        themeNames.put(1, "theme2");
        themeNames.put(2, "theme3");
        themeNames.put(3, "theme4");
        themeNames.put(4, "theme5");
        themeNames.put(5, "theme6");
        themeNames.put(6, "theme7");
        themeNames.put(7, "theme8");
        themeNames.put(8, "theme9");
        themeNames.put(9, "theme10");
        themeNames.put(10, "theme11");
        themeNames.put(11, "theme12");
    }

    /**
     * Turns the id from getNorColorRes into a packed colour int through the application context's
     * resources, not an activity's, so any caller can use it.
     */
    @ColorInt
    public static int getNorColor() {
        return BaseApplication2.getAppContext().getResources().getColor(getNorColorRes());
    }
    /**
     * Maps each of the twelve names to its own nor_themeN colour. contentEquals compares whole
     * strings and is case-sensitive, so a name such as "Theme3" or "random" matches nothing and
     * keeps the initial nor_theme2.
     */
    @ColorRes
    public static int getNorColorRes() {
        String theme = ThemeHelper.getCurrentTheme();

        // The theme2 resource is also the fallback; the explicit theme2 branch below assigns the
        // same value again.
        int color = R.color.nor_theme2;
        if (theme.contentEquals("theme1")) {
            color = R.color.nor_theme1;
        }
        else if (theme.contentEquals("theme2")) {
            color = R.color.nor_theme2;
        }
        else if (theme.contentEquals("theme3")) {
            color = R.color.nor_theme3;
        }
        else if (theme.contentEquals("theme4")) {
            color = R.color.nor_theme4;
        }
        else if (theme.contentEquals("theme5")) {
            color = R.color.nor_theme5;
        }
        else if (theme.contentEquals("theme6")) {
            color = R.color.nor_theme6;
        }
        else if (theme.contentEquals("theme7")) {
            color = R.color.nor_theme7;
        }
        else if (theme.contentEquals("theme8")) {
            color = R.color.nor_theme8;
        }
        else if (theme.contentEquals("theme9")) {
            color = R.color.nor_theme9;
        }
        else if (theme.contentEquals("theme10")) {
            color = R.color.nor_theme10;
        }
        else if (theme.contentEquals("theme11")) {
            color = R.color.nor_theme11;
        }
        else if (theme.contentEquals("theme12")) {
            color = R.color.nor_theme12;
        }

        return color;
    }

    /**
     * Light/dark pair: the light resource unless isDarkTheme holds. For example theme7 gives
     * divider_list_dark and theme8 gives divider_list_light.
     */
    @ColorInt
    public static int getDividerListColor() {
        int res = R.color.divider_list_light;

        if (isDarkTheme()) {
            res = R.color.divider_list_dark;
        }

        return BaseApplication2.getAppContext().getResources().getColor(res);
    }

    /**
     * Sets the themed round background, then colours the label and icon that are present. isAlt is
     * passed on as the isCancel flag of getButtonRoundBackground, so true picks the drawable
     * shared by a light/dark theme pair. buttonText and buttonIcon may be null; button itself must
     * not be.
     */
    public static void applyButtonStyle(View button, TextView buttonText, ImageView buttonIcon, boolean isAlt) {
        int background = ThemeHelper.getButtonRoundBackground(isAlt);
        button.setBackgroundResource(background);

        // If the view is itself a Button, its own text gets the colour list and buttonText is
        // ignored. The bold font is set only on the separate TextView branch.
        if (button instanceof Button) {
            ((Button)button).setTextColor(BaseApplication2.getAppContext().getResources().getColorStateList(R.color.dialog_button_text_dark));
        } else if (buttonText != null) {
            // Both branches use dialog_button_text_dark whatever the current theme is.
            buttonText.setTextColor(BaseApplication2.getAppContext().getResources().getColorStateList(R.color.dialog_button_text_dark));
            FontHelper.applyFont(buttonText, "font/Quicksand-Bold.ttf");
        }

        if (buttonIcon != null) {
            // The icon gets a plain white colour filter, not a themed colour. applyRoundWhiteStyle
            // clears this filter when the same icon is restyled on a white background.
            buttonIcon.setColorFilter(BaseApplication2.getAppContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Shorthand for applyButtonStyle with isAlt false, so each theme gets its own round
     * background.
     */
    public static void applyNormalButtonStyle(View button, TextView buttonText, ImageView buttonIcon) {
        applyButtonStyle(button, buttonText, buttonIcon, false);
    }

    /**
     * item and title must be non-null. The background follows the dark flag; the title colour
     * comes from getTextNormColor, which reads the same flag.
     */
    public static void applyItemStyle(View item, TextView title) {
        if (isDarkTheme()) {
            item.setBackgroundResource(R.drawable.item_bg_dark);
        } else {
            item.setBackgroundResource(R.drawable.item_bg_light);
        }
        title.setTextColor(ThemeHelper.getTextNormColor());
    }

    /**
     * Returns the whole ColorStateList for the per-theme resource, so any per-state colours
     * defined in it are kept rather than cut down to one int.
     */
    public static ColorStateList getMainContentColors() {
        return BaseApplication2.getAppContext().getResources().getColorStateList(getMainContentColorRes());
    }
    /**
     * Same per-theme mapping and theme2 fallback as getNorColorRes, for the main_content_themeN
     * family.
     */
    @ColorRes
    public static int getMainContentColorRes() {
        String theme = ThemeHelper.getCurrentTheme();

        int color = R.color.main_content_theme2;
        if (theme.contentEquals("theme1")) {
            color = R.color.main_content_theme1;
        }
        else if (theme.contentEquals("theme2")) {
            color = R.color.main_content_theme2;
        }
        else if (theme.contentEquals("theme3")) {
            color = R.color.main_content_theme3;
        }
        else if (theme.contentEquals("theme4")) {
            color = R.color.main_content_theme4;
        }
        else if (theme.contentEquals("theme5")) {
            color = R.color.main_content_theme5;
        }
        else if (theme.contentEquals("theme6")) {
            color = R.color.main_content_theme6;
        }
        else if (theme.contentEquals("theme7")) {
            color = R.color.main_content_theme7;
        }
        else if (theme.contentEquals("theme8")) {
            color = R.color.main_content_theme8;
        }
        else if (theme.contentEquals("theme9")) {
            color = R.color.main_content_theme9;
        }
        else if (theme.contentEquals("theme10")) {
            color = R.color.main_content_theme10;
        }
        else if (theme.contentEquals("theme11")) {
            color = R.color.main_content_theme11;
        }
        else if (theme.contentEquals("theme12")) {
            color = R.color.main_content_theme12;
        }

        return color;
    }

    /**
     * Resolves getMainContentPreColorRes to a colour int through application resources.
     */
    @ColorInt
    public static int getMainContentPreColor() {
        return BaseApplication2.getAppContext().getResources().getColor(getMainContentPreColorRes());
    }
    /**
     * One main_content_pre_themeN colour per theme name; a name that matches none keeps
     * main_content_pre_theme2.
     */
    @ColorRes
    public static int getMainContentPreColorRes() {
        String theme = ThemeHelper.getCurrentTheme();

        int color = R.color.main_content_pre_theme2;
        if (theme.contentEquals("theme1")) {
            color = R.color.main_content_pre_theme1;
        }
        else if (theme.contentEquals("theme2")) {
            color = R.color.main_content_pre_theme2;
        }
        else if (theme.contentEquals("theme3")) {
            color = R.color.main_content_pre_theme3;
        }
        else if (theme.contentEquals("theme4")) {
            color = R.color.main_content_pre_theme4;
        }
        else if (theme.contentEquals("theme5")) {
            color = R.color.main_content_pre_theme5;
        }
        else if (theme.contentEquals("theme6")) {
            color = R.color.main_content_pre_theme6;
        }
        else if (theme.contentEquals("theme7")) {
            color = R.color.main_content_pre_theme7;
        }
        else if (theme.contentEquals("theme8")) {
            color = R.color.main_content_pre_theme8;
        }
        else if (theme.contentEquals("theme9")) {
            color = R.color.main_content_pre_theme9;
        }
        else if (theme.contentEquals("theme10")) {
            color = R.color.main_content_pre_theme10;
        }
        else if (theme.contentEquals("theme11")) {
            color = R.color.main_content_pre_theme11;
        }
        else if (theme.contentEquals("theme12")) {
            color = R.color.main_content_pre_theme12;
        }

        return color;
    }

    /**
     * Two steps: the local holds a resource id from getMainContentNorColorRes, which is then
     * resolved to the colour int.
     */
    @ColorInt
    public static int getMainContentNorColor() {
        int color = getMainContentNorColorRes();
        return BaseApplication2.getAppContext().getResources().getColor(color);
    }
    /**
     * One main_content_nor_themeN colour per theme name, with main_content_nor_theme2 as the
     * fallback.
     */
    @ColorRes
    public static int getMainContentNorColorRes() {
        String theme = ThemeHelper.getCurrentTheme();

        int color = R.color.main_content_nor_theme2;
        if (theme.contentEquals("theme1")) {
            color = R.color.main_content_nor_theme1;
        }
        else if (theme.contentEquals("theme2")) {
            color = R.color.main_content_nor_theme2;
        }
        else if (theme.contentEquals("theme3")) {
            color = R.color.main_content_nor_theme3;
        }
        else if (theme.contentEquals("theme4")) {
            color = R.color.main_content_nor_theme4;
        }
        else if (theme.contentEquals("theme5")) {
            color = R.color.main_content_nor_theme5;
        }
        else if (theme.contentEquals("theme6")) {
            color = R.color.main_content_nor_theme6;
        }
        else if (theme.contentEquals("theme7")) {
            color = R.color.main_content_nor_theme7;
        }
        else if (theme.contentEquals("theme8")) {
            color = R.color.main_content_nor_theme8;
        }
        else if (theme.contentEquals("theme9")) {
            color = R.color.main_content_nor_theme9;
        }
        else if (theme.contentEquals("theme10")) {
            color = R.color.main_content_nor_theme10;
        }
        else if (theme.contentEquals("theme11")) {
            color = R.color.main_content_nor_theme11;
        }
        else if (theme.contentEquals("theme12")) {
            color = R.color.main_content_nor_theme12;
        }

        return color;
    }

    /**
     * All three views must be non-null. The small and big ones get the theme-dependent normal text
     * colour. Only the middle one gets getTextSubColor, which reads one text_sub resource and so
     * looks the same in light and dark themes.
     */
    public static void applyTextColors(TextView textSmall, TextView textMid, TextView textBig) {
        textSmall.setTextColor(getTextNormColor());
        textMid.setTextColor(getTextSubColor());
        textBig.setTextColor(getTextNormColor());
    }

    /**
     * Passes null for label and icon, so a plain View gets only its background. A Button also gets
     * the dark dialog text colours through the instanceof branch of applyButtonStyle.
     */
    public static void applyDefaultButtonStyle(View button) {
        applyButtonStyle(button, null, null, false);
    }

    /**
     * getTextColors(true) takes the dialog branch and always returns text_light. The text colour
     * therefore ignores the theme, while the background from getRoundButtonBackground follows it.
     */
    public static void applyRoundButtonStyle(Button button) {
        button.setBackgroundResource(getRoundButtonBackground());
        button.setTextColor(getTextColors(true));
    }

    /**
     * One fixed white background for every theme. buttonText is used without a null check, so it
     * is required; buttonIcon is optional.
     */
    public static void applyRoundWhiteStyle(View button, TextView buttonText, ImageView buttonIcon) {
        button.setBackgroundResource(R.drawable.button_round_white);
        buttonText.setTextColor(BaseApplication2.getAppContext().getResources().getColorStateList(R.color.white_button_text));
        FontHelper.applyFont(buttonText, "font/Quicksand-Bold.ttf");

        if (buttonIcon != null) {
            // Removing the colour filter undoes a tint such as the white one applyButtonStyle
            // sets, so the icon shows its own colours on the white background.
            buttonIcon.clearColorFilter();
        }
    }

    /**
     * Background and text colour switch together on the dark flag. The bold font is applied after
     * the branch, so both cases get it.
     */
    public static void applyDetailHeaderStyle(TextView header) {
        if (isDarkTheme()) {
            header.setBackgroundResource(R.drawable.detail_header_dark);
            header.setTextColor(BaseApplication2.getAppContext().getResources().getColor(R.color.text_quiz_result_detail_header_dark));
        }
        else {
            header.setBackgroundResource(R.drawable.detail_header_light);
            header.setTextColor(BaseApplication2.getAppContext().getResources().getColor(R.color.text_quiz_result_detail_header_light));
        }
        FontHelper.applyFont(header, "font/Quicksand-Bold.ttf");
    }

    /**
     * Forgets the stored name. This only changes results in random mode, where the next
     * getCurrentTheme call draws a new index; in fixed mode the next call reads the setting again
     * anyway.
     */
    public static void resetTheme() {
        ThemeHelper.cachedTheme = null;
    }

    /**
     * Reads the theme type on every call. For "random" it draws an index only when nothing is
     * stored and then keeps returning that name. Any other value is stored and returned as it is,
     * even one outside the twelve names, which the getters then treat through their fallbacks.
     */
    public static String getCurrentTheme() {
        String theme = SettingPrefs.INSTANCE.getThemeType();
        if (theme.contentEquals("random")) {
            // The null test does not tell a random pick from a name stored in fixed mode. After
            // the setting changes from, say, theme4 to random, theme4 keeps being returned until
            // resetTheme clears it.
            if (cachedTheme == null) {
                // The index is looked up in themeNames: 0 gives theme1 and 11 gives theme12.
                int number  = RandomHelper.nextIndex(12);
                cachedTheme = themeNames.get(number);
            }
        } else {
            // Fixed mode replaces the stored name on every call, so a changed setting takes effect
            // on the next lookup without resetTheme.
            cachedTheme = theme;
        }
        return cachedTheme;
    }

    /**
     * Odd-numbered names are dark and even-numbered ones light: theme9 returns true, theme10
     * false. A name outside the twelve returns false, so every light/dark getter then gives its
     * light resource.
     */
    public static boolean isDarkTheme() {
        boolean isDark = false;

        String theme = getCurrentTheme();
        // contentEquals compares whole strings, so theme11 is not caught by the theme1 test and
        // needs its own clause.
        if (theme.contentEquals("theme1")
                || theme.contentEquals("theme3")
                || theme.contentEquals("theme5")
                || theme.contentEquals("theme7")
                || theme.contentEquals("theme9")
                || theme.contentEquals("theme11")) {

            isDark = true;
        }
        return isDark;
    }

    /**
     * Icons
     * ***/
    @DrawableRes
    public static int getSearchIcon() {
        // Returns a drawable id, not a Drawable; the caller loads it. Light by default, dark when
        // isDarkTheme holds, like the other paired icons that follow.
        int res = R.drawable.icon_search_light;
        if (isDarkTheme()) {
            res = R.drawable.icon_search_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getSettingIcon() {
        // Same light/dark pairing; theme12 is even-numbered, so it gets icon_setting_light.
        int res = R.drawable.icon_setting_light;
        if (isDarkTheme()) {
            res = R.drawable.icon_setting_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getCategoryMoreIcon() {
        int res = R.drawable.icon_category_more_light;
        if (isDarkTheme()) {
            res = R.drawable.icon_category_more_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getRadioButtonIcon() {
        // The radio button drawable has only a light and a dark form; there is no per-theme
        // version.
        int res = R.drawable.radiobutton_light;
        if (isDarkTheme()) {
            res = R.drawable.radiobutton_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getDividerModuleIcon() {
        int res = R.drawable.divider_module_light;
        if (isDarkTheme()) {
            res = R.drawable.divider_module_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getHintIcon() {
        int res = R.drawable.icon_hint_light;
        if (isDarkTheme()) {
            res = R.drawable.icon_hint_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getSimpleActionbarIcon() {
        // Same light/dark pairing as the other icons; an unrecognised theme name counts as light.
        int res = R.drawable.icon_simple_actionbar_light;
        if (isDarkTheme()) {
            res = R.drawable.icon_simple_actionbar_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getSkipIcon() {
        int res = R.drawable.icon_skip_light;
        if (isDarkTheme()) {
            res = R.drawable.icon_skip_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getCheckboxIcon() {
        // Only a light/dark split. getCheckboxThemeIcon instead has one checkbox drawable per
        // theme.
        int res = R.drawable.checkbox_light;
        if (isDarkTheme()) {
            res = R.drawable.checkbox_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getCheckboxCategoryHeaderIcon() {
        // Light/dark pair for the header checkbox, kept apart from the plain checkbox pair above.
        int res = R.drawable.checkbox_category_header_light;
        if (isDarkTheme()) {
            res = R.drawable.checkbox_category_header_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getTtsIcon() {
        // One icon_tts drawable per theme name; a name that matches none keeps icon_tts_theme2.
        String theme = ThemeHelper.getCurrentTheme();

        int res = R.drawable.icon_tts_theme2;
        if (theme.contentEquals("theme1")) {
            res = R.drawable.icon_tts_theme1;
        }
        else if (theme.contentEquals("theme2")) {
            res = R.drawable.icon_tts_theme2;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.icon_tts_theme3;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.icon_tts_theme4;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.icon_tts_theme5;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.icon_tts_theme6;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.icon_tts_theme7;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.icon_tts_theme8;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.icon_tts_theme9;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.icon_tts_theme10;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.icon_tts_theme11;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.icon_tts_theme12;
        }

        return res;
    }
    @DrawableRes
    public static int getQuizExampleIcon() {
        // Per-theme drawables named button_quiz_example_theme_N; theme_2 is both the theme2 result
        // and the fallback.
        String theme = ThemeHelper.getCurrentTheme();

        int res = R.drawable.button_quiz_example_theme_2;
        if (theme.contentEquals("theme1")) {
            res = R.drawable.button_quiz_example_theme_1;
        }
        else if (theme.contentEquals("theme2")) {
            res = R.drawable.button_quiz_example_theme_2;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.button_quiz_example_theme_3;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.button_quiz_example_theme_4;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.button_quiz_example_theme_5;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.button_quiz_example_theme_6;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.button_quiz_example_theme_7;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.button_quiz_example_theme_8;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.button_quiz_example_theme_9;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.button_quiz_example_theme_10;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.button_quiz_example_theme_11;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.button_quiz_example_theme_12;
        }

        return res;
    }

    /*
    * already set default
    * */
    @DrawableRes
    public static int getCheckboxThemeIcon() {
        // The fallback is the theme1 drawable, so there is no theme1 branch: theme1 and any name
        // that matches none both give checkbox_theme_1. Most getters here fall back to theme2
        // instead.
        String theme = ThemeHelper.getCurrentTheme();

        int res = R.drawable.checkbox_theme_1;
        if (theme.contentEquals("theme2")) {
            res = R.drawable.checkbox_theme_2;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.checkbox_theme_3;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.checkbox_theme_4;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.checkbox_theme_5;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.checkbox_theme_6;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.checkbox_theme_7;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.checkbox_theme_8;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.checkbox_theme_9;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.checkbox_theme_10;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.checkbox_theme_11;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.checkbox_theme_12;
        }

        return res;
    }
    @DrawableRes
    public static int getSeekbarProgressIcon() {
        // applySeekbarStyle uses this together with getSeekbarThumbIcon. Both fall back to the
        // theme2 resource, so an unknown name still gives a matching progress and thumb pair.
        String theme = ThemeHelper.getCurrentTheme();

        int res = R.drawable.seekbar_theme_2_prgress;
        if (theme.contentEquals("theme1")) {
            res = R.drawable.seekbar_theme_1_prgress;
        }
        else if (theme.contentEquals("theme2")) {
            res = R.drawable.seekbar_theme_2_prgress;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.seekbar_theme_3_prgress;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.seekbar_theme_4_prgress;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.seekbar_theme_5_prgress;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.seekbar_theme_6_prgress;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.seekbar_theme_7_prgress;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.seekbar_theme_8_prgress;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.seekbar_theme_9_prgress;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.seekbar_theme_10_prgress;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.seekbar_theme_11_prgress;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.seekbar_theme_12_prgress;
        }

        return res;
    }
    @DrawableRes
    public static int getSeekbarThumbIcon() {
        // Per-theme thumb drawable, chosen from the same name as the progress drawable above.
        String theme = ThemeHelper.getCurrentTheme();

        int res = R.drawable.seekbar_theme_2_thumb;
        if (theme.contentEquals("theme1")) {
            res = R.drawable.seekbar_theme_1_thumb;
        }
        else if (theme.contentEquals("theme2")) {
            res = R.drawable.seekbar_theme_2_thumb;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.seekbar_theme_3_thumb;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.seekbar_theme_4_thumb;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.seekbar_theme_5_thumb;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.seekbar_theme_6_thumb;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.seekbar_theme_7_thumb;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.seekbar_theme_8_thumb;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.seekbar_theme_9_thumb;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.seekbar_theme_10_thumb;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.seekbar_theme_11_thumb;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.seekbar_theme_12_thumb;
        }

        return res;
    }

    /**
     * With isCancel true, each dark theme shares the drawable of the light theme after it: theme3
     * and theme4 both give button_round_color_theme_4. With false, every theme gets its own
     * drawable. In both switches an unrecognised name gives button_round_color_theme_2.
     */
    @DrawableRes
    public static int getButtonRoundBackground(boolean isCancel) {
        // Declared without a value; each switch has a default label, so every path assigns it and
        // the compiler accepts the return.
        int buttonBg;

        String theme = getCurrentTheme();
        if (isCancel) {
            // A String switch matches with equals, the same exact comparison as the contentEquals
            // tests used elsewhere.
            switch (theme) {
                // default sits above case "theme1" and falls through into it, so an unknown name
                // takes the theme1/theme2 branch.
                default:
                case "theme1":
                case "theme2":
                    buttonBg = R.drawable.button_round_color_theme_2;
                    break;
                case "theme3":
                case "theme4":
                    buttonBg = R.drawable.button_round_color_theme_4;
                    break;
                case "theme5":
                case "theme6":
                    buttonBg = R.drawable.button_round_color_theme_6;
                    break;
                case "theme7":
                case "theme8":
                    buttonBg = R.drawable.button_round_color_theme_8;
                    break;
                case "theme9":
                case "theme10":
                    buttonBg = R.drawable.button_round_color_theme_10;
                    break;
                case "theme11":
                case "theme12":
                    buttonBg = R.drawable.button_round_color_theme_12;
                    break;
            }
        } else {
            switch (theme) {
                case "theme1":
                    buttonBg = R.drawable.button_round_color_theme_1;
                    break;
                // Here default is grouped with theme2, not theme1, which gives the same theme_2
                // fallback as the cancel switch.
                default:
                case "theme2":
                    buttonBg = R.drawable.button_round_color_theme_2;
                    break;
                case "theme3":
                    buttonBg = R.drawable.button_round_color_theme_3;
                    break;
                case "theme4":
                    buttonBg = R.drawable.button_round_color_theme_4;
                    break;
                case "theme5":
                    buttonBg = R.drawable.button_round_color_theme_5;
                    break;
                case "theme6":
                    buttonBg = R.drawable.button_round_color_theme_6;
                    break;
                case "theme7":
                    buttonBg = R.drawable.button_round_color_theme_7;
                    break;
                case "theme8":
                    buttonBg = R.drawable.button_round_color_theme_8;
                    break;
                case "theme9":
                    buttonBg = R.drawable.button_round_color_theme_9;
                    break;
                case "theme10":
                    buttonBg = R.drawable.button_round_color_theme_10;
                    break;
                case "theme11":
                    buttonBg = R.drawable.button_round_color_theme_11;
                    break;
                case "theme12":
                    buttonBg = R.drawable.button_round_color_theme_12;
                    break;
            }
        }
        return buttonBg;
    }
    /**
     * Also the background for the next/previous buttons and for dialog buttons when alwaysLight is
     * false.
     */
    @DrawableRes
    public static int getButtonDialogBackground() {
        // Only two drawables, shared by all dark themes and all light themes, unlike the per-theme
        // round backgrounds.
        int res = R.drawable.button_dialog_light;
        if (isDarkTheme()) {
            res = R.drawable.button_dialog_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getRoundButtonBackground() {
        String theme = ThemeHelper.getCurrentTheme();

        // Per-theme button_round_themeN with theme2 as fallback. getSettingRoundButtonBackground
        // reuses the even-numbered ones from this family.
        int res = R.drawable.button_round_theme_2;
        if (theme.contentEquals("theme1")) {
            res = R.drawable.button_round_theme_1;
        }
        else if (theme.contentEquals("theme2")) {
            res = R.drawable.button_round_theme_2;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.button_round_theme_3;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.button_round_theme_4;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.button_round_theme_5;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.button_round_theme_6;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.button_round_theme_7;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.button_round_theme_8;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.button_round_theme_9;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.button_round_theme_10;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.button_round_theme_11;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.button_round_theme_12;
        }

        return res;
    }
    @DrawableRes
    public static int getLittleRoundButtonBackground() {
        // Non-alternate form: one little round drawable per theme.
        return getLittleRoundButtonBackgroundFor(false);
    }
    @DrawableRes
    public static int getLittleRoundButtonBackgroundFor(boolean alt) {
        String theme = ThemeHelper.getCurrentTheme();

        // This starting value is always replaced, because each switch below has a default label.
        int res = R.drawable.button_little_round_theme_1;
        // alt uses the same pairing as the cancel case of getButtonRoundBackground: each odd
        // (dark) theme shares the next even theme's drawable, so theme11 gives
        // button_little_round_theme_12.
        if (alt) {
            switch(theme) {
                default:
                case "theme1":
                case "theme2":
                    res = R.drawable.button_little_round_theme_2;
                    break;
                case "theme3":
                case "theme4":
                    res = R.drawable.button_little_round_theme_4;
                    break;
                case "theme5":
                case "theme6":
                    res = R.drawable.button_little_round_theme_6;
                    break;
                case "theme7":
                case "theme8":
                    res = R.drawable.button_little_round_theme_8;
                    break;
                case "theme9":
                case "theme10":
                    res = R.drawable.button_little_round_theme_10;
                    break;
                case "theme11":
                case "theme12":
                    res = R.drawable.button_little_round_theme_12;
                    break;
            }
        } else {
            // One drawable per theme; default falls through into the theme2 case.
            switch(theme) {
                case "theme1":
                    res = R.drawable.button_little_round_theme_1;
                    break;
                default:
                case "theme2":
                    res = R.drawable.button_little_round_theme_2;
                    break;
                case "theme3":
                    res = R.drawable.button_little_round_theme_3;
                    break;
                case "theme4":
                    res = R.drawable.button_little_round_theme_4;
                    break;
                case "theme5":
                    res = R.drawable.button_little_round_theme_5;
                    break;
                case "theme6":
                    res = R.drawable.button_little_round_theme_6;
                    break;
                case "theme7":
                    res = R.drawable.button_little_round_theme_7;
                    break;
                case "theme8":
                    res = R.drawable.button_little_round_theme_8;
                    break;
                case "theme9":
                    res = R.drawable.button_little_round_theme_9;
                    break;
                case "theme10":
                    res = R.drawable.button_little_round_theme_10;
                    break;
                case "theme11":
                    res = R.drawable.button_little_round_theme_11;
                    break;
                case "theme12":
                    res = R.drawable.button_little_round_theme_12;
                    break;
            }
        }
        return res;
    }
    @DrawableRes
    public static int getDetailBgIcon() {
        // Dark themes get detail_bg_black; light themes and unknown names get detail_bg_light.
        int res = R.drawable.detail_bg_light;
        if (isDarkTheme()) {
            res = R.drawable.detail_bg_black;
        }
        return res;
    }
    @DrawableRes
    public static int getItemBgDetailExampleIcon() {
        // Light/dark pair for the background of detail example items.
        int res = R.drawable.item_bg_detail_example_light;
        if (isDarkTheme()) {
            res = R.drawable.item_bg_detail_example_dark;
        }
        return res;
    }
    @DrawableRes
    public static int getRectangleBackgroundIcon() {
        String theme = ThemeHelper.getCurrentTheme();

        // The ntheme_1 selector is the fallback and theme1 has no branch of its own, so theme1 and
        // unmatched names give the same drawable.
        int res = R.drawable.selector_background_rectangle_ntheme_1;
        if (theme.contentEquals("theme2")) {
            res = R.drawable.selector_background_rectangle_ntheme_2;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.selector_background_rectangle_ntheme_3;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.selector_background_rectangle_ntheme_4;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.selector_background_rectangle_ntheme_5;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.selector_background_rectangle_ntheme_6;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.selector_background_rectangle_ntheme_7;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.selector_background_rectangle_ntheme_8;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.selector_background_rectangle_ntheme_9;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.selector_background_rectangle_ntheme_10;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.selector_background_rectangle_ntheme_11;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.selector_background_rectangle_ntheme_12;
        }

        return res;
    }
    @DrawableRes
    public static int getWordContentContainerBackground() {
        String theme = ThemeHelper.getCurrentTheme();

        // Same shape as getRectangleBackgroundIcon: theme1 and unmatched names share the ntheme_1
        // selector.
        int res = R.drawable.selector_word_content_container_hide_layout_ntheme_1;
        if (theme.contentEquals("theme2")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_2;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_3;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_4;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_5;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_6;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_7;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_8;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_9;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_10;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_11;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.selector_word_content_container_hide_layout_ntheme_12;
        }

        return res;
    }
    @DrawableRes
    public static int getDialogHeaderBackground() {
        String theme = ThemeHelper.getCurrentTheme();

        // Per-theme dialog header drawable; dialog_header_theme_2 covers theme2 and any unmatched
        // name.
        int res = R.drawable.dialog_header_theme_2;
        if (theme.contentEquals("theme1")) {
            res = R.drawable.dialog_header_theme_1;
        }
        else if (theme.contentEquals("theme2")) {
            res = R.drawable.dialog_header_theme_2;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.dialog_header_theme_3;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.dialog_header_theme_4;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.dialog_header_theme_5;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.dialog_header_theme_6;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.dialog_header_theme_7;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.dialog_header_theme_8;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.dialog_header_theme_9;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.dialog_header_theme_10;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.dialog_header_theme_11;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.dialog_header_theme_12;
        }

        return res;
    }

    /**
     * Color Sets
     * ***/
    @ColorInt
    public static int getActionbarColor() {
        // Resolved to a colour int. applyLightActivityTheme also uses it as the status bar colour.
        int res = R.color.actionbar_light;
        if (isDarkTheme()) {
            res = R.color.actionbar_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    /**
     * isDialog true ignores the theme and always loads text_light; false loads text_dark for dark
     * themes and text_light otherwise. The null start value is replaced on both branches.
     */
    public static ColorStateList getTextColors(boolean isDialog) {
        ColorStateList c = null;

        if (isDialog) {
            c = BaseApplication2.getAppContext().getResources().getColorStateList(R.color.text_light);
        } else {
            int res = R.color.text_light;
            if (isDarkTheme()) {
                res = R.color.text_dark;
            }
            c = BaseApplication2.getAppContext().getResources().getColorStateList(res);
        }

        return c;
    }
    /**
     * Gives the same result as getDefaultTextColors; both call getTextColors(false).
     */
    public static ColorStateList getPlainTextColors() {
        return getTextColors(false);
    }
    /**
     * Same result as getPlainTextColors.
     */
    public static ColorStateList getDefaultTextColors() {
        return getTextColors(false);
    }
    @ColorInt
    public static int getTextSubColor() {
        // One resource for all themes; there is no isDarkTheme check.
        int res = R.color.text_sub;
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    @ColorInt
    public static int getPointColor() {
        // One point colour for all themes.
        int res = R.color.point_color;
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    /**
     * This and the light/dark colour getters after it resolve the resource at call time, so a
     * theme change shows on the next call. Only the theme name is stored between calls.
     */
    @ColorInt
    public static int getQuizBlankColor() {
        int res = R.color.quiz_blank_light;
        if (isDarkTheme()) {
            res = R.color.quiz_blank_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    @ColorInt
    public static int getQuizQuestionColor() {
        int res = R.color.quiz_question_light;
        if (isDarkTheme()) {
            res = R.color.quiz_question_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    @ColorInt
    public static int getErrorReportColor() {
        int res = R.color.text_error_report_light;
        if (isDarkTheme()) {
            res = R.color.text_error_report_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    @ColorRes
    public static int getTtsTextColorRes() {
        // Only text_tts_light_themeN resources are used, one for every theme including the dark
        // ones; an unmatched name gets the theme2 one.
        String theme = getCurrentTheme();

        int res = R.color.text_tts_light_theme2;
        if(theme.contentEquals("theme1")) {
            res = R.color.text_tts_light_theme1;
        } else if(theme.contentEquals("theme2")) {
            res = R.color.text_tts_light_theme2;
        } else if(theme.contentEquals("theme3")) {
            res = R.color.text_tts_light_theme3;
        } else if(theme.contentEquals("theme4")) {
            res = R.color.text_tts_light_theme4;
        } else if(theme.contentEquals("theme5")) {
            res = R.color.text_tts_light_theme5;
        } else if(theme.contentEquals("theme6")) {
            res = R.color.text_tts_light_theme6;
        } else if(theme.contentEquals("theme7")) {
            res = R.color.text_tts_light_theme7;
        } else if(theme.contentEquals("theme8")) {
            res = R.color.text_tts_light_theme8;
        } else if(theme.contentEquals("theme9")) {
            res = R.color.text_tts_light_theme9;
        } else if(theme.contentEquals("theme10")) {
            res = R.color.text_tts_light_theme10;
        } else if(theme.contentEquals("theme11")) {
            res = R.color.text_tts_light_theme11;
        } else if(theme.contentEquals("theme12")) {
            res = R.color.text_tts_light_theme12;
        }

        return res;
    }

    /**
     * Wraps the id from getTtsTextColorRes in its full colour state list.
     */
    public static ColorStateList getTtsTextColors() {
        int res = getTtsTextColorRes();
        return BaseApplication2.getAppContext().getResources().getColorStateList(res);
    }
    @ColorInt
    public static int getTextDetail2Color() {
        int res = R.color.text_detail2_light;
        if (isDarkTheme()) {
            res = R.color.text_detail2_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    @ColorInt
    public static int getTitleBgColor() {
        int res = R.color.title_bg_light;
        if (isDarkTheme()) {
            res = R.color.title_bg_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    @ColorInt
    public static int getBgDetail2Color() {
        int res = R.color.bg_detail2_light;
        if (isDarkTheme()) {
            res = R.color.bg_detail2_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    @ColorInt
    public static int getBgContentColor() {
        int res = R.color.bg_content_light;
        if (isDarkTheme()) {
            res = R.color.bg_content_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    /**
     * Picks the same resource as getDividerButtonColors; this one returns a single colour int, the
     * other the state list. applyPatternHeaderStyle reuses the same two resources as header text
     * colours.
     */
    public static int getDividerButtonColor() {
        int res = R.color.divider_button_light;
        if (isDarkTheme()) {
            res = R.color.divider_button_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    public static ColorStateList getDividerButtonColors() {
        int res = R.color.divider_button_light;
        if (isDarkTheme()) {
            res = R.color.divider_button_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColorStateList(res);
    }
    /**
     * Normal text colour, used by applyItemStyle, applyTextColors, applySelectedBackground and
     * applyEditTextStyle.
     */
    @ColorInt
    public static int getTextNormColor() {
        int res = R.color.text_nor_light;
        if (isDarkTheme()) {
            res = R.color.text_nor_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    @ColorInt
    public static int getDefaultBgColor() {
        // Default page background as a colour int; bg_dark for odd-numbered themes.
        int res = R.color.bg_light;
        if (isDarkTheme()) {
            res = R.color.bg_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    @ColorInt
    public static int getHighlightColor() {
        return BaseApplication2.getAppContext().getResources().getColor(getHighlightColorRes());
    }
    @ColorRes
    public static int getHighlightColorRes() {
        // One highlight_themeN colour per theme; highlight_theme2 is the fallback.
        // getHighlightColor resolves it to an int.
        String theme = getCurrentTheme();

        int res = R.color.highlight_theme2;
        if(theme.contentEquals("theme1")) {
            res = R.color.highlight_theme1;
        } else if(theme.contentEquals("theme2")) {
            res = R.color.highlight_theme2;
        } else if(theme.contentEquals("theme3")) {
            res = R.color.highlight_theme3;
        } else if(theme.contentEquals("theme4")) {
            res = R.color.highlight_theme4;
        } else if(theme.contentEquals("theme5")) {
            res = R.color.highlight_theme5;
        } else if(theme.contentEquals("theme6")) {
            res = R.color.highlight_theme6;
        } else if(theme.contentEquals("theme7")) {
            res = R.color.highlight_theme7;
        } else if(theme.contentEquals("theme8")) {
            res = R.color.highlight_theme8;
        } else if(theme.contentEquals("theme9")) {
            res = R.color.highlight_theme9;
        } else if(theme.contentEquals("theme10")) {
            res = R.color.highlight_theme10;
        } else if(theme.contentEquals("theme11")) {
            res = R.color.highlight_theme11;
        } else if(theme.contentEquals("theme12")) {
            res = R.color.highlight_theme12;
        }

        return res;
    }
    public static int getSettingItemTitleColor() {
        // Used by applySettingItemStyle for item titles.
        int res = R.color.setting_item_title_light;
        if (isDarkTheme()) {
            res = R.color.setting_item_title_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }
    public static int getSettingItemSummaryColor() {
        int res = R.color.setting_item_summary_light;
        if (isDarkTheme()) {
            res = R.color.setting_item_summary_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColor(res);
    }

    /**
     * Setting Item Style Set
     * ***/
    public static void applySeekbarStyle(SeekBar seekbar) {
        // Loads Drawables from the two per-theme ids and sets both on the SeekBar. Both getters
        // read the same theme name, so progress and thumb match.
        Resources res = BaseApplication2.getAppContext().getResources();
        seekbar.setProgressDrawable(res.getDrawable(ThemeHelper.getSeekbarProgressIcon()));
        seekbar.setThumb(res.getDrawable(ThemeHelper.getSeekbarThumbIcon()));
    }
    /**
     * The colours are hex strings parsed on each call rather than resources: the first pair for
     * dark themes, the second for light ones. The bold font is applied in both cases.
     */
    public static void applyTextViewStyle(TextView text) {
        if (isDarkTheme()) {
            text.setTextColor(Color.parseColor("#7e7e7e"));
            text.setBackgroundColor(Color.parseColor("#353535"));
        } else {
            text.setTextColor(Color.parseColor("#4a4a4a"));
            text.setBackgroundColor(Color.parseColor("#e7e7e7"));
        }
        FontHelper.applyFont(text, "font/Quicksand-Bold.ttf");
    }
    /**
     * The text colour reuses the divider_button colours rather than a text resource. Unlike
     * applyDetailHeaderStyle, no font is set here.
     */
    public static void applyPatternHeaderStyle(TextView detailHeader) {
        if (isDarkTheme()) {
            detailHeader.setBackgroundResource(R.drawable.header_detail2_bg_dark);
            detailHeader.setTextColor(BaseApplication2.getAppContext().getResources().getColor(R.color.divider_button_dark));
        } else {
            detailHeader.setBackgroundResource(R.drawable.header_detail2_bg_light);
            detailHeader.setTextColor(BaseApplication2.getAppContext().getResources().getColor(R.color.divider_button_light));
        }
    }
    /**
     * Both arguments must be non-null. The background colour switches with the theme; the text
     * colour comes from getTextNormColor.
     */
    public static void applySelectedBackground(View view, final TextView textView) {
        // apply background
        if (isDarkTheme()) {
            view.setBackgroundColor(BaseApplication2.getAppContext().getResources().getColor(R.color.bg_sel_dark));
        } else {
            view.setBackgroundColor(BaseApplication2.getAppContext().getResources().getColor(R.color.bg_sel_light));
        }

        // text color
        textView.setTextColor(ThemeHelper.getTextNormColor());
    }
    /**
     * The edit text background drawable follows the dark flag; the text colour is the normal text
     * colour.
     */
    public static void applyEditTextStyle(EditText edittext) {
        if (isDarkTheme()) {
            edittext.setBackgroundResource(R.drawable.edittext_dark);
        } else {
            edittext.setBackgroundResource(R.drawable.edittext_light);
        }
        edittext.setTextColor(ThemeHelper.getTextNormColor());
    }
    /**
     * The indicator image switches between the _bk and _lit triangles along with the bubble
     * background. Both text views always get the same hard-coded colour.
     */
    public static void applyBubbleStyle(LinearLayout bubble, ImageView bubbleIndicator, TextView bubbleText1, TextView bubbleText2) {
        if (isDarkTheme()) {
            bubble.setBackgroundResource(R.drawable.bubble_bg_dark);
            bubbleIndicator.setImageResource(R.drawable.triangle_bk);
            bubbleText1.setTextColor(Color.parseColor("#cdcdcd"));
            bubbleText2.setTextColor(Color.parseColor("#cdcdcd"));
        } else {
            bubble.setBackgroundResource(R.drawable.bubble_bg_light);
            bubbleIndicator.setImageResource(R.drawable.triangle_lit);
            bubbleText1.setTextColor(Color.parseColor("#6a7584"));
            bubbleText2.setTextColor(Color.parseColor("#6a7584"));
        }
    }
    /**
     * Same background and indicator choice as applyBubbleStyle, for a RelativeLayout bubble and
     * with no text.
     */
    public static void applyBubbleIconStyle(ImageView bubbleIndicator, RelativeLayout bubble) {
        if (isDarkTheme()) {
            bubbleIndicator.setImageResource(R.drawable.triangle_bk);
            bubble.setBackgroundResource(R.drawable.bubble_bg_dark);
        } else {
            bubbleIndicator.setImageResource(R.drawable.triangle_lit);
            bubble.setBackgroundResource(R.drawable.bubble_bg_light);
        }
    }

    @DrawableRes
    public static int getSettingRoundButtonBackground() {
        // Odd (dark) themes get button_setting_round_themeN, while even themes reuse
        // button_round_themeN. For example theme5 gives button_setting_round_theme_5 and theme6
        // gives button_round_theme_6; unmatched names get button_round_theme_2.
        String theme = getCurrentTheme();

        int res = R.drawable.button_round_theme_2;
        if(theme.contentEquals("theme1")) {
            res = R.drawable.button_setting_round_theme_1;
        } else if(theme.contentEquals("theme2")) {
            res = R.drawable.button_round_theme_2;
        } else if(theme.contentEquals("theme3")) {
            res = R.drawable.button_setting_round_theme_3;
        } else if(theme.contentEquals("theme4")) {
            res = R.drawable.button_round_theme_4;
        } else if(theme.contentEquals("theme5")) {
            res = R.drawable.button_setting_round_theme_5;
        } else if(theme.contentEquals("theme6")) {
            res = R.drawable.button_round_theme_6;
        } else if(theme.contentEquals("theme7")) {
            res = R.drawable.button_setting_round_theme_7;
        } else if(theme.contentEquals("theme8")) {
            res = R.drawable.button_round_theme_8;
        } else if(theme.contentEquals("theme9")) {
            res = R.drawable.button_setting_round_theme_9;
        } else if(theme.contentEquals("theme10")) {
            res = R.drawable.button_round_theme_10;
        } else if(theme.contentEquals("theme11")) {
            res = R.drawable.button_setting_round_theme_11;
        } else if(theme.contentEquals("theme12")) {
            res = R.drawable.button_round_theme_12;
        }

        return res;
    }

    /**
     * The setting-item background switches on the dark flag; the title takes
     * getSettingItemTitleColor, which reads the same flag.
     */
    public static void applySettingItemStyle(View view, TextView title) {
        int bgRes = R.drawable.item_setting_bg_light;
        if (isDarkTheme()) {
            bgRes = R.drawable.item_setting_bg_dark;
        }
        view.setBackgroundResource(bgRes);

        title.setTextColor(ThemeHelper.getSettingItemTitleColor());
    }

    /**
     * The image switches between the _bk and _lit next icons. The background comes from
     * getButtonDialogBackground, which follows the same light/dark split.
     */
    public static void applyNextButtonStyle(ImageButton btnNext) {
        if (ThemeHelper.isDarkTheme()) {
            btnNext.setImageResource(R.drawable.next_nor_bk);
        } else {
            btnNext.setImageResource(R.drawable.next_nor_lit);
        }
        btnNext.setBackgroundResource(ThemeHelper.getButtonDialogBackground());
    }
    /**
     * Mirror of applyNextButtonStyle with the prev icons.
     */
    public static void applyPrevButtonStyle(ImageButton btnPrev) {
        if (ThemeHelper.isDarkTheme()) {
            btnPrev.setImageResource(R.drawable.prev_nor_bk);
        } else {
            btnPrev.setImageResource(R.drawable.prev_nor_lit);
        }
        btnPrev.setBackgroundResource(ThemeHelper.getButtonDialogBackground());
    }

    /**
     * Sets only the three icons. applyLearnLevelButtonStyle sets the same icons plus the container
     * background.
     */
    public static void applyLearnLevelIcons(ImageButton changeLearnlevelUnknown, ImageButton changeLearnlevelUncertain, ImageButton changeLearnlevelLearned) {
        if (isDarkTheme()) {
            changeLearnlevelUnknown.setImageResource(R.drawable.icon_learnlevel_unknown_dark);
            changeLearnlevelUncertain.setImageResource(R.drawable.icon_learnlevel_uncertain_dark);
            changeLearnlevelLearned.setImageResource(R.drawable.icon_learnlevel_learned_dark);

        } else {
            changeLearnlevelUnknown.setImageResource(R.drawable.icon_learnlevel_unknown_light);
            changeLearnlevelUncertain.setImageResource(R.drawable.icon_learnlevel_uncertain_light);
            changeLearnlevelLearned.setImageResource(R.drawable.icon_learnlevel_learned_light);
        }
    }

    /**
     * Here theme1 has an explicit branch that repeats the ntheme_1 fallback. The four study-mode
     * getters (all, center, left, right) share this shape and fallback; keep them in step when
     * themes change.
     */
    public static int getStudyModeAllBackground() {
        String theme = getCurrentTheme();

        int res = R.drawable.selector_setting_study_mode_all_ntheme_1;
        if(theme.contentEquals("theme1")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_1;
        } else if(theme.contentEquals("theme2")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_2;
        } else if(theme.contentEquals("theme3")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_3;
        } else if(theme.contentEquals("theme4")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_4;
        } else if(theme.contentEquals("theme5")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_5;
        } else if(theme.contentEquals("theme6")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_6;
        } else if(theme.contentEquals("theme7")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_7;
        } else if(theme.contentEquals("theme8")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_8;
        } else if(theme.contentEquals("theme9")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_9;
        } else if(theme.contentEquals("theme10")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_10;
        } else if(theme.contentEquals("theme11")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_11;
        } else if(theme.contentEquals("theme12")) {
            res = R.drawable.selector_setting_study_mode_all_ntheme_12;
        }

        return res;
    }
    /**
     * Centre-position selector, chosen per theme like getStudyModeAllBackground.
     */
    public static int getStudyModeCenterBackground() {
        String theme = getCurrentTheme();

        int res = R.drawable.selector_setting_study_mode_center_ntheme_1;
        if(theme.contentEquals("theme1")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_1;
        } else if(theme.contentEquals("theme2")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_2;
        } else if(theme.contentEquals("theme3")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_3;
        } else if(theme.contentEquals("theme4")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_4;
        } else if(theme.contentEquals("theme5")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_5;
        } else if(theme.contentEquals("theme6")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_6;
        } else if(theme.contentEquals("theme7")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_7;
        } else if(theme.contentEquals("theme8")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_8;
        } else if(theme.contentEquals("theme9")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_9;
        } else if(theme.contentEquals("theme10")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_10;
        } else if(theme.contentEquals("theme11")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_11;
        } else if(theme.contentEquals("theme12")) {
            res = R.drawable.selector_setting_study_mode_center_ntheme_12;
        }

        return res;
    }
    /**
     * Left-position selector, same mapping and ntheme_1 fallback.
     */
    public static int getStudyModeLeftBackground() {
        String theme = getCurrentTheme();

        int res = R.drawable.selector_setting_study_mode_left_ntheme_1;
        if(theme.contentEquals("theme1")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_1;
        } else if(theme.contentEquals("theme2")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_2;
        } else if(theme.contentEquals("theme3")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_3;
        } else if(theme.contentEquals("theme4")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_4;
        } else if(theme.contentEquals("theme5")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_5;
        } else if(theme.contentEquals("theme6")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_6;
        } else if(theme.contentEquals("theme7")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_7;
        } else if(theme.contentEquals("theme8")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_8;
        } else if(theme.contentEquals("theme9")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_9;
        } else if(theme.contentEquals("theme10")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_10;
        } else if(theme.contentEquals("theme11")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_11;
        } else if(theme.contentEquals("theme12")) {
            res = R.drawable.selector_setting_study_mode_left_ntheme_12;
        }

        return res;
    }
    /**
     * Right-position selector, same mapping and ntheme_1 fallback.
     */
    public static int getStudyModeRightBackground() {
        String theme = getCurrentTheme();

        int res = R.drawable.selector_setting_study_mode_right_ntheme_1;
        if(theme.contentEquals("theme1")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_1;
        } else if(theme.contentEquals("theme2")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_2;
        } else if(theme.contentEquals("theme3")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_3;
        } else if(theme.contentEquals("theme4")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_4;
        } else if(theme.contentEquals("theme5")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_5;
        } else if(theme.contentEquals("theme6")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_6;
        } else if(theme.contentEquals("theme7")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_7;
        } else if(theme.contentEquals("theme8")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_8;
        } else if(theme.contentEquals("theme9")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_9;
        } else if(theme.contentEquals("theme10")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_10;
        } else if(theme.contentEquals("theme11")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_11;
        } else if(theme.contentEquals("theme12")) {
            res = R.drawable.selector_setting_study_mode_right_ntheme_12;
        }

        return res;
    }

    /**
     * Unlike applyRoundButtonStyle, the text colour follows the theme through
     * getTextColors(false), and the background comes from getSettingRoundButtonBackground.
     */
    public static void applySettingButtonStyle(Button txtStudyMode) {
        txtStudyMode.setBackgroundResource(getSettingRoundButtonBackground());
        txtStudyMode.setTextColor(getTextColors(false));
    }
    /**
     * All four views must be non-null. The container background and the three icons switch
     * together on the dark flag.
     */
    public static void applyLearnLevelButtonStyle(LinearLayout learnlevelButtonBg, ImageView changeLearnlevelUnknown, ImageView changeLearnlevelUncertain, ImageView changeLearnlevelLearned) {
        Resources resources = BaseApplication2.getAppContext().getResources();
        if (isDarkTheme()) {
            learnlevelButtonBg.setBackgroundResource(R.drawable.learnlevel_button_bg_dark);
            changeLearnlevelUnknown.setImageResource(R.drawable.icon_learnlevel_unknown_dark);
            changeLearnlevelUncertain.setImageResource(R.drawable.icon_learnlevel_uncertain_dark);
            changeLearnlevelLearned.setImageResource(R.drawable.icon_learnlevel_learned_dark);
        } else {
            learnlevelButtonBg.setBackgroundResource(R.drawable.learnlevel_button_bg_light);
            changeLearnlevelUnknown.setImageResource(R.drawable.icon_learnlevel_unknown_light);
            changeLearnlevelUncertain.setImageResource(R.drawable.icon_learnlevel_uncertain_light);
            changeLearnlevelLearned.setImageResource(R.drawable.icon_learnlevel_learned_light);
        }
    }

    @DrawableRes
    public static int getSlideThumbIcon() {
        String theme = ThemeHelper.getCurrentTheme();

        // Fallback is the theme1 thumb, and theme1 has no branch of its own.
        int res = R.drawable.main_slide_thumb_theme1;
        if(theme.contentEquals("theme2")) {
            res = R.drawable.main_slide_thumb_theme2;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.main_slide_thumb_theme3;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.main_slide_thumb_theme4;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.main_slide_thumb_theme5;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.main_slide_thumb_theme6;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.main_slide_thumb_theme7;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.main_slide_thumb_theme8;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.main_slide_thumb_theme9;
        }
        else if(theme.contentEquals("theme10")) {
            res = R.drawable.main_slide_thumb_theme10;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.main_slide_thumb_theme11;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.main_slide_thumb_theme12;
        }

        return res;
    }
    @DrawableRes
    public static int getFavoriteIcon() {
        String theme = ThemeHelper.getCurrentTheme();

        // Like getSlideThumbIcon, theme1 and unmatched names both give icon_favorite_theme_1.
        int res = R.drawable.icon_favorite_theme_1;
        if (theme.contentEquals("theme2")) {
            res = R.drawable.icon_favorite_theme_2;
        }
        else if (theme.contentEquals("theme3")) {
            res = R.drawable.icon_favorite_theme_3;
        }
        else if (theme.contentEquals("theme4")) {
            res = R.drawable.icon_favorite_theme_4;
        }
        else if (theme.contentEquals("theme5")) {
            res = R.drawable.icon_favorite_theme_5;
        }
        else if (theme.contentEquals("theme6")) {
            res = R.drawable.icon_favorite_theme_6;
        }
        else if (theme.contentEquals("theme7")) {
            res = R.drawable.icon_favorite_theme_7;
        }
        else if (theme.contentEquals("theme8")) {
            res = R.drawable.icon_favorite_theme_8;
        }
        else if (theme.contentEquals("theme9")) {
            res = R.drawable.icon_favorite_theme_9;
        }
        else if (theme.contentEquals("theme10")) {
            res = R.drawable.icon_favorite_theme_10;
        }
        else if (theme.contentEquals("theme11")) {
            res = R.drawable.icon_favorite_theme_11;
        }
        else if (theme.contentEquals("theme12")) {
            res = R.drawable.icon_favorite_theme_12;
        }

        return res;
    }
    /**
     * alwaysLight true ignores the theme and always uses the light dialog background with
     * dialog_button_text_light. false picks both by isDarkTheme. The font is applied in both
     * cases.
     */
    public static void applyDialogButtonStyle(Button button, boolean alwaysLight) {
        // dialog button style
        if (alwaysLight) {
            button.setBackgroundResource(R.drawable.button_dialog_light);
            button.setTextColor(BaseApplication2.getAppContext().getResources().getColorStateList(R.color.dialog_button_text_light));
        } else {
            // The background and the text colour each call isDarkTheme; in random mode both read
            // the cached name, so they stay paired.
            button.setBackgroundResource(ThemeHelper.getButtonDialogBackground());
            button.setTextColor(ThemeHelper.getDialogButtonTextColors());
        }
        FontHelper.applyFont(button, "font/Quicksand-Bold.ttf");
    }

    /**
     * Theme-following form of applyDialogButtonStyle.
     */
    public static void applyDefaultDialogButtonStyle(Button button) {
        applyDialogButtonStyle(button, false);
    }

    /**
     * Colours the status bar with the actionbar colour and passes false, so the light-status-bar
     * bit is set for light themes and cleared for dark ones.
     */
    public static void applyLightActivityTheme(Activity activity) {
        setStatusBarColor(activity, getActionbarColor());
        setStatusBarIconStyle(activity, false);
    }
    /**
     * Uses the per-theme nor colour for the status bar and passes true, which clears the
     * light-status-bar bit for every theme so the icons are drawn light.
     */
    public static void applyDarkActivityTheme(Activity activity) {
        setStatusBarColor(activity, getNorColor());
        setStatusBarIconStyle(activity, true);
    }

    /**
     * Private helper for the theme-following branch of applyDialogButtonStyle; applyButtonStyle
     * uses dialog_button_text_dark directly instead.
     */
    private static ColorStateList getDialogButtonTextColors() {
        int res = R.color.dialog_button_text_light;
        if (isDarkTheme()) {
            res = R.color.dialog_button_text_dark;
        }
        return BaseApplication2.getAppContext().getResources().getColorStateList(res);
    }

    /**
     * Changes only the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit of the decor view. When set, the system
     * draws dark status bar icons. The flag needs API 23, so older versions are left unchanged.
     */
    private static void setStatusBarIconStyle(Activity activity, boolean isDialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // Reading the current flags first keeps the other system UI bits as they were when the
            // value is written back.
            int flags = window.getDecorView().getSystemUiVisibility(); // get current flags

            if (isDarkTheme() || isDialog) {
                // Example: theme4 with isDialog false sets the bit; theme3, or any theme with
                // isDialog true, clears it.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Status bar colouring needs API 21; below that the window is left as is. The colour is
     * applied exactly as the caller passes it, whatever the parameter name says.
     */
    private static void setStatusBarColor(Activity activity, int darkColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent status flag has to be cleared and the system-bar-backgrounds flag
            // set, or setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(darkColor);
        }
    }
}
