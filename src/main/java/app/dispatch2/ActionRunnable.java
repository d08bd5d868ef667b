/*
 * Runs one of many small deferred actions, chosen by the kind fixed at construction, against a
 * single target object that each case casts to the type it expects. Most cases hide or show a
 * view, reset a flag, scroll, show a toast or ask MainActivity to try an interstitial.
 * TaskNotifier posts kind 1 to deliver a cancel callback under its own lock. A target whose type
 * does not match its kind makes run throw ClassCastException.
 */
package app.dispatch2;

import com.jallevex.logiccircuitsimulatorpro.R;

import app.tasks.CancelListener;
import app.tasks.TaskNotifier;

import app.ui.ElementSelectionListener;
import app.ui.EditorFragment;
import app.ui.ThemeNotifyRunnable;
import app.ui.MainCallbacks;
import app.ui.ItemAdapter;
import app.ui.ScrollState;
import app.ui.ScreenCallbacks;
import app.ui.RecentsPanel;
import app.ui.DialogDismissListener;
import app.ui.ExploreTab;
import app.ui.TabSwitchTask;
import app.ui.ClickAction;
import app.ui.RecentsPanel2;
import app.ui.MainFragment;
import app.ui.DelayedActionRunnable;
import app.ui.MultiClickListener;


import app.versions.registry.TaggedDelegate;

import app.callbacks.SelectionListener;

import app.callbacks.RequestCallback;



import app.ads.AdStrings;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.google.android.gms.internal.ads.Nu;

import java.util.Collection;
import java.util.Collections;

public final class ActionRunnable implements Runnable
{
	/**
	 * Receiver of the action; its runtime type must be the one that the case for kind casts it to.
	 */
	public final Object target;
	public final int kind;
	
	public ActionRunnable(SelectionListener target, int dummy, int kind)
	{
		this.target = target;
		this.kind = kind;
	}
	
