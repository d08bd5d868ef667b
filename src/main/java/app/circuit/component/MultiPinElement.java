/*
 * Passes the id, position, two pin lists and board context straight to IconModel.
 */
package app.circuit.component;

import java.util.ArrayList;
import consent.BoardContext;

public abstract class MultiPinElement extends IconModel {
    public MultiPinElement(long j, float f, float f2, ArrayList arrayList, ArrayList arrayList2, BoardContext boardContext) {
        super(j, f, f2, arrayList, arrayList2, boardContext);
    }
}
