/*
 * Tutorial screen: a recycler lists TutorialContent.items, and a chosen tutorial is shown as a
 * paged TutorialView2 inside tutorialHolder, with noTutorialView as the placeholder when none is
 * open. The starting tutorial comes from the " tutorial_id" argument, whose key has a leading
 * space; -1, or having no arguments, means none. When AppUtils.getBoolResource returns true,
 * tutorialHolder starts hidden and showTutorial does nothing. Back returns from an open tutorial
 * to the placeholder, or otherwise leaves back to the caller.
 */
package app.board.fragment;

import app.ui.BaseFragment;
import app.ui.CircuitListAdapter;
import app.ui.ElementSelectionListener;
import app.ui.ToolbarActionListener;
import app.util.AppUtils;
import callbacks.RequestCallback;
import content.TutorialContent;

import app.callbacks.TutorialPage;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.RecentsRecyclerView;
import com.jallevex.logiccircuitsimulatorpro.ui.TutorialView2;

import java.util.ArrayList;

public class TutorialFragment extends BaseFragment  {
    public boolean isLargeScreen;
    public ViewGroup tutorialHolder;
    public ViewGroup recentsHolder;
    public View noTutorialView;

    /**
     * Host and callback are not stored by this fragment.
     */
    @Override
    public final void setHost(ToolbarActionListener listener) { }

    @Override
    public final void setCallback(ElementSelectionListener listener) { }

