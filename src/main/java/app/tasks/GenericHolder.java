/*
 * Multi-purpose holder whose holder, delegate and flag mean different things depending on the
 * constructor and kind. As a lock plus a queue, it collects OnCompleteListeners and drains them in
 * dispatchResult. As a lock plus an F4, it registers lifecycle callbacks once and exposes the
 * Activity and Application. With an lm and an Fc, it reports at most one error. With an Eq and an
 * Aq, it answers the Mu callbacks r and y. With a SavedStateRegistryOwner, it forwards save and
 * restore. As an Overlay, it draws a sensor or chip readout. Each method needs an instance built
 * for its role, or its casts fail.
 */
package app.tasks;

import O1.z0_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import com.google.android.gms.internal.ads.Aq;
import com.google.android.gms.internal.ads.Eq;
import com.google.android.gms.internal.ads.F4;
import com.google.android.gms.internal.ads.Fc;
import com.google.android.gms.internal.ads.G4;
import com.google.android.gms.internal.ads.Mu;
import com.google.android.gms.internal.ads.Y9;
import com.google.android.gms.internal.ads.c5;
import com.google.android.gms.internal.ads.lm;
import com.google.android.gms.internal.ads.mm;
import com.google.android.gms.internal.ads.n6;
import com.google.android.gms.internal.ads.q6;
import com.google.android.gms.internal.ads.tx;
import com.google.android.gms.internal.ads.uc;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

import app.circuit.component.LightSensorComponent;
import app.circuit.component.SelectorChip;
import app.util.AppUtils;
import app.premium.CanvasText;
import app.ads.AdStrings;
import app.widget.drawing.Overlay;

public final class GenericHolder implements Overlay, Mu {

	/**
	 * Chooses the constructor defaults and the draw branch: kind 1 draws a LightSensorComponent,
	 * and any other kind draws a SelectorChip.
	 */
	public final int kind;
	/**
	 * Set once an error is reported or registration succeeds, and held while dispatchResult drains
	 * its queue. In draw it switches the label layout.
	 */
	public boolean flag;
	/**
	 * Usually the monitor that guards delegate; otherwise it holds the owner, lm, Eq source or
	 * drawn component.
	 */
	public Object holder;
	/**
	 * Role-specific partner, created lazily or cleared under the holder lock: a listener queue,
	 * F4, c5, Fc, Aq, executor, Drawable or Paint, or a SavedStateRegistryController.
	 */
	public Object delegate;
	
	
	@SuppressWarnings("unchecked")
	public GenericHolder(int kind) 
	{
	    this.kind = kind;
		// Kind 3 and the default case create a fresh lock. Kind 5 stores only the uc.b executor
		// and leaves holder unset. Kind 8 uses an ArrayList as holder and tx.b as delegate.
		switch(kind)
		{
			case 3: 
				this.holder = new Object();
				this.delegate = null;
				this.flag = false;
			break;
			case 5: 
				this.delegate = (Executor) uc.b;
			break;
			case 8: 
				this.holder = (ArrayList) new ArrayList();
				this.delegate = (Executor) tx.b;
				this.flag = false;
			break;
			default:
				this.holder = new Object();
		}
	}
	
	/**
	 * Sets only kind; holder, delegate and flag keep their defaults of null and false.
	 */
	public GenericHolder(int kind, boolean b) 
	{
		this.kind = kind;
	}

	/**
	 * For kind 5, the uc.b executor immediately runs a b0.p_2 built with code 6, this holder and
	 * the context.
	 */
	@SuppressWarnings("unchecked")
	public GenericHolder(Context context, int i) 
	{
	    this.kind = i;
	    switch(this.kind) 
		{
			case 5:
	        this.delegate = (Executor) uc.b;
	        ((Executor) this.delegate).execute(new b0.p_2(6, this, context));
			break;
	        default:
	        this.holder = (Object) new Object();
	    }
	}
	
	public GenericHolder(Eq source, Aq request, boolean preResult)
	{
		this.kind = 7;
		this.holder = source;
		this.delegate = request;
		this.flag = preResult;
	}

	public GenericHolder(lm preResult, Fc callback)
	{
		this.kind = 6;
		this.holder = preResult;
		this.delegate = callback;
		this.flag = false;
	}

	/**
	 * Kind 9 creates the controller from the same owner whose state it will save and restore.
	 */
	public GenericHolder(SavedStateRegistryOwner owner) 
	{
    	this.kind = 9;
        this.holder = owner;
		this.delegate = SavedStateRegistryController.create(owner);
    }

	/**
	 * Under the holder lock, calls k() on a non-null c5 delegate and clears it, so a second call
	 * does nothing. Binder.flushPendingCommands then runs only after a release.
	 */
	public static void releaseAndFlush(GenericHolder component)
	{
		synchronized (component.holder)
		{
			c5 connection = (c5) component.delegate;
			if(connection != null)
			{
				connection.k();
				component.delegate = null;
				Binder.flushPendingCommands();
			}
		}
	}
	
