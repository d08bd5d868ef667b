// Stand-in for the event transport's priority levels, as TaskHandler walks them.
package app.events;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
