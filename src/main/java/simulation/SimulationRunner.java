package simulation;

public class SimulationRunner {
}
