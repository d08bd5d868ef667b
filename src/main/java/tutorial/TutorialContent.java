/*
 * Builds the fixed tutorial list once when the class loads and hands out entries by id, clamping
 * ids that fall outside the list.
 */
package tutorial;

import app.theme.ThemeItem;

import com.jallevex.logiccircuitsimulatorpro.R;

import java.util.ArrayList;

/**
 * The nine tutorials, in list order; a tutorial's id is its position.
 */
public final class TutorialContent {
    public static final ArrayList<ThemeItem> tutorials = new ArrayList<>();

    static {
        // Entries must stay in this order, since forTutorial finds a tutorial by position and each
        // entry's first argument repeats that position.
        tutorials.add(new ThemeItem(0, R.drawable.tut_intro_1, R.string.tutorial_title_0, R.string.tut_intro_1_desc, 0));
        tutorials.add(new ThemeItem(1, R.drawable.tut_controls_1, R.string.tutorial_title_1, R.string.tut_controls_1_desc, -1));
        tutorials.add(new ThemeItem(2, R.drawable.tut_save_1, R.string.tutorial_title_2, R.string.tut_save_1_desc, -1));
        tutorials.add(new ThemeItem(3, R.drawable.tut_bool_1, R.string.tutorial_title_3, R.string.tut_bool_1_desc, 1));
        tutorials.add(new ThemeItem(4, R.drawable.tut_sr_1, R.string.tutorial_title_4, R.string.tut_sr_1_desc, 3));
        tutorials.add(new ThemeItem(5, R.drawable.tut_clock_1, R.string.tutorial_title_5, R.string.tut_clock_1_desc, 7));
        tutorials.add(new ThemeItem(6, R.drawable.tut_4bit_1, R.string.tutorial_title_6, R.string.tut_4bit_1_desc, 2));
        tutorials.add(new ThemeItem(7, R.drawable.tut_intro_6, R.string.tutorial_title_7, R.string.tut_intro_6_desc, 5));
        tutorials.add(new ThemeItem(8, R.drawable.tut_export_1, R.string.tutorial_title_8, R.string.tut_export_1_desc, -1));
    }

    private TutorialContent() {
    }

    public static ThemeItem forTutorial(int id) {
        // Out-of-range ids are clamped rather than rejected, so -3 gives entry 0 and 20 gives
        // entry 8.
        return tutorials.get(Math.max(0, Math.min(id, tutorials.size() - 1)));
    }
}
