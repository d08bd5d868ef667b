package diagram;

public final class TimeDiagram {
}
