package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to a file in the folder it is given (under the
 * app's temporary folder when the path is relative), then hands the exception to the handler that
 * was installed before it.
 */
public final class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final File folder;
    public final Thread.UncaughtExceptionHandler previous;

    public CustomizedExceptionHandler(String localPath) {
        File path = new File(localPath);
        this.folder = path.isAbsolute() ? path : new File(System.getProperty("java.io.tmpdir"), localPath);
        // The previous handler is captured once, at construction. It is null when none was set.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while writing is swallowed, so the exception still reaches the previous
        // handler.
        try {
            folder.mkdirs();
            // Each crash gets its own file, named by the current time in milliseconds.
            File file = new File(folder, System.currentTimeMillis() + ".stacktrace");
            try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
                out.println("Thread: " + thread.getName());
                throwable.printStackTrace(out);
            }
        } catch (Throwable ignored) {
        }
        // With no previous handler, the exception stops here after being written.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
