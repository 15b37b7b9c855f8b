package com.dalmevex.photopencilpro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.SettingsPreferences;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host does for the app in the tests: real image files, the MediaStore, the scanner. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Writes a real image file: left half colour a, right half colour b. */
    public static File writeImage(File file, int width, int height, int a, int b) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? a : b);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    public static File writeImage(File file) throws IOException {
        return writeImage(file, 60, 40, Color.rgb(200, 60, 40), Color.rgb(40, 90, 220));
    }

    /** Runs the main looper, letting background tasks and Glide finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Resets what outlives a test in this JVM: the SettingsPreferences singleton (it keeps the
     * previous test's prefs), ButterKnife's click debounce (re-enabled on a looper since reset),
     * the remote-config client's values, and FileProvider's paths (they name the previous test's folders).
     */
    public static void resetStatics() throws ReflectiveOperationException {
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        Field instance = SettingsPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field config = FirebaseRemoteConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
    }

    /** The host's MediaStore images table, as a provider over an in-memory SQLite table. */
    public static class MediaStoreProvider extends ContentProvider {
        private static SQLiteDatabase db;

        public static MediaStoreProvider install() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
                    + " bucket_display_name TEXT, datetaken INTEGER)");
            return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }

        /** Adds a row for an image file, its bucket being the folder it is in. */
        public static File add(File file, long dateTaken) {
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("bucket_id", file.getParent());
            values.put("bucket_display_name", file.getParentFile().getName());
            values.put("datetaken", dateTaken);
            db.insert("images", null, values);
            return file;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The media scanner, which Robolectric never finishes: a scan updates the MediaStore rows of
     * the paths (a deleted file loses its row, a new one is added) and then calls back.
     */
    @Implements(MediaScannerConnection.class)
    public static class ShadowScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                File file = new File(path);
                if (MediaStoreProvider.db != null) {
                    MediaStoreProvider.db.delete("images", "_data = ?", new String[]{path});
                    if (file.exists()) {
                        MediaStoreProvider.add(file, file.lastModified());
                    }
                }
                if (callback != null) {
                    callback.onScanCompleted(path, file.exists() ? Uri.fromFile(file) : null);
                }
            }
        }
    }
}
