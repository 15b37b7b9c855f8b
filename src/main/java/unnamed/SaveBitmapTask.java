/*
 * Writes a bitmap as a JPEG into a "Sketchy" folder on external storage in the background and
 * tells a listener whether it worked. saveBitmap first makes that folder and two hidden temp
 * folders, each with a .nomedia file, and empties both. It then picks the target from the name
 * given to the constructor. doInBackground returns the written file, or null on an I/O failure,
 * and onPostExecute turns that into onFileSaved or onSaveFailed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class SaveBitmapTask extends AsyncTask<Bitmap, Void, File> {

    private WeakReference<FileSaveListener> listenerRef;
    private String fileName;

    public SaveBitmapTask(String fileName, FileSaveListener listener) {

        this.listenerRef = new WeakReference<FileSaveListener>(listener);
        this.fileName = fileName;
    }

    private File saveBitmap(String name, Bitmap bitmap) throws IOException {

        File file = null;
        BufferedOutputStream bos = null;
        File tempDir;

        File baseDir = new File(Environment.getExternalStorageDirectory(), File.separator + "Sketchy");
        baseDir.mkdir();
        // Both temp folders are emptied on every save, whatever the name, so a crop or filter
        // image from an earlier save is deleted even when a regular file is being written.
        tempDir = createCropTempDir(baseDir);
        File filterDir = createFilterTempDir(baseDir);

        // The two reserved names go into their temp folders under a name built by
        // AppUtils.toFileName. Any other name, such as "art.jpg", is written as given into the
        // Sketchy folder and overwrites a file of that name.
        if (name.equals("crop-photo")) {
            file = new File(tempDir, AppUtils.toFileName("crop-photo"));
        } else if (name.equals("filter-photo")) {
            file = new File(filterDir, AppUtils.toFileName("filter-photo"));

        } else {
            file = new File(baseDir, name);
        }

        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting; a false return counts as a write failure
            // and is caught just below.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                throw new IOException("Could not write " + file);
            }
            bos.flush();

        } catch (IOException e) {
            e.printStackTrace();
            // A file that could not be written is not reported as saved.
            file = null;
        } finally {
            if (bos != null) {
                // An exception from close is not caught here; it reaches saveInBackground, which
                // then also returns null.
                bos.close();
            }
        }


        return file;
    }

    private File createCropTempDir(File baseDir) throws IOException {

        File dirFile = new File(baseDir, File.separator + ".cropTemp");
        dirFile.mkdir();
        createNoMediaFile(dirFile);
        // Clearing runs after the .nomedia file is made and skips it, so the marker stays while
        // every other plain file in the folder is deleted; subfolders are left alone.
        clearTempFiles(dirFile);


        return dirFile;
    }

    private File createFilterTempDir(File baseDir) throws IOException {

        File dirFile = new File(baseDir, File.separator + ".filterTemp");
        dirFile.mkdir();
        createNoMediaFile(dirFile);
        clearTempFiles(dirFile);


        return dirFile;
    }


    private void createNoMediaFile(File destDir) throws IOException {

        File noMediaFile = new File(destDir, ".nomedia");

        // An existing marker is kept, so repeated saves do not create it again.
        if (!noMediaFile.exists()) {

            noMediaFile.createNewFile();

        }


    }

    private void clearTempFiles(File baseDir) {

        for (File file : baseDir.listFiles()) {

            if (file.isFile() && file.exists()) {

                if (!file.getName().equals(".nomedia"))
                    file.delete();

            }

        }


    }

    protected File saveInBackground(Bitmap... params) {

        Bitmap bitmap = params[0];
        File savedFile = null;
        try {
            savedFile = saveBitmap(fileName, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return savedFile;
    }


    protected void deliverResult(File result) {


        if (this.listenerRef != null) {
            if (this.listenerRef.get() != null) {
                // A null result means the folders or the file could not be written.
                if (result == null) {
                    this.listenerRef.get().onSaveFailed();
                } else {
                    this.listenerRef.get().onFileSaved(result);
                }
            }
        }
        super.onPostExecute(result);

    }

    @Override
    protected File doInBackground(Bitmap... params) {
        return saveInBackground(params);
    }

    protected void onPostExecute(File result) {
        deliverResult(result);
    }



}