    /**
     * Any earlier tutorial view in the holder's first child is removed before a fresh one is
     * inflated, so at most one tutorial is shown at a time. The first child of tutorialHolder must
     * be a ViewGroup.
     */
    public final void showTutorial(final int tutorialId) {
        if (isLargeScreen) {
            return;
        }
        noTutorialView.setVisibility(View.GONE);
        tutorialHolder.setVisibility(View.VISIBLE);
        final ViewGroup container = (ViewGroup) tutorialHolder.getChildAt(0);
        container.removeAllViews();
        final TutorialView2 view = (TutorialView2) LayoutInflater.from(container.getContext()).inflate(R.layout.item_tutorial_view, container, false);
        final int resultCodeFor = TutorialContent.indexFor(tutorialId);
        final ArrayList<TutorialPage> pages = new ArrayList<>();
        // Ids 0 to 8 each map to a fixed list of image and text pages; for example, 0 gives five
        // pages and 6 gives two. Any other id yields an empty list, yet the view is still added.
        if (tutorialId == 0) {
            pages.add(new TutorialPage(R.drawable.tut_intro_1, 0, R.string.tut_intro_1_desc));
            pages.add(new TutorialPage(R.drawable.tut_intro_2, 0, R.string.tut_intro_2_desc));
            pages.add(new TutorialPage(R.drawable.tut_intro_3, 0, R.string.tut_intro_3_desc));
            pages.add(new TutorialPage(R.drawable.tut_intro_4, 0, R.string.tut_intro_4_desc));
            pages.add(new TutorialPage(R.drawable.tut_intro_5, 0, R.string.tut_intro_5_desc));
        } else if (tutorialId == 1) {
            pages.add(new TutorialPage(R.drawable.tut_controls_1, 0, R.string.tut_controls_1_desc));
            pages.add(new TutorialPage(R.drawable.tut_controls_2, 0, R.string.tut_controls_2_desc));
            pages.add(new TutorialPage(R.drawable.tut_controls_3, 0, R.string.tut_controls_3_desc));
            pages.add(new TutorialPage(R.drawable.tut_controls_4, 0, R.string.tut_controls_4_desc));
            pages.add(new TutorialPage(R.drawable.tut_intro_5, 0, R.string.tut_controls_5_desc));
        } else if (tutorialId == 2) {
            pages.add(new TutorialPage(R.drawable.tut_save_1, 0, R.string.tut_save_1_desc));
            pages.add(new TutorialPage(R.drawable.tut_save_2, 0, R.string.tut_save_2_desc));
            pages.add(new TutorialPage(R.drawable.tut_save_3, 0, R.string.tut_save_3_desc));
            pages.add(new TutorialPage(R.drawable.tut_save_4, 0, R.string.tut_save_4_desc));
        } else if (tutorialId == 3) {
            pages.add(new TutorialPage(R.drawable.tut_bool_1, 0, R.string.tut_bool_1_desc));
            pages.add(new TutorialPage(R.drawable.tut_bool_2, 0, R.string.tut_bool_2_desc));
            pages.add(new TutorialPage(R.drawable.tut_bool_3, 0, R.string.tut_bool_3_desc));
            pages.add(new TutorialPage(R.drawable.tut_controls_3, 0, R.string.tut_bool_4_desc));
        } else if (tutorialId == 4) {
            pages.add(new TutorialPage(R.drawable.tut_sr_1, 0, R.string.tut_sr_1_desc));
            pages.add(new TutorialPage(R.drawable.tut_sr_2, 0, R.string.tut_sr_2_desc));
            pages.add(new TutorialPage(R.drawable.tut_sr_3, 0, R.string.tut_sr_3_desc));
        } else if (tutorialId == 5) {
            pages.add(new TutorialPage(R.drawable.tut_clock_1, 0, R.string.tut_clock_1_desc));
            pages.add(new TutorialPage(R.drawable.tut_clock_2, 0, R.string.tut_clock_2_desc));
            pages.add(new TutorialPage(R.drawable.tut_clock_3, 0, R.string.tut_clock_3_desc));
        } else if (tutorialId == 6) {
            pages.add(new TutorialPage(R.drawable.tut_4bit_1, 0, R.string.tut_4bit_1_desc));
            pages.add(new TutorialPage(R.drawable.tut_4bit_2, 0, R.string.tut_4bit_2_desc));
        } else if (tutorialId == 7) {
            pages.add(new TutorialPage(R.drawable.tut_bool_3, 0, R.string.tut_bool_3_desc));
            pages.add(new TutorialPage(R.drawable.tut_intro_6, 0, R.string.tut_intro_6_desc));
        } else if (tutorialId == 8) {
            pages.add(new TutorialPage(R.drawable.tut_export_1, 0, R.string.tut_export_1_desc));
            pages.add(new TutorialPage(R.drawable.tut_export_2, 0, R.string.tut_export_2_desc));
            pages.add(new TutorialPage(R.drawable.tut_export_3, 0, R.string.tut_export_3_desc));
            pages.add(new TutorialPage(R.drawable.tut_export_4, 0, R.string.tut_export_4_desc));
        }
        // The index from TutorialContent.indexFor is passed into setPages together with the pages.
        view.setPages(resultCodeFor, pages);
        // The in-view back button forwards to the activity's onBackPressed.
        view.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this, 1));
        container.addView(view);
    }

    @Override
    public final boolean onBackPressed() {
        BaseBundle args = this.s;
        // Back is left to the caller when a tutorial id argument is present or the placeholder is
        // already visible (0 is View.VISIBLE). With arguments that lack the key, getInt returns 0,
        // which counts here as a present id.
        if ((args == null ? -1 : args.getInt(" tutorial_id")) != -1 || this.noTutorialView.getVisibility() == 0) {
            return false;
        } else {
            // On the large-screen path nothing is toggled, but back is still reported as handled.
            if(!this.isLargeScreen) {
                // 8 below is View.GONE; this swaps the open tutorial back for the placeholder.
                this.noTutorialView.setVisibility(0);
                this.tutorialHolder.setVisibility(8);
            }
            return true;
        }
            
    }


    @Override
    public final View r(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorials, container, false);
        RecentsRecyclerView recyclerView = view.findViewById(R.id.tutorial_list);
        this.tutorialHolder = view.findViewById(R.id.tutorial_holder);
        this.recentsHolder = view.findViewById(R.id.tutorials_holder);
        this.noTutorialView = view.findViewById(R.id.no_tutorial);
        ScrollView scroll = (ScrollView)view.findViewById(R.id.tutorial_scroll);
        CircuitListAdapter adapter = new CircuitListAdapter();
        // Read from the container's context, so container must not be null here.
        this.isLargeScreen = AppUtils.getBoolResource(container.getContext());
        if (this.isLargeScreen) {
            this.tutorialHolder.setVisibility(8);
            // A view found by raw resource id is made visible while the holder stays hidden.
            view.findViewById(2131297014).setVisibility(0);
        }

        // Item selections go through a RequestCallback bound to this fragment.
        adapter.host = new RequestCallback(9, this);
        adapter.items = TutorialContent.items;
        recyclerView.setAdapter(adapter);
        ViewGroup container2 = (ViewGroup) this.tutorialHolder.getChildAt(0);
        int tutorialId = -1;

        // Missing arguments give -1; otherwise the stored id is used, so for example 3 leads to
        // showTutorial(3).
        int t = this.s == null ? tutorialId : this.s.getInt(" tutorial_id");
        if (t != -1) {
            tutorialId = t;
        }

        // On the large-screen path showTutorial returns at once, so the holder stays hidden and
        // the placeholder keeps its layout visibility.
        if (tutorialId != -1) {
            this.showTutorial(tutorialId);
        } else {
            this.noTutorialView.setVisibility(0);
            this.tutorialHolder.setVisibility(8);
        }

        int maxWidth = container.getContext().getResources().getDimensionPixelSize(R.dimen.largest_list_item_size);
        // The export description button acts like the tutorial back button and triggers the
        // activity's back action.
        view.findViewById(R.id.btn_export_desc).setOnClickListener(new BackClickListener(this, 0));
        return view;
    }
}
