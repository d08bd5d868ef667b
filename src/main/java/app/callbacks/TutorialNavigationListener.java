package app.callbacks;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.TutorialView;
import app.compat.ViewCompatHelper;

import java.util.WeakHashMap;

/**
 * Any index but 0 goes back one page.
 */
public final class TutorialNavigationListener implements android.view.View.OnClickListener {

    public final int index;
    public final TutorialView tutorial;

    public TutorialNavigationListener(TutorialView tutorialView, int index) {
        this.index = index;
        this.tutorial = tutorialView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: 
                int page = this.tutorial.page;
                this.tutorial.getClass();
                throw null;
            default: 
                int currentPage = this.tutorial.page;
                // Already on the first page, so going back does nothing and the page stays 0.
                if (currentPage == 0) {
                    return;
                }
                this.tutorial.page = currentPage - 1;
                WeakHashMap viewMap = ViewCompatHelper.tags;
                // 0 is LAYOUT_DIRECTION_LTR; right-to-left layouts take the other branch.
                if (this.tutorial.getLayoutDirection() == 0) {
                    this.tutorial.getClass();
                    throw null;
                }
                this.tutorial.getClass();
                throw null;
        }
    }
}
