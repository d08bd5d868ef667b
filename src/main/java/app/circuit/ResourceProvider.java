/*
 * Supplies Android Resources from whatever object implements this interface.
 */
package app.circuit;

import android.content.res.Resources;

public interface ResourceProvider {
    Resources getResources();
}
