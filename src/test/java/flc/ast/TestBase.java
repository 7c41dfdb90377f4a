package flc.ast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import host.MediaProvider;

/** The host's parts for the tests: the MediaStore stand-in, files in it, and waiting for the app's background work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class TestBase {
    /** What Android does at the app's start and Robolectric leaves out: the MediaStore, and utilcode's provider's init. */
    @Before
    public void startHost() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, its clock too, until cond holds (background work posts its results there). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (cond.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the queued and delayed main-thread work run, after background work had time to finish. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real file in dir: a PNG picture when name ends in .png, else size bytes. */
    public static File put(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".png")) Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            else out.write(new byte[size]);
        }
        return file;
    }

    /** A real file in the public folder dir, listed in MediaStore's collection. */
    public static Uri addMedia(Uri collection, String dir, String name, String mime, int size) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, put(Environment.getExternalStoragePublicDirectory(dir), name, size).getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the item at position of the list, once its holder is laid out. */
    public static void clickItem(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        click(childId == 0 ? item : item.findViewById(childId));
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
