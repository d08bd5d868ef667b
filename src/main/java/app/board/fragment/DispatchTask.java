/*
 * Runs one of many unrelated jobs on the main thread, picked by taskId, each of which casts target
 * to the type that job expects. A taskId paired with the wrong kind of target fails with
 * ClassCastException. Several cases repost this same instance (with postOnAnimation or
 * Handler.postDelayed), so one DispatchTask drives a repeating loop that ends only when its case's
 * stop condition holds. All state lives in the target's fields, which each case reads and updates
 * in place. collectInvalidatedTables works outside run, treating target as an InvalidationTracker.
 */
package app.board.fragment;

import tasks.Task;
import app.sensor.SensorEventData;
import simulation.SimulationRunner;
import app.circuit.component.SensorReader;
import circuit.AudioRecorder;
import app.circuit.DeviceFeedback;
import app.circuit.SimulationClock;
import app.circuit.Tickable;
import app.ui.TabSwitchTask;
import app.ui.RecentsPanel2;
import board.BoardUndoListener;

import H.A_2;

import O1.I0_2;
import O1.K0_2;
import O1.L0_2;
import O1.x_2;

import Q1.K_2;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.android.gms.internal.ads.A8;
import com.google.android.gms.internal.ads.Y9;
import com.google.android.gms.internal.ads.zb;

import app.api.calls.u_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import l.V_2;

/** Runs one of several tasks, selected by its id, on the given target */
public final class DispatchTask implements Runnable {
 /**
  * Selects the branch in run: ids 0 to 28 have their own case, and every other value falls to the
  * default case.
  */
 public final int taskId;
 /**
  * Cast inside each case to the type that case needs; one instance is built per pairing of id and
  * target.
  */
 public final Object target;

/** Class constructor */
 public DispatchTask(int fn, Object o){
  this.taskId=fn;
  this.target=o;
 }

