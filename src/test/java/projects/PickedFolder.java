/*
 * Serves a folder named picked under the app's cache directory as a document tree, so a test can
 * hand the app a tree URI as the system picker would. install registers the provider with
 * Robolectric, makes the folder and returns the tree URI whose root id is picked. Each document id
 * is a path under the cache directory, mapped by file, and both createDocument and openDocument go
 * through that mapping; roots and child listings come back empty.
 */
package projects;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** The system side of the document picker: a folder the user picked, served as a document tree. */
public final class PickedFolder extends DocumentsProvider {
    static final String AUTHORITY = "projects.picked";

    /** Registers the provider; returns the picked folder's tree URI (what the picker hands back). */
    public static Uri install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        // DocumentsProvider.attachInfo, which create passes this info to, throws unless the
        // provider is exported, grants URI permissions and asks MANAGE_DOCUMENTS for both reading
        // and writing.
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(PickedFolder.class).create(info);
        dir().mkdirs();
        // The root id matches dir()'s name, so file maps it back onto that folder.
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "picked");
    }

    public static File dir() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked");
    }

    static File file(String documentId) {
        // Ids resolve against the cache directory, so picked/broken.xml names broken.xml inside
        // dir().
        return new File(dir().getParentFile(), documentId);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        return new MatrixCursor(new String[] {DocumentsContract.Root.COLUMN_ROOT_ID});
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) {
        MatrixCursor cursor = new MatrixCursor(new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME});
        cursor.addRow(new Object[] {documentId, file(documentId).getName()});
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        return new MatrixCursor(new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID});
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        // The trailing slash keeps a sibling id such as picked2 from counting as a child of
        // picked.
        return documentId.startsWith(parentDocumentId + "/");
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName) throws java.io.FileNotFoundException {
        try {
            file(parentDocumentId + "/" + displayName).createNewFile();
        } catch (IOException e) {
            // Rewrapped because the overridden signature only declares FileNotFoundException.
            throw new java.io.FileNotFoundException(e.getMessage());
        }
        return parentDocumentId + "/" + displayName;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws java.io.FileNotFoundException {
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }
}
