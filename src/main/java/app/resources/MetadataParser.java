/*
 * Reads metadata from a serialized stream into a list by letting an f_2 read itself from an
 * ObjectInputStream while its b field points at the list that is returned. A null stream gives an
 * empty list; read failures and a read that yields no entries become IllegalStateException. The
 * stream is closed on every path, with close errors only logged.
 */
package app.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import q1.f_2;

public final class MetadataParser {
    public static final Logger LOGGER = Logger.getLogger(MetadataParser.class.getName());

    public static List parseMetadata(InputStream inputStream) {
        Logger logger = LOGGER;
        if (inputStream == null) {
            // Collections.EMPTY_LIST is shared and immutable, unlike the ArrayList returned on
            // success.
            return Collections.EMPTY_LIST;
        }
        ObjectInputStream objectInputStream = null;
        try {
            try {
                objectInputStream = new ObjectInputStream(inputStream);
                f_2 collection = new f_2();
                ArrayList arrayList = new ArrayList();
                // arrayList is the list checked and returned afterwards, so readExternal must fill
                // it through b before the emptiness check.
                collection.b = arrayList;
                try {
                    collection.readExternal(objectInputStream);
                    if (arrayList.isEmpty()) {
                        // This throw also reaches the outer handler, which closes the stream
                        // before rethrowing.
                        throw new IllegalStateException("Empty metadata");
                    }
                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        logger.log(Level.WARNING, "Error closing input stream (ignored)", e);
                    }
                    // The stream is closed here on success, since the outer handler runs only when
                    // something is thrown.
                    return arrayList;
                } catch (IOException e) {
                    throw new IllegalStateException("Unable to parse metadata file", e);
                }
            } catch (IOException e2) {
                throw new IllegalStateException("Unable to parse metadata file", e2);
            }
        } catch (Throwable th) {
            // Closing an ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never created.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e3) {
                    logger.log(Level.WARNING, "Error closing input stream (ignored)", e3);
                }
            } else {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    logger.log(Level.WARNING, "Error closing input stream (ignored)", e4);
                }
            }
            // The original exception is rethrown after cleanup, so callers see it unchanged.
            throw th;
        }
    }

}
