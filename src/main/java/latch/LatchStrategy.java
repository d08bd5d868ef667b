package latch;

public class LatchStrategy {
}
