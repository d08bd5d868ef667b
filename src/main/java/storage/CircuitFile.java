package storage;

import app.model.CircuitStrategy;

import java.util.Date;

/**
 * Project metadata plus the circuit; zoom defaults to 1 and shareId 0 means not shared.
 */
public final class CircuitFile {

    public int version;
    public String title;
    public String fileName;
    public int elementsCount;
    public int connectionsCount;
    public Date modified;
    public CircuitStrategy circuit;
    public float scrollX;
    public float scrollY;
    public float zoom = 1;
    public int shareId;

}