	public ActionRunnable(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void run() 
	{
		// Cases 22 to 28 and default repeat the actions of cases 3, 12 to 17 and 18. Only case 28
		// differs: it reads the panel from a TaggedDelegate payload instead of a RequestCallback
		// value.
		switch(kind)
		{
			case 0:
				((ConstraintTrackingWorker) target).startWork();
				break;
			case 1:
				this.cancelWork();
				return;
			case 2:
				// Resets r.a and r.g before either notification. The same SERVICE_DISCONNECTED
				// value then goes to r.h, wrapped by B0.n_2.a(24, 6, …), and directly to a.
				B0.m_2 disconnectRunnable = (B0.m_2) this.target;
			    disconnectRunnable.r.a = 0;
			    disconnectRunnable.r.g = null;
				B0.d SERVICE_DISCONNECTED = B0.p_2.l;
				disconnectRunnable.r.h(B0.n_2.a(24, 6, SERVICE_DISCONNECTED));
			    disconnectRunnable.a(SERVICE_DISCONNECTED);	
				return;
			case 3:
				// The interstitial request is skipped when no screen listener is attached; an
				// attached listener must be a MainActivity or the cast fails.
				ElementSelectionListener oppCompactChangeListener3 = ((ScreenCallbacks) target).screen.screenListener;
				if (oppCompactChangeListener3 != null)
				{
					((MainActivity) oppCompactChangeListener3).tryShowInterstitial(0);
				}
				return;
			// Cases 4 and 5 both call maybeShowScrollHint. Case 4 takes the fragment and view from
			// the dialog listener's owner, and case 5 takes them from a MultiClickListener's owner
			// and subject.
			case 4:
				DelayedActionRunnable owner4 = ((DialogDismissListener) target).owner;
				EditorFragment.maybeShowScrollHint(owner4.fragment, owner4.view);
				break;
			case 5:
				MultiClickListener multiClickListener = (MultiClickListener) target;
				EditorFragment.maybeShowScrollHint((EditorFragment) multiClickListener.owner, (View) multiClickListener.subject);
				break;
			case 6:
				((EditorFragment) target).fitButton.setVisibility(View.GONE);
				return;
			case 7:
				((MainActivity) target).closeGoPremiumBanner();
				break;
			case 8:
				((View) target).setVisibility(View.GONE);
				return;
			case 9:
				// Shows a long-duration toast (1 is Toast.LENGTH_LONG) on the MainActivity held in
				// the callback's value.
				Toast.makeText((MainActivity) ((RequestCallback) target).value, R.string.request_failed, 1).show();
				return;
			case 10:
				((View) ((app.ui.ActionRunnable) target).extra).setVisibility(View.GONE);
				break;
			case 11:
				((View) ((ThemeNotifyRunnable) target).payload).setVisibility(View.GONE);
				return;
			case 12:
				ElementSelectionListener oppCompactChangeListener12 = ((MainCallbacks) target).owner.parentCallback;
				if (oppCompactChangeListener12 != null)
				{
					((MainActivity) oppCompactChangeListener12).tryShowInterstitial(0);
				}
				return;
			case 13:
				((MainFragment) target).headerView.setVisibility(View.VISIBLE);
				return;
			case 14:
				// The container is hidden before hiding is cleared, so the flag stays true until
				// the view is GONE.
				ScrollState scrollState14 = (ScrollState) target;
				((ViewGroup) scrollState14.container).setVisibility(View.GONE);
				scrollState14.hiding = false;
				return;
			// Scrolls to the top, with animation, the ScrollView reached through the ClickAction
			// owner, the ItemAdapter owner and the ScrollState.
			case 15:
				((ScrollView) ((ScrollState) ((ItemAdapter) ((ClickAction) target).owner).owner).scrollView).smoothScrollTo(0, 0);
				return;
			case 16:
				((app.ui.ActionRunnable) target).flag = false;
				return;
			case 17:
				RequestCallback callback17 = (RequestCallback) target;
				RecentsPanel recentsPanel17 = (RecentsPanel) callback17.value;
				// getClass() throws NullPointerException when value is null, before any view is
				// touched.
				recentsPanel17.getClass();
				RecentsPanel recentsPanel3 = (RecentsPanel) callback17.value;
				// Offsets the empty view by the list's scroll so that it moves up with the
				// content; for example, an offset of 120 gives a translationY of -120.
				recentsPanel3.emptyView.setTranslationY(-recentsPanel3.recentsList.computeVerticalScrollOffset());
				return;
			case 18:
				RecentsPanel recentsPanel18 = (RecentsPanel) target;
				recentsPanel18.container.setVisibility(View.GONE);
				recentsPanel18.hiding = false;
				return;
			case 19:
				ExploreTab exploreTab = (ExploreTab) target;
				((ViewGroup) exploreTab.view).setVisibility(View.GONE);
				// hidePanel runs only when checkThread is set, and released is reset last either
				// way.
				ExploreTab.hideDialogContainer(exploreTab);
				if (exploreTab.checkThread) 
				{ 
					ExploreTab.hidePanel(exploreTab);
				}
				exploreTab.released = false;
				return;
			case 20:
				((TabSwitchTask) target).scheduled = false;
				return;
			case 21:
				RecentsPanel2 recentsPanel21 = (RecentsPanel2) target;
				recentsPanel21.root.setVisibility(View.GONE);
				recentsPanel21.hiding = false;
				return;
			case 22:
				ElementSelectionListener oppCompactChangeListener2 = ((ScreenCallbacks) target).screen.screenListener;
				if (oppCompactChangeListener2 != null)
				{
					((MainActivity) oppCompactChangeListener2).tryShowInterstitial(0);
				}
				return;
			case 23:
				ElementSelectionListener oppCompactChangeListener23 = ((MainCallbacks) target).owner.parentCallback;
				if (oppCompactChangeListener23 != null)
				{
					((MainActivity) oppCompactChangeListener23).tryShowInterstitial(0);
				}
				return;
			case 24:
				((MainFragment) target).headerView.setVisibility(View.VISIBLE);
				return;
			case 25:
				ScrollState scrollState25 = (ScrollState) target;
				((ViewGroup) scrollState25.container).setVisibility(View.GONE);
				scrollState25.hiding = false;
				return;
			case 26:
				((ScrollView) ((ScrollState) ((ItemAdapter) ((ClickAction) target).owner).owner).scrollView).smoothScrollTo(0, 0);
				return;
			case 27:
				((app.ui.ActionRunnable) target).flag = false;
				return;
			case 28:
				TaggedDelegate taggedDelegate28 = (TaggedDelegate) target;
				RecentsPanel recentsPanel28 = (RecentsPanel) taggedDelegate28.payload;
				recentsPanel28.getClass();
				RecentsPanel recentsPanel = (RecentsPanel) taggedDelegate28.payload;
				recentsPanel.emptyView.setTranslationY(-recentsPanel.recentsList.computeVerticalScrollOffset());
				return;
			default:
				RecentsPanel recentsPanel2 = (RecentsPanel) target;
				recentsPanel2.container.setVisibility(View.GONE);
				recentsPanel2.hiding = false;
				return;
		}	
	}
	
	/**
	 * Delivers onCancel to the TaskNotifier's listener while holding that notifier's lock; the
	 * listener must be a CancelListener.
	 */
	private void cancelWork()
	{
		TaskNotifier notifier;
		Object listener;
		notifier = (TaskNotifier) this.target;
		synchronized (notifier.lock) 
		{
			listener = notifier.listener;
			((CancelListener) listener).onCancel();
		}
	}
}
