// Stand-in for WorkManager's state-name helper, as AppUtils names a state in an error message.
package work;

import androidx.work.WorkInfo;

public final class DirectionUtils {
    public static String nameOf(int state) {
        WorkInfo.State[] states = WorkInfo.State.values();
        return state >= 0 && state < states.length ? states[state].name() : String.valueOf(state);
    }
}
