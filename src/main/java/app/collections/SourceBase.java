/*
 * Empty abstract base that only inherits from android.support.v4.media.session.a_2.
 */
package app.collections;

public abstract class SourceBase extends android.support.v4.media.session.a_2 {
}