	public void restoreState(Bundle savedState) 
	{
		((SavedStateRegistryController) this.delegate).performRestore(savedState);
	}
	
	public void saveState(Bundle outState)
	{
		((SavedStateRegistryController) this.delegate).performSave(outState);
	}
	
	/**
	 * Returns null until setCallback or register has created the F4 delegate.
	 */
	public Activity getActivity()
	{
		synchronized (this.holder)
		{
			F4 f4 = (F4) this.delegate;
			if(f4 == null)
			{
				return null;
			}
			return f4.o;
		}
	}
	
	/**
	 * All three report methods share the flag, so only the first report from this holder reaches
	 * reportInternal and later reports are dropped.
	 */
	public void reportError(z0_2 adError)
	{
		synchronized(this)
		{
			if(!this.flag)
			{
				this.flag = true;
				this.reportInternal(adError);
			}
		}
	}
	
	public void reportErrorCode(int i)
	{
		synchronized(this)
		{
			if(!this.flag)
			{
				this.flag = true;
				// For example, a holder.a of "x" with code 3 gives "Error from: x, code: 3".
				String message = "Error from: " + ((lm)this.holder).a + ", code: " + i;
				z0_2 adError = new z0_2(i, message, "undefined", null, null);
				this.reportInternal(adError);
			}
		}
	}
	
	public void reportErrorMessage(String message, int i)
	{
		synchronized(this)
		{
			if(!this.flag)
			{
				this.flag = true;
				// A null message falls back to the same generated text that reportErrorCode
				// builds.
				if(message == null)
				{
					message = "Error from: " + ((lm)this.holder).a + ", code: " + i;
				}
				z0_2 adError = new z0_2(i, message, "undefined", null, null);
				this.reportInternal(adError);
			}
		}
	}
	
	public synchronized void reportInternal(z0_2 adError)
	{
		n6 n1 = q6.F4;
		// The mm carries code 3 when the q6.F4 setting reads true and code 1 otherwise.
		int i = (true == ((Boolean)O1.r_2.d.c.a(n1)).booleanValue()) ? 3 : 1;
		mm mm = new mm(i, adError);
		((Fc)this.delegate).c(mm);
	}
	
	/**
	 * Creates the F4 lazily under the holder lock, so concurrent callers share one instance.
	 */
	public void setCallback(G4 g4)
	{
		synchronized (this.holder)
		{
			if(this.delegate == null)
			{
				this.delegate = new F4();
			}
			((F4) this.delegate).a(g4);
		}
	}
	
	public synchronized void clearCallback()
	{
		((Fc) this.delegate).b(null);
	}
	
	public void removeCallback(G4 g4)
	{
		synchronized(this.holder)
		{
			F4 f4 = (F4) this.delegate;
			if(f4 != null)
			{
				f4.b(g4);
			}
		}
	}
	
	public Application getApplication()
	{
		synchronized (this.holder)
		{
			F4 f4 = (F4) this.delegate;
			if(f4 == null)
			{
				return null;
			}
			return f4.p;
		}
	}
	
	/**
	 * Succeeds at most once: the flag is set only after an Application has been found.
	 */
	public void register(Context context)
	{
		synchronized(this.holder)
		{
			if(!this.flag)
			{
				// Prefers the application context and falls back to the given context when it is
				// null.
				Context context2 = context.getApplicationContext();
				if(context2 == null)
				{
					context2 = context;
				}
				Application application = null;
				if(context2 instanceof Application)
				{
					application = (Application)context2;
				}
				// For a non-Application context the flag stays false, so a later call can try
				// again.
				if(application == null)
				{
					Y9.s("Can not cast Context to Application");
				}
				else
				{
					if(this.delegate == null)
					{
						this.delegate = new F4();
					}
					F4 f4 = (F4) this.delegate;
					// f4.w keeps the lifecycle registration to once per F4, even when setCallback
					// created the F4 earlier.
					if(!f4.w)
					{
						application.registerActivityLifecycleCallbacks(f4);
						if(context instanceof Activity) 
						{
							f4.c((Activity) context);
						}
						f4.p = application;
						n6 n1 = q6.H0;
						f4.x = (Long) O1.r_2.d.c.a(n1);
						f4.w = true;
					}
					this.flag = true;
				}
			}
		}
	}

	/**
	 * Creates the queue on the first add; a listener added during a drain is picked up by the
	 * running loop.
	 */
	public void addListener(OnCompleteListener listener) {
        synchronized (this.holder) {
            if (((ArrayDeque) this.delegate) == null) {
                this.delegate = new ArrayDeque();
            }
            ((ArrayDeque) this.delegate).add(listener);
        }
    }
	
