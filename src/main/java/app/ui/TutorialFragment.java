/*
 * Screen that lists tutorials and shows a chosen one inline. onCreateView builds the list through
 * CircuitListAdapter, then either opens the tutorial named in the arguments with showTutorial or
 * shows the menu. In non-compact layouts the menu and the tutorial container swap visibility, and
 * onBackPressed swaps them back. In compact layouts the tutorial container stays hidden and
 * showTutorial does nothing.
 */
package app.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.callbacks.TutorialPage;

import app.util.AppUtils;

import app.versions.registry.TaggedDelegate;

import com.jallevex.logiccircuitsimulatorpro.ui.RecentsRecyclerView;
import com.jallevex.logiccircuitsimulatorpro.ui.TutorialView2;

import java.util.ArrayList;

import tutorial.TutorialContent;

public class TutorialFragment extends BaseFragment {
   public View menuView;
   /**
    * Read from a boolean resource in onCreateView before any visibility switching, so it must be
    * set before showTutorial or onBackPressed runs.
    */
   public boolean isCompact;
   public ViewGroup tutorialContainer;
   public ViewGroup contentContainer;

   /**
    * The key begins with a space; onBackPressed and onCreateView read that exact string.
    */
   public static TutorialFragment newInstance(int tutorialId) {
      Bundle bundle = new Bundle();
      bundle.putInt(" tutorial_id", tutorialId);
      TutorialFragment fragment = new TutorialFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Builds the pages for ids 0 through 8 from fixed resource-id pairs with 0 between them, e.g.
    * id 6 yields two pages; any other id yields an empty list.
    */
   public static ArrayList pagesFor(int tutorialId) {
      ArrayList pages = new ArrayList();
      if (tutorialId == 0) {
         pages.add(new TutorialPage(2131165731, 0, 2131755657));
         pages.add(new TutorialPage(2131165732, 0, 2131755658));
         pages.add(new TutorialPage(2131165733, 0, 2131755659));
         pages.add(new TutorialPage(2131165734, 0, 2131755660));
         pages.add(new TutorialPage(2131165735, 0, 2131755661));
      } else if (tutorialId == 1) {
         pages.add(new TutorialPage(2131165736, 0, 2131755662));
         pages.add(new TutorialPage(2131165737, 0, 2131755663));
         pages.add(new TutorialPage(2131165738, 0, 2131755664));
         pages.add(new TutorialPage(2131165739, 0, 2131755665));
         pages.add(new TutorialPage(2131165735, 0, 2131755666));
      } else if (tutorialId == 2) {
         pages.add(new TutorialPage(2131165740, 0, 2131755703));
         pages.add(new TutorialPage(2131165741, 0, 2131755704));
         pages.add(new TutorialPage(2131165742, 0, 2131755705));
         pages.add(new TutorialPage(2131165743, 0, 2131755706));
      } else if (tutorialId == 3) {
         pages.add(new TutorialPage(2131165744, 0, 2131755688));
         pages.add(new TutorialPage(2131165745, 0, 2131755689));
         pages.add(new TutorialPage(2131165746, 0, 2131755690));
         pages.add(new TutorialPage(2131165738, 0, 2131755691));
      } else if (tutorialId == 4) {
         pages.add(new TutorialPage(2131165747, 0, 2131755683));
         pages.add(new TutorialPage(2131165748, 0, 2131755684));
         pages.add(new TutorialPage(2131165749, 0, 2131755685));
      } else if (tutorialId == 5) {
         pages.add(new TutorialPage(2131165750, 0, 2131755680));
         pages.add(new TutorialPage(2131165751, 0, 2131755681));
         pages.add(new TutorialPage(2131165752, 0, 2131755682));
      } else if (tutorialId == 6) {
         pages.add(new TutorialPage(2131165753, 0, 2131755692));
         pages.add(new TutorialPage(2131165754, 0, 2131755693));
      } else if (tutorialId == 7) {
         pages.add(new TutorialPage(2131165746, 0, 2131755690));
         pages.add(new TutorialPage(2131165755, 0, 2131755687));
      } else if (tutorialId == 8) {
         pages.add(new TutorialPage(2131165756, 0, 2131755667));
         pages.add(new TutorialPage(2131165757, 0, 2131755668));
         pages.add(new TutorialPage(2131165758, 0, 2131755669));
         pages.add(new TutorialPage(2131165759, 0, 2131755670));
      }

      return pages;
   }

   @Override
   public final boolean onBackPressed() {
      BaseBundle arguments = this.getArguments();
      int tutorialId;
      // No arguments means no tutorial; a bundle without the key gives 0 from getInt, which opens
      // tutorial 0.
      if (arguments == null) {
         tutorialId = -1;
      } else {
         tutorialId = arguments.getInt(" tutorial_id");
      }

      // Back is handled here only on the list screen while the menu is hidden (0 is VISIBLE, 8 is
      // GONE); otherwise false is returned.
      if (tutorialId != -1 || this.menuView.getVisibility() == 0) {
         return false;
      }

      // In compact layouts it still returns true but changes no views.
      if (!this.isCompact) {
         this.menuView.setVisibility(0);
         this.tutorialContainer.setVisibility(8);
      }

      return true;
   }

   @Override
   public final void setActivityCallback(ToolbarActionListener listener) {
   }

   @Override
   public final void setParentCallback(ElementSelectionListener listener) {
   }

   public final void showTutorial(int tutorialId) {
      if (!this.isCompact) {
         this.menuView.setVisibility(8);
         this.tutorialContainer.setVisibility(0);
         ViewGroup container = (ViewGroup)this.tutorialContainer.getChildAt(0);
         // Clearing first keeps one tutorial view in the container across repeated calls.
         container.removeAllViews();
         TutorialView2 tutorialView = (TutorialView2)LayoutInflater.from(container.getContext()).inflate(2131493079, container, false);
         tutorialView.bind(TutorialContent.forTutorial(tutorialId), pagesFor(tutorialId));
         // The tutorial view's own back button uses kind 1.
         tutorialView.findViewById(2131296998).setOnClickListener(new BackClickListener(this, 1));
         container.addView(tutorialView);
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      View root = inflater.inflate(2131493080, parent, false);
      RecentsRecyclerView recyclerView = (RecentsRecyclerView)root.findViewById(2131297010);
      this.tutorialContainer = (ViewGroup)root.findViewById(2131297008);
      this.contentContainer = (ViewGroup)root.findViewById(2131297013);
      this.menuView = root.findViewById(2131297011);
      ScrollView scrollView = (ScrollView)root.findViewById(2131297006);
      CircuitListAdapter adapter = new CircuitListAdapter();
      // parent must be non-null, since its context is read here and below.
      this.isCompact = AppUtils.getBoolResource(parent.getContext());
      // Compact layouts hide the tutorial pane and show another view instead.
      if (this.isCompact) {
         this.tutorialContainer.setVisibility(8);
         root.findViewById(2131297014).setVisibility(0);
      }

      adapter.host = new TaggedDelegate(6, this);
      adapter.items = TutorialContent.tutorials;
      recyclerView.setAdapter(adapter);
      this.tutorialContainer.getChildAt(0);
      BaseBundle arguments = this.getArguments();
      int tutorialId;
      if (arguments == null) {
         tutorialId = -1;
      } else {
         tutorialId = arguments.getInt(" tutorial_id");
      }

      // Opening with an id shows that tutorial immediately; otherwise the menu is shown and the
      // pane hidden.
      if (tutorialId != -1) {
         this.showTutorial(tutorialId);
      } else {
         this.menuView.setVisibility(0);
         this.tutorialContainer.setVisibility(8);
      }

      // Item size, layout manager and adapter go to ProgressListenerAdapter, whose onSelect posts
      // a TimeStepListener to the recycler view.
      int itemSize = parent.getContext().getResources().getDimensionPixelSize(2131100108);
      // A one-column grid.
      GridLayoutManager layoutManager = new GridLayoutManager(parent.getContext(), 1);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setListener(new ProgressListenerAdapter(this, recyclerView, itemSize, layoutManager, adapter));
      root.findViewById(2131296346).setOnClickListener(new BackClickListener(this, 0));
      return root;
   }
}
