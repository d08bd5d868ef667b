/*
 * Empty interface that adds nothing to what it inherits from ApiBase.
 */
package app.markers.api;

abstract public interface MarkerApi extends ApiBase {
}
