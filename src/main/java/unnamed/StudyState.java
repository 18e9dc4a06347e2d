/*
 * Reads the old preference keys for the selected category, the selected ids and four user choice
 * flags, straight from PrefsHelper on every call. Nothing here writes these keys, and a missing
 * key gives 0, "" or false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import lib.page.core.PrefsHelper;
import lib.wordbit._deprecate.model.CategoryItem;

/**
 * The study choices as older versions kept them in the default SharedPreferences; read once when
 * the user database is upgraded.
 */
@Deprecated
public class StudyState {

    /** Null when no category was ever chosen. */
    public static CategoryItem getSelectedCategory() {
        // Type 0 is also what a missing key gives, so both cases read as no selection.
        int type = PrefsHelper.get("setting_selected_category_type", 0);
        if (type == 0) {
            return null;
        }
        // The count key defaults to 0 when only the type was saved.
        return new CategoryItem(type, PrefsHelper.get("setting_selected_category_count", 0));
    }

    /** The chosen category ids, stored as "3,7,9". */
    public static List<Integer> getSelectedWordIds() {
        List<Integer> ids = new ArrayList<>();
        // Empty entries are skipped, so "" yields an empty list and "3,,7" yields 3 and 7. Spaces
        // around ids are trimmed, but a non-numeric entry makes Integer.parseInt throw
        // NumberFormatException.
        for (String id : PrefsHelper.get("setting_selected_word_ids", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    public static boolean isFirstOption() {
        // All four options default to false when their key was never written.
        return PrefsHelper.get("setting_user_choice_1", false);
    }

    public static boolean isSecondOption() {
        return PrefsHelper.get("setting_user_choice_2", false);
    }

    public static boolean isThirdOption() {
        return PrefsHelper.get("setting_user_choice_3", false);
    }

    public static boolean isFourthOption() {
        return PrefsHelper.get("setting_user_choice_4", false);
    }
}
