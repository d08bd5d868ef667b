/*
 * Serves three unrelated roles through five untyped fields, chosen by the constructor used, so
 * each field must be cast back to what that constructor stored. Built around a Firebase Storage
 * task, it keeps a listener queue and a listener-to-ExecutorHandler map, and addListener and
 * notifyListeners dispatch a snapshot when the task's h bits overlap mask. Built by
 * TutorialFragment, only onSelect applies. Built from a ColorPickerDialogListener, it copies
 * labels and two value lists into arrays.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.callbacks.SelectionListener;

import com.jallevex.logiccircuitsimulatorpro.ui.RecentsRecyclerView;

import common.Preconditions;

import handlers.ExecutorHandler;

import picker.ColorPickerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class ProgressListenerAdapter implements SelectionListener {
   public final Object listeners;
   public int mask;
   public final Object source;
   public final Object target;
   public final Object task;

   /**
    * Roles: target is the listener queue, listeners the listener-to-handler map, task the storage
    * task, mask the states that trigger dispatch, source the onRaise object.
    */
   public ProgressListenerAdapter(com.google.firebase.storage.h_2 storageTask, int targetStates, com.google.firebase.storage.k_2 onRaise) {
      this.target = new ConcurrentLinkedQueue();
      this.listeners = new HashMap();
      this.task = storageTask;
      this.mask = targetStates;
      this.source = onRaise;
   }

   /**
    * Roles: source is the fragment, target the recycler view, mask the item size in pixels,
    * listeners the layout manager, task the adapter.
    */
   public ProgressListenerAdapter(TutorialFragment fragment, RecentsRecyclerView recyclerView, int itemSize, GridLayoutManager layoutManager, CircuitListAdapter adapter) {
      this.source = fragment;
      this.target = recyclerView;
      this.mask = itemSize;
      this.listeners = layoutManager;
      this.task = adapter;
   }

   public ProgressListenerAdapter(ColorPickerDialogListener builder) {
      ArrayList firstValues = (ArrayList)builder.firstValues;
      int count = firstValues.size();
      // Sized by the first-values count, so fewer labels leave trailing null slots, while more
      // labels make toArray return a larger array.
      this.target = (String[])((ArrayList)builder.labels).toArray(new String[count]);
      int firstCount = firstValues.size();
      double[] firstArray = new double[firstCount];

      for(int i = 0; i < firstCount; ++i) {
         // Unboxing throws NullPointerException on a null entry.
         firstArray[i] = (Double)firstValues.get(i);
      }

      this.listeners = firstArray;
      ArrayList secondValues = (ArrayList)builder.secondValues;
      int secondCount = secondValues.size();
      double[] secondArray = new double[secondCount];

      for(int i = 0; i < secondCount; ++i) {
         secondArray[i] = (Double)secondValues.get(i);
      }

      this.task = secondArray;
      this.source = new int[count];
      this.mask = 0;
   }

   public void addListener(Object listener, Executor executor) {
      Preconditions.checkNotNull(listener);
      boolean shouldRaise;
      ExecutorHandler handler;
      // The state test, enqueue and map insert share one lock on the task's a field, so nothing
      // else holding that lock can run between them.
      synchronized(((com.google.firebase.storage.h_2)this.task).a) {
         shouldRaise = (((com.google.firebase.storage.h_2)this.task).h & this.mask) != 0;
         ((ConcurrentLinkedQueue)this.target).add(listener);
         handler = new ExecutorHandler(executor);
         ((HashMap)this.listeners).put(listener, handler);
      }

      // A listener added while the task is already in a matching state is called at once with a
      // fresh snapshot, flagged 1 where notifyListeners passes 0.
      if (shouldRaise) {
         com.google.firebase.storage.l_2 snapshot = ((com.google.firebase.storage.h_2)this.task).o();
         com.google.firebase.storage.j_2 runnable = new com.google.firebase.storage.j_2(this, listener, snapshot, 1);
         Executor handlerExecutor = handler.executor;
         if (handlerExecutor != null) {
            handlerExecutor.execute(runnable);
         } else {
            // A handler without an executor falls back to this static executor.
            com.google.android.gms.internal.play_billing.B_2.c_2.execute(runnable);
         }
      }
   }

   /**
    * Takes one snapshot and queues a runnable per registered listener on that listener's executor;
    * nothing is sent unless the task's h bits overlap mask.
    */
   public void notifyListeners() {
      if ((((com.google.firebase.storage.h_2)this.task).h & this.mask) != 0) {
         com.google.firebase.storage.l_2 snapshot = ((com.google.firebase.storage.h_2)this.task).o();

         for (Object listener : (ConcurrentLinkedQueue)this.target) {
            ExecutorHandler handler = (ExecutorHandler)((HashMap)this.listeners).get(listener);
            if (handler != null) {
               com.google.firebase.storage.j_2 runnable = new com.google.firebase.storage.j_2(this, listener, snapshot, 0);
               Executor handlerExecutor = handler.executor;
               if (handlerExecutor != null) {
                  handlerExecutor.execute(runnable);
               } else {
                  com.google.android.gms.internal.play_billing.B_2.c_2.execute(runnable);
               }
            }
         }
      }

   }

   @Override
   public void onSelect(int position) {
      RecentsRecyclerView recyclerView = (RecentsRecyclerView)this.target;
      // Defers the work through the view's message queue, passing the position, code 3 and this
      // adapter.
      recyclerView.post(new TimeStepListener(position, 3, this));
   }
}
