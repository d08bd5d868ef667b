package history;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlSerializer;

import app.editor.Command;

/**
 * A user's edit: kept in the circuit's history and saved with the project.
 */
public interface Circuit extends Command, Serializable {
    /**
     * Writes this edit as XML for the saved project.
     */
    void serialize(XmlSerializer serializer) throws IOException;
}
