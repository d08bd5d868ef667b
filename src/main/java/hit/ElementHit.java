/*
 * Touch result for an element's body; its id is the element's componentId.
 */
package hit;

import element.CircuitElement;

/**
 * A hit on an element's body.
 */
public final class ElementHit extends HitInfo {
    public final CircuitElement element;

    public ElementHit(CircuitElement element) {
        this.element = element;
    }

    @Override
    public long getId() {
        return element.componentId;
    }
}
