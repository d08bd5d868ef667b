/*
 * Loads saved circuit projects off the main thread and hands the list to one of two screens: modes
 * 0 and 1 feed a MainFragment's recents adapter, and mode 2 feeds an UploaderLayout's item
 * adapter. The AsyncTask order matters: onPreExecute, on the UI thread, posts a delayed callback
 * and, for modes 0 and 1, captures the context that doInBackground passes to AppUtils.init.
 * doInBackground then builds the list. onPostExecute cancels the delayed callback, sorts the list
 * in place, installs it and refreshes dependent views. Directory and per-file failures are
 * swallowed, which yields a shorter or empty list.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import app.callbacks.ItemListAdapter;
import storage.AppStorage;
import storage.CircuitFile;
import library.LibraryTab;
import app.projects.ProjectCatalog;
import app.util.AppUtils;
import com.jallevex.logiccircuitsimulatorpro.ui.UploaderLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class LoadFilesTask
extends AsyncTask {
    public final int mode;
    /**
     * Set only by the UploaderLayout constructor or, for modes 0 and 1, in onPreExecute.
     */
    public Context context;
    public final Object owner;

    /**
     * Meant for modes 0 and 1, whose owner every callback casts to MainFragment.
     */
    public LoadFilesTask(BaseFragment baseFragment, int n) {
        this.mode = n;
        this.owner = baseFragment;
    }

    public LoadFilesTask(UploaderLayout uploaderLayout, Context context) {
        this.mode = 2;
        this.owner = uploaderLayout;
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (this.mode) {
            case 0: {
                Fragment fragment = (MainFragment)this.owner;
                AppUtils.init(this.context);
                ArrayList<CircuitFile> list = new ArrayList<>();
                try {
                    Context context = fragment.getContext();
                    String path = AppStorage.getProjectsDir(context);
                    File directory = new File(path);
                    // First pass: the readProject calls for dot-prefixed entries are made only for
                    // their effects, and their results are dropped.
                    if (directory.exists()) {
                        String[] names = directory.list();
                        if (names != null) {
                            // entries starting with a dot are read back under their plain name
                            for (String name : names) {
                                if (name.startsWith(".")) {
                                    AppStorage.readProject(context, name.substring(1));
                                }
                            }
                        }
                    }
                    // Second pass lists the directory afresh and reads every name without a
                    // leading dot into the list.
                    String path2 = AppStorage.getProjectsDir(fragment.getContext());
                    File directory2 = new File(path2);
                    if (!directory2.exists()) {
                        // A missing directory or a failed listing throws to the outer catch, which
                        // returns what was collected so far, here an empty list.
                        throw new Throwable();
                    }
                    String[] names = directory2.list();
                    if (names == null) {
                        throw new Throwable();
                    }
                    for (String name : names) {
                        if (!name.startsWith(".")) {
                            // A file that fails to read is skipped, so one bad project does not
                            // abort the whole load.
                            try {
                                list.add(AppStorage.readProject(fragment.getContext(), name));
                            } catch (Throwable throwable) {}
                        }
                    }
                } catch (Throwable throwable) {}
                return list;
            }
            case 1: {
                AppUtils.init(this.context);
                ArrayList<CircuitFile> list = new ArrayList<>();
                try {
                    String path = AppStorage.getProjectsDir(((MainFragment)this.owner).getContext());
                    File directory = new File(path);
                    if (!directory.exists()) {
                        throw new Throwable();
                    }
                    String[] names = directory.list();
                    if (names == null) {
                        throw new Throwable();
                    }
                    // Unlike mode 0, this loads every entry, dot-prefixed ones included, through
                    // AppStorage.load with the full path and the bare name.
                    for (String name : names) {
                        try {
                            list.add(AppStorage.load(new File(directory + "/" + name), name));
                        } catch (Throwable throwable) {}
                    }
                } catch (Throwable throwable) {}
                return list;
            }
            default: {
                // Mode 2 skips AppUtils.init and uses the context given to its constructor.
                Context context = this.context;
                ArrayList<CircuitFile> list = new ArrayList<>();
                try {
                    String path = AppStorage.getProjectsDir(context);
                    File directory = new File(path);
                    if (!directory.exists()) {
                        throw new Throwable();
                    }
                    String[] names = directory.list();
                    if (names == null) {
                        throw new Throwable();
                    }
                    for (String name : names) {
                        if (!name.startsWith(".")) {
                            try {
                                list.add(AppStorage.readProject(context, name));
                            } catch (Throwable throwable) {}
                        }
                    }
                } catch (Throwable throwable) {}
                return list;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // Runs on the UI thread with the list that doInBackground returned.
        ArrayList<CircuitFile> list = (ArrayList<CircuitFile>)object;
        switch (this.mode) {
            default: {
                UploaderLayout uploaderLayout = (UploaderLayout)this.owner;
                // Cancels showLoading if it has not run yet, so it runs only when the load
                // outlasts the 2000 ms delay set in onPreExecute.
                uploaderLayout.loadingView.removeCallbacks(uploaderLayout.showLoading);
                uploaderLayout.loadTask = null;
                uploaderLayout.loadingView.setVisibility(8);
                ItemListAdapter itemListAdapter = uploaderLayout.adapter;
                itemListAdapter.items = list;
                // The list is sorted after being assigned; because it is the same object, the
                // adapter sees the sorted order before notifyDataSetChanged.
                Collections.sort(list, new SortComparator(6));
                itemListAdapter.notifyDataSetChanged();
                // The empty view is only ever shown here, never hidden.
                if (list.isEmpty()) {
                    uploaderLayout.emptyView.setVisibility(0);
                }
                return;
            }
            case 1: {
                MainFragment homeFragment = (MainFragment)this.owner;
                // A fragment that lost its activity during the load gets no update.
                if (homeFragment.getActivity() == null) return;
                homeFragment.headerView.removeCallbacks(homeFragment.layoutListener);
                homeFragment.headerView.setVisibility(8);
                RecentsPanel recentsPanel = homeFragment.homeTab;
                RecentsAdapter recentsAdapter = (RecentsAdapter)recentsPanel.adapter;
                recentsAdapter.items = list;
                Collections.sort(list, new SortComparator(1));
                recentsAdapter.notifyDataSetChanged();
                LibraryTab.refreshTab(((MainFragment)recentsPanel.owner).libraryTab);
                recentsPanel.updateEmptyViewAlt();
                return;
            }
            case 0: 
        }
        MainFragment mainFragment = (MainFragment)this.owner;
        if (mainFragment.getActivity() == null) return;
        mainFragment.headerView.removeCallbacks(mainFragment.layoutListener);
        mainFragment.headerView.setVisibility(8);
        RecentsPanel recentsPanel = mainFragment.homeTab;
        RecentsAdapter recentsAdapter = (RecentsAdapter)recentsPanel.adapter;
        recentsAdapter.items = list;
        Collections.sort(list, new SortComparator(0));
        recentsAdapter.notifyDataSetChanged();
        LibraryTab.refreshTab(((MainFragment)recentsPanel.owner).libraryTab);
        recentsPanel.updateEmptyView();
        // Mode 0 also records every non-zero shareId in the shared ProjectCatalog scratch
        // collection.
        for (CircuitFile circuitFile : list) {
            int n = circuitFile.shareId;
            if (n == 0) continue;
            ProjectCatalog.INSTANCE.scratch.add(Integer.valueOf(n));
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            default: {
                UploaderLayout uploaderLayout = (UploaderLayout)this.owner;
                // showLoading fires after 2000 ms unless onPostExecute removes it first.
                uploaderLayout.loadingView.postDelayed(uploaderLayout.showLoading, 2000L);
                return;
            }
            case 1: {
                MainFragment homeFragment = (MainFragment)this.owner;
                // The context is read here, on the UI thread, for doInBackground to use.
                this.context = homeFragment.drawerLayout.getContext();
                homeFragment.headerView.postDelayed(homeFragment.layoutListener, 3000L);
                return;
            }
            case 0: 
        }
        MainFragment mainFragment = (MainFragment)this.owner;
        this.context = mainFragment.drawerLayout.getContext();
        mainFragment.headerView.postDelayed(mainFragment.layoutListener, 3000L);
    }

}
