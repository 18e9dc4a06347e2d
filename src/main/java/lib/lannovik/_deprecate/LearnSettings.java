/*
 * Reads and writes a few learning and display preferences through PrefsHelper, each under a fixed
 * key, with a default used when nothing is stored. Each increment method reads the current count
 * and stores that value plus one, so a count is 1 after its first increment.
 */
package lib.lannovik._deprecate;

import lib.page.core.PrefsHelper;

/**
 * 학습 관련 상태값들을 처리한다.
 */
@Deprecated
public class LearnSettings {
    private static String learnLevelKey = "setting_category_learnlevel";
    private static String learnLevelItemIndexKey = "setting_category_learnlevel_item_index";
    private static String actionBarKey = "setting_is_show_actionbar";
    private static String learnButtonTextKey = "show_text_for_learnlevel_button";
    private static String fragmentLaunchCountKey = "word_fragment_launch_count";

    public static void incrementFragmentLaunchCount(){
        PrefsHelper.set(fragmentLaunchCountKey, getFragmentLaunchCount() + 1);
    }
    public static void incrementLearnButtonTextCount(){
        PrefsHelper.set(learnButtonTextKey,getLearnButtonTextCount()+1);
    }

    public static int getLearnLevel(){
        // Defaults to level 5 when unset.
        return PrefsHelper.get(learnLevelKey,5);
    }
    public static int getFragmentLaunchCount(){ return PrefsHelper.get(fragmentLaunchCountKey, 0); }
    public static long getLearnLevelItemIndex(){
        // The default is the long literal 0, so the index is handled as a long.
        return PrefsHelper.get(learnLevelItemIndexKey,0l);
    }
    public static int getLearnButtonTextCount(){ return PrefsHelper.get(learnButtonTextKey,0); }

    /**
     * Defaults to showing the action bar.
     */
    public static boolean isActionBarShown(){ return PrefsHelper.get(actionBarKey,true);}
    public static void setActionBarShown(boolean val){ PrefsHelper.set(actionBarKey,val);}
}
