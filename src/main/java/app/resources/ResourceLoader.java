/*
 * Opens a classpath resource through this class, logging a warning and returning null when the
 * resource is not found; a name starting with "/" is read from the classpath root.
 */
package app.resources;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader {
    public static final Logger LOGGER = Logger.getLogger(ResourceLoader.class.getName());

    public static InputStream openResource(String resourceName) {
        InputStream stream =
                ResourceLoader.class.getResourceAsStream(resourceName);
        // Callers get null rather than an exception; MetadataParser.parseMetadata turns a null
        // stream into an empty list.
        if (stream == null) {
            LOGGER.log(Level.WARNING, "File " + resourceName + " not found");
        }
        return stream;
    }

}
