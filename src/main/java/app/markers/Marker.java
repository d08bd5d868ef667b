/*
 * Empty interface with no methods that serves only as a type.
 */
package app.markers;

abstract public interface Marker {
}
