/*
 * Moves a tutorial one page forward or back on click; the index given at construction picks the
 * direction, and backward moves stop at the first page.
 */
package app.callbacks;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.TutorialView2;
import app.compat.ViewCompatHelper;

import java.util.WeakHashMap;

public final class TutorialNavigationListener implements android.view.View.OnClickListener {

    /**
     * Zero selects forward navigation; every other value selects backward.
     */
    public final int index;
    public final TutorialView2 tutorial;

    public TutorialNavigationListener(TutorialView2 tutorialView, int index) {
        this.index = index;
        this.tutorial = tutorialView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: 
                int page = this.tutorial.page;
                this.tutorial.showPage(page + 1);
                return;
            default: 
                int currentPage = this.tutorial.page;
                // Page 0 is the first page, so a back click there does nothing.
                if (currentPage == 0) {
                    return;
                }
                // The field is lowered before showPage reads it, so page 3 becomes page 2.
                this.tutorial.page = currentPage - 1;
                WeakHashMap viewMap = ViewCompatHelper.animatorMap;
                if (this.tutorial.getLayoutDirection() == 0) {
                    this.tutorial.showPage(this.tutorial.page);
                    return;
                }
                this.tutorial.showPage(this.tutorial.page);
        }
    }
}