  @Override
  public final void run(){
   switch(taskId){
    case 0: {
    // Only clears the flag, so the TabSwitchTask can be scheduled again.
    TabSwitchTask action=(TabSwitchTask)target;
    action.scheduled=false;
     }break;	//	End of case 0 code section
    case 1: {
    RecentsPanel2 recentsPanel=(RecentsPanel2)target;
    // The root is hidden before the hiding flag is cleared, so while the flag reads true the panel
    // is still on screen.
    recentsPanel.root.setVisibility(View.GONE);
    recentsPanel.hiding=false;
     }break;	//	End of case 1 code section

    case 2: {
 /* Auto scroll step */
   J.e_2  scroller=(J.e_2)target;

    V_2 listView=scroller.q;
    J.a_2 scrollRunnable=scroller.o;
    // When C is false the step does nothing and is not reposted, which ends the auto-scroll loop.
    if(scroller.C){
     // A marks the first frame of a run: the timing fields are reset to now, and g of -1 means no
     // stop time has been set.
     if(scroller.A){
      scroller.A=false;
      long startTime=AnimationUtils.currentAnimationTimeMillis();
      scrollRunnable.e=startTime;
      scrollRunnable.g=-1;
      scrollRunnable.f=startTime;
      scrollRunnable.h=.5f;
     }	// End if (scroller.A)

     // Stops when a stop time is set and now is past g plus i, or when h() reports false; clearing
     // C also makes any later run of this task return at once.
     if(scrollRunnable.g>0 && AnimationUtils.currentAnimationTimeMillis()>scrollRunnable.g+scrollRunnable.i || !scroller.h()){
      scroller.C=false;
      return;
     }	/* Fin if */

     // B makes the cancel event go out only once per run, not on every frame.
     if(scroller.B){
      scroller.B=false;
/* Cancel the touch gesture in progress on the list */
      long now=SystemClock.uptimeMillis();
      MotionEvent cancelEvent=MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL,0,0,0);
      listView.onTouchEvent(cancelEvent);
      cancelEvent.recycle();
     }	/* Fin if (scroller.B) */

     // An f of zero means the timing fields were never set up, so there is no previous frame to
     // measure from.
     if (scrollRunnable.f == 0){
      throw new RuntimeException(
       "Cannot compute scroll delta before calling start()"
      );
     }	/* Fin if */

     long now=AnimationUtils.currentAnimationTimeMillis();
     long millisSinceInit=now-scrollRunnable.f;
     float currentProgress=scrollRunnable.a(now);

     // This is 4p(1-p): zero at p=0 and p=1, peaking at 1 when p=0.5; for p=0.25 it gives 0.75,
     // and with 16 ms elapsed and d=10 the scroll is (int)(16*0.75*10)=120 px.
     float prevProgress=-4f*currentProgress*currentProgress+4f*currentProgress;
     int allowance=(int) ((float)(millisSinceInit)*prevProgress*scrollRunnable.d);
     // Moving f to now makes the next frame's delta count only the time since this frame.
     scrollRunnable.f=now;

     scroller.E.scrollListBy(allowance);
     android.view.View view=scroller.q;
     WeakHashMap viewTags = A_2.a;
/* Continue on the next animation frame */
     view.postOnAnimation(this);
    }
   }	//	End of case 2 code section
   break;

    case 3: {
    M.e_2 aSensorListener=(M.e_2)target;
    aSensorListener.p(0);
     }break;	//	End of case 3 code section
    case 4: {
   O.g_2 dragCallback=(O.g_2)target;
    O.g_2.Drawer mDrawerLayout=dragCallback.k;
    int offset=dragCallback.i.o;
    int mDrawerState=dragCallback.h;
    boolean isNavigationPosLeft=(mDrawerState == Gravity.LEFT);

    View nearestDrawer;
    int targetXPosition ;

    if(isNavigationPosLeft){
     nearestDrawer=mDrawerLayout.f(Gravity.LEFT);
     // For a left drawer the target x is minus its width plus offset, so offset pixels stay
     // visible; width 300 and offset 20 give -280, and a missing drawer counts as width 0.
     targetXPosition=-(nearestDrawer != null ? nearestDrawer.getWidth() : 0) + offset;
    }	// End if(isNavigationPosLeft)
    else{
     nearestDrawer=mDrawerLayout.f(Gravity.RIGHT);
     // For a right drawer the target is the layout width minus offset, so again offset pixels show
     // at the right edge.
     targetXPosition=((mDrawerLayout.getWidth() - offset));
    }	// Enf else

    // The drawer is moved only if it exists, is hidden further than the target position, and h
    // returns 0 for it.
    if(nearestDrawer != null
     && (isNavigationPosLeft && nearestDrawer.getLeft() < targetXPosition || !isNavigationPosLeft && nearestDrawer.getLeft() > targetXPosition)
     && mDrawerLayout.h(nearestDrawer) == 0){
     O.d layoutParams =(O.d)nearestDrawer.getLayoutParams();
     dragCallback.i.s(nearestDrawer,targetXPosition, nearestDrawer.getTop());
     layoutParams.c =true;

     mDrawerLayout.invalidate();
     // The drawer on the opposite side is passed to d, when there is one.
     View iView=mDrawerLayout.f(mDrawerState == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT);

     if(iView != null){
      mDrawerLayout.d(iView);
     }

     // The cancel is sent only while E is false; E is then set true, so later runs skip it.
     if(!mDrawerLayout.E){
   // send a cancel event to every child of the DrawerLayout
      long now=SystemClock.uptimeMillis();
      MotionEvent cancelEvent=MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL , 0, 0, 0);
      for(int i=0, count=mDrawerLayout.getChildCount(); i < count; ++i){
       mDrawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
      }
     cancelEvent.recycle();
     mDrawerLayout.E =true;
    }
   }	//	End of case 4 code section
   }break;

