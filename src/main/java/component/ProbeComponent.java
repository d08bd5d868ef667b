package component;

public final class ProbeComponent {
}
