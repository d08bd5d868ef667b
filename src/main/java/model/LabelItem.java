package model;

public class LabelItem {
}
