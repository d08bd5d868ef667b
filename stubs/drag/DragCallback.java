// Stand-in for the merged drag-helper callback interface that Analytics declares it implements; nothing calls it by this name.
package drag;

public interface DragCallback {
}
