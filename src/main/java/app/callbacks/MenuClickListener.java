/*
 * Turns a click into one call on a SimulatorCallback, picked by the action code fixed at
 * construction. Several codes lead to the same call: 0 and 2 both call update, 1 and every code
 * outside 0 to 16 call clearAll, and 9 through 16 all call setMode.
 */
package app.callbacks;

import android.view.View;

import app.util.AppUtils;

public final class MenuClickListener implements View.OnClickListener {

    /**
     * Every action calls a method on this callback, so it must not be null.
     */
    public final SimulatorCallback target;
    public final int action;

    public MenuClickListener(SimulatorCallback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Only the theme codes read the clicked view; the others ignore it.
        switch (action) {
            case (0): {
                target.update();
                break;
            }
            case (1): {
                target.clearAll();
                break;
            }
            case (2): {
                target.update();
                break;
            }
            case (3): {
                target.apply();
                break;
            }
            case (4): {
                target.save();
                break;
            }
            case (5): {
                target.refresh();
                break;
            }
            case (6): {
                target.notifyChanged();
                break;
            }
            case (7): {
                target.load();
                break;
            }
            case (8): {
                target.reset();
                break;
            }
            // For codes 9 to 16 the mode comes from the clicked view, not from the code.
            // AppUtils.getStyleForThemeId maps the view's id to a style, so one listener can serve
            // several theme views and each click passes that view's own style.
            case (9): {
                final int id = view.getId();
                final int style = AppUtils.getStyleForThemeId(id);
                target.setMode(style);
                break;
            }
            case (10): {
                final int id = view.getId();
                final int style = AppUtils.getStyleForThemeId(id);
                target.setMode(style);
                break;
            }
            case (11): {
                final int id = view.getId();
                final int style = AppUtils.getStyleForThemeId(id);
                target.setMode(style);
                break;
            }
            case (12): {
                final int id = view.getId();
                final int style = AppUtils.getStyleForThemeId(id);
                target.setMode(style);
                break;
            }
            case (13): {
                final int id = view.getId();
                final int style = AppUtils.getStyleForThemeId(id);
                target.setMode(style);
                break;
            }
            case (14): {
                final int id = view.getId();
                final int style = AppUtils.getStyleForThemeId(id);
                target.setMode(style);
                break;
            }
            case (15): {
                final int id = view.getId();
                final int style = AppUtils.getStyleForThemeId(id);
                target.setMode(style);
                break;
            }
            case (16): {
                final int id = view.getId();
                final int style = AppUtils.getStyleForThemeId(id);
                target.setMode(style);
                break;
            }
            // Any unknown code, negative ones included, falls through to clearAll rather than
            // doing nothing.
            default: {
                target.clearAll();
                break;
            }
        }
    }

}
