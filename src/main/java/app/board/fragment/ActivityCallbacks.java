package app.board.fragment;

import app.callbacks.SimulatorCallback;
import app.tasks.S9FilterRunnable;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

/* Forwards simulator events to the home fragment and its activity */
public final class ActivityCallbacks implements SimulatorCallback{
 /**
  * The fragment every event is forwarded to; its callback field is cast to MainActivity.
  */
 public final HomeFragment host;

  public ActivityCallbacks(HomeFragment host){
   this.host=host;
  }

  @Override
  public void refresh(){
  }

  @Override
  public void update(){
   // Each menu action is wrapped in a MenuActionRunnable whose int picks the action; update,
   // reset, load and save use 0, 1, 2 and 3.
   HomeFragment.postDrawerTask(host,new MenuActionRunnable(this,0));
  }

  @Override
  public void reset(){
   HomeFragment.postDrawerTask(host,new MenuActionRunnable(this,1));
  }

  @Override
  public void clearAll(){
   // Clearing goes through S9FilterRunnable with id 23 rather than MenuActionRunnable.
   HomeFragment.postDrawerTask(host,new S9FilterRunnable(23,this));
  }

/* Passes the mode on to the activity, if one is attached */
  @Override
  public void setMode(int mode){
   // The callback is null while no activity is attached, so the mode change is dropped rather than
   // queued.
   if(host.callback!=null) {
   ((MainActivity)host.callback).showOverlay(mode);
   }
  }

/* Passes the locked state on to the activity, if one is attached */
  @Override
  public void setLocked(boolean locked){
  if(host.callback!=null) {
   ((MainActivity)host.callback).showSwitchPanel(locked);
  }
  }

  @Override
  public void setEnabledState(boolean enabled){
  }

  @Override
  public void selectTab(int tab){
  }

  @Override
  public void apply(){
  }

  @Override
  public void notifyChanged(){
  }

  @Override
  public void setVisible(boolean visible){
  }

  @Override
  public boolean confirmOther(boolean idInput){
   // Always declines, so callers never get a confirmation from this class.
   return false;
  }

  @Override
  public boolean confirmFlag(boolean confirm){
   return false;
  }

  @Override
  public void save(){
   HomeFragment.postDrawerTask(host,new MenuActionRunnable(this,3));
  }

  @Override
  public void load(){
   HomeFragment.postDrawerTask(host,new MenuActionRunnable(this,2));
  }
 }	//	End of ActivityCallbacks class
