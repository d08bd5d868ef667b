package util;

public class BoolArrays {
}
