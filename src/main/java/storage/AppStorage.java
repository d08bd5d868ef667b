/*
 * Manages circuit projects stored as XML under the app's projects directory. It parses files or
 * streams into CircuitFile objects and recovers from interrupted saves through the dot-prefixed
 * temporary file that ProjectSaveTask writes. It also writes the bundled sample projects and flags
 * their names as locked. Saves are queued through the static runningTask and pendingTask fields,
 * which ProjectSaveTask advances when each save ends. RecentsPanel listeners get code 2 on delete
 * and, from ProjectSaveTask, code 3 after a save.
 */
package storage;

import app.host.HostActivity;

import app.model.CircuitStrategy;
import app.projects.ProjectCatalog;
import app.ui.RecentsPanel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Xml;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

import app.util3.Analytics;
import records.Record;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AppStorage {

    /**
     * The save currently executing, or null when none is running; ProjectSaveTask clears or
     * replaces it when it finishes.
     */
    public static ProjectSaveTask runningTask;
    /**
     * Holds at most one waiting save: a newer save overwrites it, so only the latest waiting
     * project is written.
     */
    public static ProjectSaveTask pendingTask;
    /**
     * Each entry is cast to RecentsPanel when notified, so only RecentsPanel objects may be added.
     */
    public static final ArrayList listeners = new ArrayList();

    public static void delete(Context context, CircuitFile project) {
        // The file is addressed by fileName, not by the display name.
        new File(getProjectsDir(context) + "/" + project.fileName).delete();
        for (Object listener : listeners) ((RecentsPanel) listener).updateRecent(2, project);
        // A shareId of 0 means the project has no share id, which is also the default when
        // share_id is absent from the file.
        if (project.shareId != 0) {
            ProjectCatalog catalog = ProjectCatalog.INSTANCE;
            catalog.scratch.remove(Integer.valueOf(project.shareId));
        }
    }

    /**
     * The display name comes from the XML, while fileName is set from the argument after parsing.
     */
    public static CircuitFile load(File file, String name) throws IOException, XmlPullParserException {
        Reader fileReader = new FileReader(file);
        XmlPullParser xmlParser = Xml.newPullParser();
        xmlParser.setInput(fileReader);
        CircuitFile project = parseProject(xmlParser);
        fileReader.close();
        project.fileName = name;
        return project;
    }

    /**
     * Checked parse and I/O errors pass through rethrowException, so callers get them unwrapped
     * without a throws clause. The null encoding lets the parser choose the encoding.
     */
    public static CircuitFile loadFromStream(InputStream stream, String name) {
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(stream, null);
            CircuitFile project = parseProject(xmlParser);
            stream.close();
            project.fileName = name;
            return project;
        } catch (Throwable t) {
            throw rethrowException(t);
        }
    }

    /**
     * Walks every parser event up to the end of the document, filling a new CircuitFile from the
     * project_info and circuit start tags.
     */
    public static CircuitFile parseProject(XmlPullParser xml) throws IOException, XmlPullParserException {
        CircuitFile project = new CircuitFile();
        int event = xml.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                if (xml.getName().equals("project_info")) {
                    project.name = xml.getAttributeValue(null, "name");
                    // version, elements_count, connections_count, modified, scrollX, scrollY and
                    // zoom are required, so a missing or malformed one makes the parse throw.
                    project.version = Integer.parseInt(xml.getAttributeValue(null, "version"));
                    project.elementCount = Integer.parseInt(xml.getAttributeValue(null, "elements_count"));
                    project.connectionCount = Integer.parseInt(xml.getAttributeValue(null, "connections_count"));
                    // modified is epoch milliseconds, matching what ProjectSaveTask writes from
                    // date.getTime().
                    Date date = new Date(Long.parseLong(xml.getAttributeValue(null, "modified")));
                    project.date = date;
                    project.scrollX = Float.parseFloat(xml.getAttributeValue(null, "scrollX"));
                    project.scrollY = Float.parseFloat(xml.getAttributeValue(null, "scrollY"));
                    project.zoom = Float.parseFloat(xml.getAttributeValue(null, "zoom"));
                    // share_id is optional; without it shareId stays 0.
                    String shareId = xml.getAttributeValue(null, "share_id");
                    if (shareId != null) project.shareId = Integer.parseInt(shareId);
                } else if (xml.getName().equals("circuit")) {
                    // This steps past the circuit start tag so parseStrategy starts at the first
                    // event inside it.
                    xml.next();
                    Record record = Analytics.parseStrategy(xml);
                    if (!(record instanceof CircuitStrategy)) throw new RuntimeException("Error loading project");
                    project.circuit = (CircuitStrategy) record;
                }
            }
            event = xml.next();
        }

        // A document lacking either project_info's name or a circuit element is rejected.
        if (project.name != null && project.circuit != null) return project;
        throw new RuntimeException("Error loading project");
    }

    /**
     * Recovers from an interrupted save before loading. For a project named Adder, the temporary
     * file is projects/.Adder and the base file is projects/Adder. If the temporary file parses,
     * it replaces the base file; if it fails to parse, it is deleted. Either way, the base file is
     * what gets loaded.
     */
    public static CircuitFile readProject(Context context, String projectName) throws IOException, XmlPullParserException {
        String projectsDir = getProjectsDir(context);
        File lockedFile = new File(projectsDir + "/." + projectName);
        File baseFile = new File(projectsDir + "/" + projectName);
        if (lockedFile.exists()) {
            try {
                // The parse only checks the temporary file is valid, so its name is irrelevant.
                load(lockedFile, "");
                // If the base file exists and cannot be deleted, the rename is skipped and the
                // temporary file stays for a later attempt.
                if (!baseFile.exists() || baseFile.delete()) {
                    lockedFile.renameTo(baseFile);
                }
            } catch (Throwable t) {
                lockedFile.delete();
            }
        }

        return load(baseFile, projectName);
    }

    /**
     * The counter starts at 0 and is stored incremented, so the first call returns the prefix
     * string followed by " 0" and the next returns " 1".
     */
    public static String newProjectName(HostActivity activity) {
        SharedPreferences sp = activity.getPreferences(Context.MODE_PRIVATE);
        long nextNum = sp.getLong("next_project_num", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("next_project_num", nextNum + 1);
        // apply writes asynchronously; the in-memory preferences already hold the new value.
        editor.apply();
        return activity.getString(2131755488) + " " + nextNum;
    }

    public static String getProjectsDir(Context context) {
        return context.getFilesDir() + "/projects";
    }

    // Writes the bundled sample projects into the projects folder.
    public static void init(MainActivity activity) {
        // Each sample's display name and fileName are the same localized string, and isLocked
        // checks that same set of five strings.
        CircuitFile project = loadFromStream(activity.getResources().openRawResource(2131689472), activity.getString(2131755070));
        project.name = activity.getString(2131755070);
        ProjectSaveTask task = new ProjectSaveTask(null, project, new File(AppStorage.getProjectsDir(
            activity)), null);
        // writeProject runs synchronously on this thread, with no listener, and creates the
        // projects directory if it is missing.
        task.writeProject();

        project = loadFromStream(activity.getResources().openRawResource(2131689487), activity.getString(2131755323));
        project.name = activity.getString(2131755323);
        task = new ProjectSaveTask(null, project, new File(AppStorage.getProjectsDir(activity)), null);
        task.writeProject();

        project = loadFromStream(activity.getResources().openRawResource(2131689488), activity.getString(2131755517));
        project.name = activity.getString(2131755517);
        task = new ProjectSaveTask(null, project, new File(AppStorage.getProjectsDir(activity)), null);
        task.writeProject();

        project = loadFromStream(activity.getResources().openRawResource(2131689475), activity.getString(2131755782));
        project.name = activity.getString(2131755782);
        task = new ProjectSaveTask(null, project, new File(AppStorage.getProjectsDir(activity)), null);
        task.writeProject();

        project = loadFromStream(activity.getResources().openRawResource(2131689476), activity.getString(2131755195));
        project.name = activity.getString(2131755195);
        task = new ProjectSaveTask(null, project, new File(AppStorage.getProjectsDir(activity)), null);
        task.writeProject();
    }

    public static boolean isLocked(Context context, String projectName) {
        // A null projectName matches none of these, so it returns false.
        if (Objects.equals(context.getString(2131755070), projectName)) return true;
        else if (Objects.equals(context.getString(2131755323), projectName)) return true;
        else if (Objects.equals(context.getString(2131755517), projectName)) return true;
        else if (Objects.equals(context.getString(2131755782), projectName)) return true;
        else if (Objects.equals(context.getString(2131755195), projectName)) return true;
        return false;
    }

    public static void save(ErrorListener listener, CircuitFile project, File file,
                            FileDescriptor descriptor) {

        // With a descriptor, the project is written straight to it; otherwise file is the
        // directory that receives the project.
        ProjectSaveTask task = new ProjectSaveTask(listener, project, file, descriptor);
        // While a save runs, this task waits as the single pending task, replacing any earlier
        // one; otherwise it starts at once.
        if (runningTask != null) {
            pendingTask = task;
        } else {
            runningTask = task;
            runningTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{});
        }

    }

    /**
     * The unchecked cast to T is erased, so the original throwable is thrown unchanged. T is
     * inferred as RuntimeException at the call site, so no checked exception needs declaring. The
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowException(Throwable t) throws T {
        throw (T) t;
    }
}