   case 5: {
    I0_2 adapter=(I0_2)target;
    x_2 listener=adapter.o.o;
    // A missing listener is skipped, and a RemoteException from the call is logged rather than
    // thrown.
    if(listener != null){
     try{
      listener.A(1);
     }
     catch(RemoteException e){
      Y9.t("Could not notify onAdFailedToLoad event.",e);
     }	//	End of try-catch block
    }	//	End of if(listener)
   }break;
   case 6: {
   K0_2 adapter=(K0_2)target;
    x_2 listener=adapter.o;
    // Same handling as case 5, but the listener is read directly from the adapter's o field.
    if(listener != null){
     try{
      listener.A(1);
     }
     catch(RemoteException e){
      Y9.t("Could not notify onAdFailedToLoad event.",e);
     }	//	End of try-catch block
    }	//	End of if(listener)
   }break;
   case 7: {
   L0_2 adapter=(L0_2)target;
   A8 listener=adapter.o;
    // Reports completion with an empty list; failures are logged only.
    if(listener != null){
     try{
      listener.Q1(Collections.emptyList());
     }
     catch(RemoteException e){
      Y9.t("Could not notify onComplete event.",e);
     }	//	End of try-catch block
    }	//	End of if(listener)
   }break;
   case 8: {
   zb listener=(zb)target;
    // The null check guards a target that may itself be null.
    if(listener!=null){
     try{
      listener.A(1);
     }
     catch(RemoteException e){
      Y9.u("#007 Could not call remote method.",e);
     }	//	End of try-catch block
    }	//	End of if(listener)
   }break;

    case 9: {
     P1.a_2 task=(P1.a_2)target;
     task.e();
   }break;	//	End of case 9 code section

   case 10: {
   Q1.n_2 dialog=(Q1.n_2)target;
   Thread.currentThread();
   dialog.e();
  }	//	End of case 10 code section
  break;

  case 11: {
   K_2 task=(K_2)target;
   task.w();
  }break;	//	End of case 11 code section

  case 12: {
   W2.g_2 task=(W2.g_2)target;
   task.a.b();
  }break;	//	End of case 12 code section

  case 13: {
   androidx.activity.ComponentActivity callback2 =(androidx.activity.ComponentActivity)target;
   try{
    callback2.onBackPressed();
   }
   catch(IllegalStateException iae){
   // Ignored only when the state has already been saved
    if(!TextUtils.equals(iae.getMessage(),"Can not perform this action after onSaveInstanceState")){
     throw iae;
    }
   }	//	End of try-catch
   }break;

   case 14: {
    DialogFragment dialog = (DialogFragment)target;
    // onDismiss is called only when a Dialog exists, so a fragment without one is left alone.
    Dialog m = dialog.getDialog();
    if (m != null) {
     dialog.onDismiss(m);
    } 
   }break;

   case 15: {
    FragmentManager fm=(FragmentManager)target;
    fm.executePendingTransactions();
   }break;	//	End of case 15 code section

   case 16: {
    androidx.fragment.app.k_2 fragmentStateManager=(androidx.fragment.app.k_2)target;
    Fragment fragment=fragmentStateManager.b;
    // Pending transactions are run only once the fragment has a view.
    if(fragment.getView()!=null){
     FragmentManager manager= fragmentStateManager.c;
     manager.executePendingTransactions();
    }
   }break;	//End of case 16 code section

   case 17: {
    ArrayList<View> e=(ArrayList<View>)target;
    // 4 is View.INVISIBLE: the views are hidden but keep their layout space.
    for(View v:e) v.setVisibility(4);
   }break;	//	End of case 17 code section

   case 18: {
   Object newValue;
   androidx.lifecycle.o_2 task=(androidx.lifecycle.o_2)target;
    // The pending value is taken and replaced with the h marker under the lock, then delivered
    // after the lock is released, so a() never runs while holding it.
    synchronized(task.a){
     newValue=task.d;
     task.d=androidx.lifecycle.o_2.h;
    }	//	End of synchronized block
   task.a(newValue);
   }break;	//	End of case 18 code section

