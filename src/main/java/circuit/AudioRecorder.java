package circuit;

public class AudioRecorder {
}
