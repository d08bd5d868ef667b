/*
 * Keeps a list of hit entries for one board and hides that board's overlay through
 * BoardContext.hideBoardOverlay after each change made by add, addAll, clear, remove, removeAll or
 * removeRange. The methods that return a boolean hide the overlay only when the list really
 * changed. Add at an index, clear, remove at an index and removeRange hide it every time, so
 * clearing an empty list still hides it. Single-element adds cast to HitInfo first, so any other
 * object fails with ClassCastException before it is stored.
 */
package app.circuit;

import consent.BoardContext;

import java.util.ArrayList;
import java.util.Collection;

import hit.HitInfo;

public final class BoardComponentList extends ArrayList
{
    /**
     * Board whose overlay every change hides; set once in the constructor.
     */
    public final BoardContext board;

    public BoardComponentList(BoardContext board) {
        super();
        this.board = board;
    }

    @Override // java.util.AbstractList
    public final void add(int index, Object obj) {
        // The cast runs before the insert, so a wrong type leaves the list untouched and the
        // overlay shown.
        super.add(index, (HitInfo)obj);
        BoardContext.hideBoardOverlay(this.board);
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean add(Object obj) {
        if (super.add((HitInfo)obj)) {
            BoardContext.hideBoardOverlay(this.board);
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractList
    public final boolean addAll(int index, Collection collection) {
        if (super.addAll(index, collection)) {
            BoardContext.hideBoardOverlay(this.board);
            return true;
        }
        return false;
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean addAll(Collection collection) {
        // An empty collection makes the superclass return false, so the overlay stays as it is.
        if (super.addAll(collection)) {
            BoardContext.hideBoardOverlay(this.board);
            return true;
        }
        return false;
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.AbstractCollection, java.util.List
    public final void clear() {
        super.clear();
        BoardContext.hideBoardOverlay(this.board);
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final Object remove(int index) {
        HitInfo hitInfo = (HitInfo)super.remove(index);
        BoardContext.hideBoardOverlay(this.board);
        return hitInfo;
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean remove(Object obj) {
        if (super.remove(obj)) {
            BoardContext.hideBoardOverlay(this.board);
            return true;
        }
        return false;
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean removeAll(Collection collection) {
        if (super.removeAll(collection)) {
            BoardContext.hideBoardOverlay(this.board);
            return true;
        }
        return false;
    }

    @Override // java.util.ArrayList, java.util.AbstractList
    public final void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        BoardContext.hideBoardOverlay(this.board);
    }
}
