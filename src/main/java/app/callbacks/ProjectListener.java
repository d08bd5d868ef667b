/*
 * Notified with the chosen project file, or told to reset by InsertProjectClickListener.
 */
package app.callbacks;

import storage.CircuitFile;

public interface ProjectListener {

    void onSelect(CircuitFile file);
    void reset();

}
