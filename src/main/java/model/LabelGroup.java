package model;

public class LabelGroup {
}