	/**
	 * Returns at once if nothing was ever queued or a drain is already running. Each listener is
	 * polled under the lock but called outside it, so a listener can queue more listeners or call
	 * back in without deadlock. A nested call returns immediately, and the outer loop delivers the
	 * new entries.
	 */
	public void dispatchResult(Task task)
	{
	    synchronized (this.holder) 
		{
			if (((ArrayDeque) this.delegate) == null) 
			{
				return;
			}
			if(this.flag)
			{
				return;
			}	
			this.flag = true;
	    }
		
	    while (true) {
	        OnCompleteListener listener;
	        synchronized (this.holder) 
			{
	            listener = (OnCompleteListener) ((ArrayDeque) this.delegate).poll();
	            // The flag is cleared in the same locked step that finds the queue empty, so a
	            // listener added afterwards waits for the next dispatchResult.
	            if (listener == null) 
				{
	                this.flag = false;
	                return;
	            }
	        }
	        listener.onComplete(task);
	    }
	}

	/**
	 * Marks the request with b(true), passes it to the source's a, then calls g() if flag was set
	 * at construction.
	 */
	@Override
	public void r(Object obj) 
	{
	    Aq request = (Aq) this.delegate;
	    request.b(true);
	    Eq source = (Eq) this.holder;
	    source.a(request);
	    if (this.flag) 
		{
	        source.g();
	    }
	}
	
	@Override
	public void y(Throwable th)
	{
	    Eq source = (Eq) this.holder;
	    Aq request = (Aq) this.delegate;
	    // The throwable is handled only when request.j() is true and is ignored otherwise.
	    if (request.j()) 
		{
	        request.d(th);
	        request.b(false);
	        source.a(request);
	        if (this.flag) 
			{
	            source.g();
	        }
	    }
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		switch(this.kind)
		{ 
			case 1: 
				LightSensorComponent component = (LightSensorComponent) this.holder;
				float lux = component.level;
				// alpha is level/5, capped at 0.8 and zeroed below 0.17. Level 2 gives 0.4 (alpha
				// 102), level 10 gives 0.8 (alpha 204), and level 0.5 gives 0, which skips the
				// icon.
				float alpha = lux/5f;
				if(alpha > 0.8) alpha = 0.8f;
				if(alpha < 0.17) alpha = 0;
				float luxD = component.lastReading;
				Drawable drawable1 = (Drawable) this.delegate;
				drawable1.setAlpha((int) (alpha*255));
				float width = component.getWidth();
				float height = component.getHeight();
				// The icon is a square half the width wide, offset 5% across and 30% down. Every
				// translate is reversed, so later drawing starts from the original origin.
				int iconSize = (int)(width/2);
				int paddingX = (int)(0.05f*width);
				int paddingY = (int)(0.3f*height);
				if(alpha > 0)
				{
					canvas.translate(paddingX, paddingY);
					drawable1.setBounds(0, 0, iconSize, iconSize);
					drawable1.draw(canvas);
					canvas.translate(-paddingX, -paddingY);
				}
				int textX = iconSize;
				// With flag set, the labels move near the right edge; a width of 200 gives 200 -
				// 29.85, truncated to 170.
				if (this.flag) 
				{
				    textX = (int)(width-width/6.7);
				}
				int textY = (int)(height*0.4f);
				canvas.translate(textX, textY);

				AppUtils.drawInfoLabels(canvas, component, this.flag);
				canvas.translate(-textX, -textY);
				// The reading text sits at width/1.8 and 80% height; a 200 by 100 component gives
				// 111 and 80.
				textX = (int)(width/1.8);
				textY = (int)(height*0.8f);
				canvas.translate(textX, textY);
				CanvasText.drawCenteredText(canvas,luxD+" lux", 0, 0, Paint.Align.LEFT);
				canvas.translate(-textX, -textY);
			break;
	        default:
				// Any kind other than 1 needs a SelectorChip holder and a Paint delegate.
				SelectorChip component2 = (SelectorChip) this.holder;
				width = component2.getWidth();
				height = component2.getHeight(); 
				int x = (int)(width*0.1f);
				int y = (int)(height*0.7f);
				if (this.flag) 
				{
				    x = (int)(width*0.5);
				}
				canvas.translate(x, y);
				AppUtils.drawInfoLabels(canvas, component2, this.flag);
				canvas.translate(-x, -y);
				x = (int)(width*0.8);
				y = (int)(height*0.75f);
				canvas.translate(x, y);
				CanvasText.drawCenteredText(canvas, AdStrings.appendAndBuild(new StringBuilder(), component2.pinOffset, " uT"), 0, 0, Paint.Align.LEFT);
				canvas.translate(-x, -y);
				// The marker x follows selectedIndex out of 5, clamped to 10%–90% of the width.
				// For a width of 200, index 3 gives 120, index 0 gives 0 raised to 20, and index 5
				// gives 200 lowered to 180.
				x = (int)((component2.selectedIndex/5.0f)*width);
				if(x < 0.1*width) x = (int)(width*0.1f);
				if(x > 0.9*width) x = (int)(width*0.9f);
				y = (int)(height*0.56f);
				canvas.translate(x, y);
				// The radius is height/38, and the circle is centred one radius below the
				// translated point so that its top touches that point; a height of 76 gives a
				// radius of 2.
				float radius = height/19.0f/2f;
				canvas.drawCircle(0, radius, radius, (Paint)this.delegate);
				canvas.translate(-x,-y);	
		}
	}
}
