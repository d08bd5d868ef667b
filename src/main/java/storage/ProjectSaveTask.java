/*
 * Serializes a CircuitFile as XML, either to a file descriptor or into a directory. In directory
 * mode, it writes to a dot-prefixed temporary file, re-parses it with AppStorage.load, and then
 * swaps it in for the base file by delete and rename. In descriptor mode, it writes straight to
 * the descriptor with no check or rename. Failures are returned rather than thrown. onPostExecute
 * then starts AppStorage's pending task or clears runningTask and reports to the listener, and it
 * always notifies the recents listeners.
 */
package storage;

import app.ui.RecentsPanel;

import android.os.AsyncTask;
import android.util.Xml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileWriter;

import org.xmlpull.v1.XmlSerializer;

public final class ProjectSaveTask extends AsyncTask<Void, Void, Throwable> {

    public final CircuitFile project;
    public final FileDescriptor descriptor;
    /**
     * The target directory, used only when descriptor is null.
     */
    public final File file;
    public final ErrorListener listener;

    public ProjectSaveTask(ErrorListener listener, CircuitFile project, File file, FileDescriptor descriptor) {
        this.listener = listener;
        this.project = project;
        this.file = file;
        this.descriptor = descriptor;
    }

    public final Throwable writeProject() {
        BufferedWriter writer = null;
        try {
            if (descriptor == null && !file.exists()) file.mkdirs();
            CircuitFile project = this.project;
            // The temporary file is named with a dot before fileName, as readProject expects.
            File writeFile = descriptor != null ? null : new File(file + "/." + project.fileName);
            // A leftover temporary file from an earlier save is removed first; if it cannot be
            // removed, the save stops.
            if (writeFile != null && writeFile.exists() && !writeFile.delete()) {
                throw new Exception("Could not delete new file.");
            }
            // The false flag truncates instead of appending.
            FileWriter fileWriter = descriptor != null ? new FileWriter(
                descriptor) : new FileWriter(writeFile, false);
            writer = new BufferedWriter(fileWriter);

            XmlSerializer serializer = Xml.newSerializer();

            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "project_info");
            serializer.attribute(null, "name", project.name);
            serializer.attribute(null, "version", String.valueOf(project.version));
            // The date must be set, or the resulting NullPointerException is returned as the
            // error; the value is epoch milliseconds.
            serializer.attribute(null, "modified", String.valueOf(project.date.getTime()));
            serializer.attribute(null, "elements_count", String.valueOf(project.elementCount));
            serializer.attribute(null, "connections_count", String.valueOf(project.connectionCount));
            serializer.attribute(null, "scrollX", String.valueOf(project.scrollX));
            serializer.attribute(null, "scrollY", String.valueOf(project.scrollY));
            serializer.attribute(null, "zoom", String.valueOf(project.zoom));
            // share_id is always written, so a value of 0 is stored and read back as 0.
            serializer.attribute(null, "share_id", String.valueOf(project.shareId));
            serializer.endTag(null, "project_info");
            serializer.startTag(null, "circuit");
            // The circuit writes its own children inside the circuit element, and parseProject
            // hands them to Analytics.parseStrategy when loading.
            project.circuit.serialize(serializer);
            serializer.endTag(null, "circuit");
            serializer.endDocument();
            serializer.flush();

            writer.flush();
            writer.close();
            // Closing before verification puts the whole file on disk for load, and the null keeps
            // the finally block from closing the writer again.
            writer = null;

            if (descriptor == null) {
                File setFile = new File(file + "/" + project.fileName);
                File newFile = new File(file + "/." + project.fileName);
                // Re-parsing checks the written file. On failure the base file is untouched and
                // the temporary file is left, for readProject to retry and delete.
                AppStorage.load(newFile, "");
                // Between this delete and the rename only the temporary file exists; readProject
                // renames it into place when the base file is missing.
                if (setFile.exists() && !setFile.delete()) {
                    throw new Exception("Could not delete base file.");
                }
                if (!newFile.renameTo(setFile)) {
                    throw new Exception("Could not rename to base file.");
                }
            }
            // A null result means success.
            return null;
        } catch (Throwable e) {
            return e;
        } finally {
            // This runs only when a failure came before the normal close; close errors are
            // swallowed so the first error is the one returned.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final Throwable doInBackground(Void... params) {
        return writeProject();
    }

    @Override
    public final void onPostExecute(Throwable error) {
        ProjectSaveTask task = AppStorage.pendingTask;
        if (task != null) {
            AppStorage.runningTask = task;
            AppStorage.pendingTask = null;
            AppStorage.runningTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{});
        } else {
            AppStorage.runningTask = null;
            if (listener != null) {
                listener.onError(error);
            }
        }
        // Recents listeners are told with code 3 in both branches.
        for (Object listener : AppStorage.listeners) ((RecentsPanel) listener).updateRecent(3, project);
    }
}
