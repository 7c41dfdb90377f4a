package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import flc.ast.HomeActivity;

/**
 * The host's start, not a test: runs HomeActivity under Robolectric, the Android host here, with the
 * host's parts in place: the MediaStore stand-in holding the files of the folder -Dstart.folder, this
 * machine's storage figures, the permissions granted, the media's metadata read by ffprobe, the
 * resource server stand-in on loopback. -Dstart.clicks (view ids, comma separated; a list's
 * id#position taps that item, id=text types text into a field, id@down and id@up drag a view with a
 * finger; a shown popup's or dialog's views too) clicks through the screens, following each screen
 * that opens and going back from each that finishes. Prints each screen's texts and what an
 * implicit intent sends, the texts of a popup or dialog shown over the screen too, and saves each
 * screen as target/screen-N.png. A PDF viewer is installed, as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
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
        // a phone's PDF viewer
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "host.viewer";
        viewer.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
        System.setProperty("stk.api.base", "http://127.0.0.1:" + ResServer.start(0, "stubs/data/resources.json").getAddress().getPort());

        // the shown screen on top, each with the start that opened it
        Deque<Screen> screens = new ArrayDeque<>();
        screens.push(new Screen(Robolectric.buildActivity(HomeActivity.class).setup(), null));
        String clicks = System.getProperty("start.clicks", "");
        int screen = 0;
        for (String id : (clicks.isEmpty() ? "" : clicks + ",").split(",", -1)) {
            settle();
            follow(screens);
            Activity activity = screens.peek().controller().get();
            show(activity, ++screen);
            if (id.isEmpty()) break;
            String[] part = id.split("[#=@]", 2);
            int res = activity.getResources().getIdentifier(part[0], "id", activity.getPackageName());
            View view = find(activity, res);
            char how = part.length > 1 ? id.charAt(part[0].length()) : ' ';
            if (how == '=') {
                ((TextView) view).setText(part[1]);
            } else if (how == '@') {
                drag(view, part[1].equals("down") ? 1 : -1);
            } else {
                if (how == '#') {
                    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    view.layout(0, 0, 1080, 1920);
                    view = ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(part[1])).itemView;
                }
                view.performClick();
            }
        }
    }

    private record Screen(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult start) {
    }

    /**
     * As Android does: opens each screen that the shown one starts, prints what an implicit intent (a
     * viewer, a share sheet) sends, and goes back from a screen that finishes to the one that opened
     * it, handing it the result of a start for result.
     */
    private static void follow(Deque<Screen> screens) throws Exception {
        while (true) {
            Activity shown = screens.peek().controller().get();
            ShadowActivity.IntentForResult next = shadowOf(shown).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() == null) {
                Intent sent = Intent.ACTION_CHOOSER.equals(next.intent.getAction()) ? next.intent.getParcelableExtra(Intent.EXTRA_INTENT) : next.intent;
                Bundle extras = sent.getExtras() == null ? new Bundle() : sent.getExtras();
                System.out.println("-> sent: " + Stream.of(sent.getAction(), sent.getType(), sent.getData(), extras.get(Intent.EXTRA_TEXT), extras.get(Intent.EXTRA_STREAM))
                        .filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(", ")));
            } else if (next != null) {
                ActivityController<? extends Activity> opener = screens.peek().controller().pause();
                screens.push(new Screen(Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup(), next));
                opener.stop();
            } else if (shown.isFinishing() && screens.size() > 1) {
                Screen done = screens.pop();
                done.controller().pause();
                ActivityController<? extends Activity> back = screens.peek().controller().restart();
                if (done.start().requestCode >= 0) {
                    shadowOf(back.get()).receiveResult(done.start().intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
                }
                back.resume();
                done.controller().stop().destroy();
            } else {
                return;
            }
            settle();
        }
    }

    /** The view of that id: in a popup or dialog shown over the screen first, as they lie over it. */
    private static View find(Activity activity, int res) {
        for (View over : over(activity).values()) {
            if (over.findViewById(res) != null) return over.findViewById(res);
        }
        return activity.findViewById(res);
    }

    /**
     * The shown popup and the latest shown dialog of this screen, popup first. A finished screen's
     * windows go with it on Android, so those of other screens are left out.
     */
    private static Map<String, View> over(Activity activity) {
        Map<String, View> over = new LinkedHashMap<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == activity) over.put("popup", popup.getContentView());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && !over.containsKey("dialog"); i--) {
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i).getContext()) == activity) over.put("dialog", dialogs.get(i).getWindow().getDecorView());
        }
        return over;
    }

    private static Context owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    /** A finger's drag from the view's middle, half its height down (1) or up (-1). */
    private static void drag(View view, int direction) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, y + direction * i * view.getHeight() / 20f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, y + direction * view.getHeight() / 2f, 0));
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
        over(activity).forEach((kind, over) -> {
            System.out.println("-- " + kind);
            print(over);
        });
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