   case 19: {
    b0.i_2 h=(b0.i_2)this.target;
    ValueAnimator aa=h.z;
    // State 1 cancels the animator and then falls through into the state 2 steps; state 3 and any
    // other value do nothing.
    switch(h.A){
     case 1:
      aa.cancel();
     case 2:
      h.A=3;
      // Animates from the current value down to 0 over 500 ms and marks the state as 3.
      float vstart=((Float)aa.getAnimatedValue()).floatValue();
      aa.setFloatValues(vstart, 0.0f);
      aa.setDuration(500);
      aa.start();
    }	//	End of switch
   }break;	//	End of case 19 code section
   case 20:
   {
    b0.s_2 helper = (b0.s_2)target; 
    long elapsed = 0L;
    // Without a c there is nothing to scroll, and the task is not reposted.
    if(helper.c == null ) 
   break;
   long now = System.currentTimeMillis();
   long lastScroll = helper.A;
   // Long.MIN_VALUE in A means no scroll has started yet, so elapsed stays 0.
   elapsed = lastScroll == 0x8000000000000000L ? elapsed : now - lastScroll;
   RecyclerView.LayoutManager layoutManager = helper.q.getLayoutManager();
   if(helper.z == null ) 
   helper.z = new Rect();
   View v = helper.c.a;
   Rect rect = helper.z;
   RecyclerView recyclerView = helper.q;
   // The item's decoration insets go into rect; with no RecyclerView they count as zero.
   if(recyclerView != null )
    layoutManager.calculateItemDecorationsForChild(v, rect);
   else
    rect.set(0, 0, 0, 0);
   int dx = 0;
   if(layoutManager.canScrollHorizontally()) {
    int left = (int)(helper.j + helper.h);
    dx = left - helper.z.left - helper.q.getPaddingLeft();
    // dx stays negative only when moving left past the padded left edge, or becomes the right
    // overhang when moving right; j=10, h=-30, z.left=0 and padding 8 give left=-20 and dx=-28.
    if(!(helper.h < 0.0F) || dx >= 0) {
     if(!(helper.h > 0.0F))
      dx = 0;
     else {
      dx = left + helper.c.a.getWidth() + helper.z.right - (helper.q.getWidth() - helper.q.getPaddingRight());
      if(dx <= 0) dx = 0;
     }
    }
   }
   int dy = 0;
   if(layoutManager.canScrollVertically()) {
    int top = (int)(helper.k + helper.i);
    int overTop = top - helper.z.top - helper.q.getPaddingTop();
    // Same rule vertically: overTop when moving up past the top, overBottom when moving down past
    // the bottom, else 0.
    if(!(helper.i < 0.0F) || overTop >= 0) {
     if(helper.i > 0.0F) {
      int overBottom = top + helper.c.a.getHeight() + helper.z.bottom - (helper.q.getHeight() - helper.q.getPaddingBottom());
      if(overBottom > 0) dy = overBottom;
     }
    }
    else
     dy = overTop;
   }
   if(dx != 0) {
    int width = helper.c.a.getWidth();
    helper.q.getWidth();
    // m.c turns the raw overhang into the scroll step, using the item's size and how long
    // scrolling has lasted.
    dx = helper.m.c(helper.q, width, dx, elapsed);
   }
   if(dy != 0) {
    int height = helper.c.a.getHeight();
    helper.q.getHeight();
    dy = helper.m.c(helper.q, height, dy, elapsed);
   }
   if(dx != 0 || dy != 0 ) {
    // The first frame that really scrolls records the start time, which later frames use for
    // elapsed.
    if(helper.A == 0x8000000000000000L)
     helper.A = now; 
    helper.q.scrollBy(dx, dy);
    if(helper.c != null)
     helper.m(helper.c); 
    // Pending r callbacks are removed before this task is reposted for the next frame.
    helper.q.removeCallbacks(helper.r);
    View v1 = helper.q;
    WeakHashMap viewTags = A_2.a;
    v1.postOnAnimation(this);
   } else {
    // Going back to the marker makes the next scroll's elapsed start from 0.
    helper.A = 0x8000000000000000L;
   } 
   break;
  }
   case 21:{
   StaggeredGridLayoutManager task=(StaggeredGridLayoutManager)target;
    task.invalidateSpanAssignments();
   }break;

   case 22:{
    notifyInvalidatedObservers();
   }break;

