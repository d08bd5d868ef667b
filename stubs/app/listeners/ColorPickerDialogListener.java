// Stand-in for a consent SDK merged class (provider, action handler and app-info record), as BoardContext's consent roles use it; kind 27 provides the ConsentInformation.
package app.listeners;

import consent.Action;
import consentinfo.ConsentFormManager;
import consentinfo.ConsentInfoHolder;

import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ColorPickerDialogListener implements Supplier<Object>, Action {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public ColorPickerDialogListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 27 ? new ConsentInfoHolder((ConsentFormManager) ((Supplier<?>) third).get()) : first;
    }

    @Override
    public boolean handleAction(String name, JSONObject args) {
        return false;
    }

    @Override
    public Executor getExecutor() {
        return Runnable::run;
    }
}
