/*
 * Reports a save's outcome: the saved file, or a failure without details.
 */
package unnamed;

import java.io.File;

public interface FileSaveListener {
    void onFileSaved(File file);

    void onSaveFailed();
}
