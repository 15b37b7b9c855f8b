/*
 * Walks the photo picker under Robolectric over a fake MediaStore table that setUp installs fresh
 * for every test. image writes a real file under external storage and adds its row with a chosen
 * capture time, which decides the order and day grouping of the all-photos list. Screens are
 * reached as a user would reach them: openFromMain taps a home button, checks the started intent
 * and builds that screen from it. holder lays a list out at a fixed 480x800 so a view holder
 * exists for the asked position, and fragment looks up the shown fragment of a type, giving null
 * when none is attached.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.TestSupport;
import com.dalmevex.photopencilpro.ui.adapter.AlbumAdapter;
import com.dalmevex.photopencilpro.ui.adapter.AllPhotoAdapter;
import com.dalmevex.photopencilpro.ui.adapter.PictureAdapter;
import com.dalmevex.photopencilpro.ui.fragment.AlbumFragment;
import com.dalmevex.photopencilpro.ui.fragment.AllPhotoFragment;
import com.dalmevex.photopencilpro.ui.fragment.PhotoFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // Each test gets an empty images table; rows added by an earlier test do not carry over.
        TestSupport.MediaStoreProvider.install();
    }

    static File image(String name, int day, int hour) throws Exception {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time's seconds and milliseconds, so datetaken depends only on
        // day and hour.
        c.clear();
        c.set(2023, Calendar.MARCH, day, hour, 0);
        File file = TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), name));
        // The row's bucket is the file's folder, so the folder name becomes the album.
        return TestSupport.MediaStoreProvider.add(file, c.getTimeInMillis());
    }

    static <T extends Activity> T openFromMain(int button, Class<T> screen) throws Exception {
        // No permissions are granted here; the home buttons still start the next screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Pops the next started intent and checks its target, so each started screen is consumed once.
     */
    static Intent next(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idle();
        // A RecyclerView binds holders only during layout, and findViewHolderForAdapterPosition
        // gives null for a position not laid out; 800 pixels fits the few rows used here.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    static <T> T fragment(SelectPhotoActivity activity, Class<T> type) {
        // Idling first lets pending fragment transactions commit before the list is read.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test // Day headers, albums with counts, one album, back twice, tap and long press
    public void picksPhotoFromAllPhotosAndAlbums() throws Exception {
        // Rows are added out of order; the list sorts them by datetaken, newest first.
        File b = image("Camera/b.png", 6, 10);
        File c = image("Download/c.jpeg", 6, 9);
        File a = image("Camera/a.jpg", 5, 12);
        File e = image("Camera/e.BMP", 5, 11);
        // The expected list and album counts below leave out d.gif while keeping e.BMP.
        image("Download/d.gif", 7, 8);
        SelectPhotoActivity activity = openFromMain(R.id.view_filter, SelectPhotoActivity.class);

        RecyclerView all = fragment(activity, AllPhotoFragment.class).recyclerView;
        List<String> shown = new ArrayList<>();
        // Headers and photos share the adapter: position 0 is the later day's header, 1 and 2 its
        // photos, 3 the earlier day's header, and 4 and 5 its photos.
        for (int i = 0; i < all.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = holder(all, i);
            if (h instanceof AllPhotoAdapter.TimeViewHolder) {
                shown.add(((AllPhotoAdapter.TimeViewHolder) h).tvTime.getText().toString());
            } else {
                ((AllPhotoAdapter.PictureViewHolder) h).ivPicture.performClick();
                shown.add(next(activity, CropPhotoActivity.class).getStringExtra("photo_path"));
            }
        }
        // Within a day the later hour comes first: b at hour 10 before c at hour 9, a at hour 12
        // before e at hour 11.
        assertEquals(Arrays.asList("06 March, 2023", b.getPath(), c.getPath(),
                "05 March, 2023", a.getPath(), e.getPath()), shown);
        ((AllPhotoAdapter.PictureViewHolder) holder(all, 4)).ivPicture.performLongClick();
        Intent show = next(activity, ShowPhotoActivity.class);
        assertEquals(a.getPath(), show.getStringExtra("photo_path"));
        ShowPhotoActivity viewer = Robolectric.buildActivity(ShowPhotoActivity.class, show).setup().get();
        // Opened from the picker the viewer hides its bottom bar.
        assertEquals(View.GONE, viewer.mLayoutBottom.getVisibility());
        viewer.findViewById(R.id.iv_close).performClick();
        assertTrue(viewer.isFinishing());
        shadowOf(getMainLooper()).idle();

        activity.findViewById(R.id.view_album).performClick();
        RecyclerView albums = fragment(activity, AlbumFragment.class).recyclerView;
        assertEquals(2, albums.getAdapter().getItemCount());
        // Counts follow the buckets: three photos in Camera, and Download lists only c.
        assertEquals("Camera (3)", ((AlbumAdapter.AlbumViewHolder) holder(albums, 0)).tvFolder.getText().toString());
        AlbumAdapter.AlbumViewHolder download = (AlbumAdapter.AlbumViewHolder) holder(albums, 1);
        assertEquals("Download (1)", download.tvFolder.getText().toString());
        download.viewRoot.performClick();
        // The title changes to the chosen album's name.
        assertEquals("Download", activity.tvTittle.getText().toString());
        RecyclerView photos = fragment(activity, PhotoFragment.class).recyclerView;
        assertEquals(1, photos.getAdapter().getItemCount());
        PictureAdapter.PictureViewHolder only = (PictureAdapter.PictureViewHolder) holder(photos, 0);
        only.ivPhoto.performClick();
        assertEquals(c.getPath(), next(activity, CropPhotoActivity.class).getStringExtra("photo_path"));
        only.ivPhoto.performLongClick();
        assertEquals(c.getPath(), next(activity, ShowPhotoActivity.class).getStringExtra("photo_path"));

        // The first back pops the album's photo list and restores the album list and its title,
        // starting no screen.
        activity.onBackPressed();
        assertNull(fragment(activity, PhotoFragment.class));
        assertTrue(fragment(activity, AlbumFragment.class).isVisible());
        assertEquals("Albums", activity.tvTittle.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The second back returns home with FLAG_ACTIVITY_CLEAR_TOP and finishes the picker.
        activity.onBackPressed();
        Intent home = next(activity, MainActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test // No images: both lists show the no-data notice
    public void noImagesShowsNotice() throws Exception {
        SelectPhotoActivity activity = openFromMain(R.id.view_filter, SelectPhotoActivity.class);
        AllPhotoFragment all = fragment(activity, AllPhotoFragment.class);
        // The table is empty, not missing, yet the all-photos list still shows the notice.
        assertEquals(View.VISIBLE, all.viewNoData.getVisibility());
        assertEquals("No photos found", all.tvNotice.getText().toString());
        activity.findViewById(R.id.view_album).performClick();
        assertEquals(View.VISIBLE, fragment(activity, AlbumFragment.class).viewNoData.getVisibility());
    }

    @Test // A real long press on a thumbnail opens only the viewer, not cropping on release too
    public void longPressOpensOnlyViewer() throws Exception {
        File a = image("Camera/a.jpg", 5, 12);
        SelectPhotoActivity activity = openFromMain(R.id.view_filter, SelectPhotoActivity.class);
        // Position 1, because position 0 is the day header.
        View thumb = ((AllPhotoAdapter.PictureViewHolder) holder(fragment(activity, AllPhotoFragment.class).recyclerView, 1)).ivPicture;
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding one second passes the long-press timeout, so the long click fires before the
        // finger lifts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
        assertEquals(a.getPath(), next(activity, ShowPhotoActivity.class).getStringExtra("photo_path"));
        // Nothing follows the viewer, so lifting the finger started no crop screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test // When the media store gives no cursor, the lists and the gallery show their notices
    public void noCursorShowsNotices() throws Exception {
        // With no provider registered for the MediaStore authority, queries return a null cursor.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        SelectPhotoActivity activity = openFromMain(R.id.view_filter, SelectPhotoActivity.class);
        activity.findViewById(R.id.view_album).performClick();
        assertEquals(View.VISIBLE, fragment(activity, AlbumFragment.class).viewNoData.getVisibility());
        // No album rows exist to tap, so the album is chosen through the activity directly.
        activity.onAlbumSelected("Camera");
        assertEquals(View.VISIBLE, fragment(activity, PhotoFragment.class).viewNoData.getVisibility());
        // The sketch gallery reads the same store and must show its own notice too.
        SketchGalleryActivity gallery = openFromMain(R.id.view_gallery, SketchGalleryActivity.class);
        assertEquals(View.VISIBLE, gallery.viewNoData.getVisibility());
    }

    @Test // Recreated (rotation), the screen shows one all-photos list and its tabs still switch
    public void recreatedScreenHoldsOneList() throws Exception {
        image("Camera/a.jpg", 5, 12);
        // recreate() rebuilds the screen from saved state, where the fragment manager restores its
        // fragments.
        SelectPhotoActivity activity = Robolectric.buildActivity(SelectPhotoActivity.class).setup().recreate().get();
        shadowOf(getMainLooper()).idle();
        int lists = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            lists += f instanceof AllPhotoFragment ? 1 : 0;
        }
        // Exactly one list, so the screen must not add a second all-photos fragment on top of the
        // restored one.
        assertEquals(1, lists);
        activity.findViewById(R.id.view_album).performClick();
        // The tabs still switch after recreation: the album list shows and the all-photos list is
        // hidden.
        assertTrue(fragment(activity, AlbumFragment.class).isVisible());
        assertFalse(fragment(activity, AllPhotoFragment.class).isVisible());
    }
}