   case 23:{
    SimulationClock clock=(SimulationClock)target;
    Handler h=clock.handler;
    // While paused the clock checks again every 1500 ms without ticking or advancing elapsedTime.
    if(clock.paused){
     h.postDelayed(this,1500);
    }	//	End if
    else{
     ArrayList tickables=clock.tickables;
     int size=tickables.size();
     for(int i=0; i<size; i++)
      ((Tickable)tickables.get(i)).onTick(clock.elapsedTime*clock.period);
     // The count goes up after the ticks, so the first tick gets 0; with period 50 the ticks
     // receive 0, 50, 100.
     ++clock.elapsedTime;
     // Once running is false, the task is not reposted and the loop stops.
     if(clock.running)
      h.postDelayed(this,clock.delayMs);
    }	//	End else
   }break;	//code section

   case 24:{
   ((DeviceFeedback)target).updateVibrationSource("path",false);
	  }
	  break;

   case 25:{
 // Poll for amplitude data
   AudioRecorder recorder = (AudioRecorder)target;
   SensorEventData sample = recorder.sample;
   // When not recording the level reads as 0, so listeners still get one last sample.
   float dataF = recorder.recording? recorder.mediaRecorder.getMaxAmplitude() : 0.0f;
 // Update maxRecordedAmplitude
   if(dataF > recorder.maxAmplitude)
    recorder.maxAmplitude = dataF;
 // Store the level as a fraction of the recorded maximum
   ((float[])sample.values)[0] = dataF/recorder.maxAmplitude;
 // Update Mic-polling listeners
   ArrayList listeners = recorder.listeners;
   int size = listeners.size();
   for(int i=0; i<size; i++)
    ((SensorReader)listeners.get(i)).update(sample);
   // Polling repeats every 64 ms only while recording.
   if(recorder.recording){
    recorder.handler.postDelayed(this, 64);
   }
	  }
	  break;

   case 26:{
   SimulationRunner runner = (SimulationRunner)target;
   ArrayList actions = runner.actions;
   BoardUndoListener step = runner.undoListener;
   int size = actions.size();
   // The board is invalidated after each action, then refreshed once after all of them.
   for(int i=0; i<size; i++){
    ((Task)actions.get(i)).run();
    step.board.invalidate();
   }
   step.board.listener.refresh();
   // The pass is over, so update may post the next one.
   runner.scheduled=false;
   runner.update(null);
	  }
	  break;
   case 27:{
   g2.m_2 aM = (g2.m_2)target;
   aM.e();
	  }
	  break;	//code section end

   case 28:{
   // The g2.m_2 comes from the p field of the x0.f_2 target.
   g2.m_2 aM = (g2.m_2)((x0.f_2)target).p;
   f2.c call =aM.p;
    String className = call.getClass().getName();
    // The disconnect message starts with the runtime class name of the p object.
    call.e(className.concat(" disconnecting because it was signed out."));
    break;
   }

    default:{
   // Every id without its own case lands here and expects a u_2 target.
   u_2 aLeaseInfo=(u_2)target;
   aLeaseInfo.v.b(new e2.b_2(4));
    }break;
   }	//	End of switch(th)
 }	//	End of run() method

/**
* Collects the invalidated tables and notifies the registered observers.
*/
  private void notifyInvalidatedObservers(){
    ((InvalidationTracker)target).refreshRunnable.run();
   }	//	End of notifyInvalidatedObservers()

/**
* Reads the ids of the tables marked as invalidated in the modification log.
*/
   public HashSet collectInvalidatedTables(){
     HashSet invalidatedTablesIds=new HashSet();
     // Each row's first column is read as an int table id; the HashSet drops repeats.
     Cursor cursor=((InvalidationTracker)target).getDatabase$room_runtime_release().query(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
     try{
      while(cursor.moveToNext()){
       invalidatedTablesIds.add(cursor.getInt(0));
      }
     }
     finally{
      // The cursor is closed in finally, so it is released even if reading a row throws.
      cursor.close();
     }
     // The cleanup statement runs only when some table was invalidated, so an empty result writes
     // nothing.
     if (!invalidatedTablesIds.isEmpty()){
      ((InvalidationTracker)target).getCleanupStatement$room_runtime_release().executeUpdateDelete();
     }	//	End if
     return invalidatedTablesIds;
   }	//	End of collectInvalidatedTables method

 }	//	End of class DispatchTask
