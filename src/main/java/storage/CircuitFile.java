/*
 * Mutable holder for one project's metadata and circuit, filled by parseProject and written back
 * out by ProjectSaveTask.
 */
package storage;

import app.model.CircuitStrategy;

import java.util.Date;

public final class CircuitFile {

    public int version;
    public String name;
    public String fileName;
    public int elementCount;
    public int connectionCount;
    public Date date;
    public CircuitStrategy circuit;
    public float scrollX;
    public float scrollY;
    public float zoom = 1;
    public int shareId;

}
