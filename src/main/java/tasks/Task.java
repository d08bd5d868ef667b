package tasks;

public interface Task {
}
