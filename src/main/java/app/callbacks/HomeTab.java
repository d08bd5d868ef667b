package app.callbacks;

/**
 * What an UploadDialog works with (Qb holds the dialog, the view, the project and the screen).
 */
public interface HomeTab {
}
