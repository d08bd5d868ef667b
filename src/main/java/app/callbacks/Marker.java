/*
 * Empty interface: implementing it adds only a type, no methods.
 */
package app.callbacks;

public interface Marker {}
