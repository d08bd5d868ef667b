package app.callbacks;

public interface IntValueListener {

    public void onValueChanged(int value);
}
