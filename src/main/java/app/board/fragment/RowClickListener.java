package app.board.fragment;

import storage.CircuitFile;
import app.ui.DialogConfirmListener2;
import app.ui.RecentsAdapter;
import app.ui.NoOpClickListener2;

public final class RowClickListener implements android.view.View.OnClickListener{
 public final RecentsAdapter adapter;
 public final SectionHolder holder;
 public final int mode;

/**
 * Class constructor
 */
 public RowClickListener(RecentsAdapter adapter, SectionHolder holder, int mode){
  this.mode=mode;
  this.adapter=adapter;
  this.holder=holder;
 }

/**
 * Click event handler method
 */
 @Override
 public final void onClick(android.view.View v){
  switch(mode){
   case 0: {
    HomeFragment frag=(HomeFragment)adapter.owner;

    SectionHolder item=holder;
    int padding=item.contentView.getPaddingTop();

    // A top padding of zero means collapsed, so the click toggles the panel to the opposite state.
    if(padding==0){	//	The panel is collapsed, so expand it
     item.setExpanded(true);
     // The fragment's pending set records which positions are expanded, kept in step with each
     // toggle.
     frag.pendingSet.add(item.b());
    }		//	End if
    else{		//	The panel is expanded, so collapse it
     item.setExpanded(false);
     frag.pendingSet.remove(item.b());
    } 		// End else

   }	//	End of case 0 code section
   break;
   default: {
    RecentsAdapter adp=adapter;
    HomeFragment frag=(HomeFragment)adp.owner;
    int pos=holder.b();
    L2.b_2 builder=new L2.b_2(frag.l());
     builder.s(2131755513);
    android.view.LayoutInflater inflater=android.view.LayoutInflater.from(frag.l());
    android.view.ViewGroup dialogView=(android.view.ViewGroup)inflater.inflate(
     2131493019,null);
     android.widget.EditText editField=(android.widget.EditText)dialogView.findViewById(2131296467);
   // Prefill the field with the current file name
    CircuitFile item=(CircuitFile)adp.items.get(pos);
    editField.setText(item.name);

    ((f.b_2)builder.p).n=dialogView;
    ((com.google.android.material.textfield.TextInputLayout)dialogView.findViewById(2131296547))
     .setHint(frag.l().getString(2131755490));
    // The confirm listener receives the field, the item and its position so the new name can be
    // applied to the right entry.
    builder.q(2131755533,new DialogConfirmListener2(adp,editField,item,pos,1));
    builder.p(2131755083,new NoOpClickListener2(3));
    builder.k();

   }	//	End of default code section
   break;
  }	//	End of switch(mode)
 }	//	End of onClick(View v)
}
