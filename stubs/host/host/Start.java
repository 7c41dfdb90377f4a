package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import flc.ast.HomeActivity;

/**
 * The host's start, not a test: runs HomeActivity under Robolectric, the Android host here, with the
 * host's parts in place: the MediaStore stand-in holding the files of the folder -Dstart.folder, this
 * machine's storage figures, the permissions granted, the media's metadata read by ffprobe, the
 * resource server stand-in on loopback. -Dstart.clicks (view ids, comma separated; a list's
 * id#position taps that item; a shown dialog's views too) clicks through the screens. Prints each
 * screen's texts and saves it as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Utils.init(RuntimeEnvironment.getApplication());
        // the user grants what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        File folder = new File(System.getProperty("start.folder", "."));
        for (File file : FileUtils.listFilesInDir(folder, true)) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file).toLowerCase());
            if (file.isDirectory() || mime == null) continue;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                // the media's metadata, as ffprobe reads them
                Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration,bit_rate", "-of", "csv=p=0", file.getPath()).start();
                String[] format = new String(probe.getInputStream().readAllBytes()).trim().split(",");
                if (probe.waitFor() != 0 || format.length < 2) continue;
                ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf((long) (Double.parseDouble(format[0]) * 1000)));
                ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, format[1]);
            }
        }
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (folder.getTotalSpace() / 4096), (int) (folder.getFreeSpace() / 4096), (int) (folder.getUsableSpace() / 4096));
        System.setProperty("stk.api.base", "http://127.0.0.1:" + ResServer.start(0, "stubs/data/resources.json").getAddress().getPort());

        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String clicks = System.getProperty("start.clicks", "");
        int screen = 0;
        for (String id : (clicks.isEmpty() ? "" : clicks + ",").split(",", -1)) {
            settle();
            show(activity, ++screen);
            if (id.isEmpty()) break;
            String[] part = id.split("#");
            int res = activity.getResources().getIdentifier(part[0], "id", activity.getPackageName());
            View view = activity.findViewById(res) != null ? activity.findViewById(res) : ShadowDialog.getLatestDialog().findViewById(res);
            if (part.length > 1) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 1080, 1920);
                view = ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(part[1])).itemView;
            }
            view.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (ShadowToast.getLatestToast() == null ? ""
                : " (toast: " + ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText() + ")"));
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
