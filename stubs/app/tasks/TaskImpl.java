// Stand-in for the gms-tasks internal Task implementation (TaskImpl), as Task and TaskNotifier name it; nothing here calls its members.
package app.tasks;

public abstract class TaskImpl extends Task {
}
