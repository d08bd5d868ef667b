package app.callbacks;

import app.files.CircuitFile;

/**
 * Receives a chosen circuit file or a reset from the project picker.
 */
public interface ProjectListener {

    void onSelect(CircuitFile file);
    void reset();

}
