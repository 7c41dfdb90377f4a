/*
 * Robolectric tests of the camera screen. Each test opens ShootImportActivity through open, which
 * first registers a back-facing camera and can also grant camera and audio permission. Nothing
 * records in the test environment. So the tests read CameraView's private listener list and call
 * the recording-start, recording-end and video-taken callbacks themselves. The checks cover the
 * camera mode, flipping the facing, the seconds counter and the hand-off to the result screen.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import flc.ast.activity.ShootImportActivity;
import flc.ast.activity.ShootResultActivity;
import gzjm.zjbs.zjbsf.R;

public class ShootImportActivityTest extends TestBase {
    private static Activity open(boolean grant) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Gives the shadow camera one back-facing camera with id 0 before the activity is built.
        ShadowCamera.addCameraInfo(0, info);
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity activity = Robolectric.buildActivity(ShootImportActivity.class).setup().get();
        settle();
        return activity;
    }

    /** The listeners that CameraView calls as the camera records. */
    @SuppressWarnings("unchecked")
    private static List<CameraListener> listeners(Activity activity) throws Exception {
        // mListeners is private inside CameraView, so reflection reads it to reach the callbacks
        // the camera would fire.
        Field field = CameraView.class.getDeclaredField("mListeners");
        field.setAccessible(true);
        return (List<CameraListener>) field.get(activity.findViewById(R.id.cameraView));
    }

    @Test
    public void theCameraIsSetUpOnlyWithThePermissions() throws Exception {
        Activity denied = open(false);
        // Without the permissions the view stays in Mode.PICTURE and gets no listener. With them
        // it switches to VIDEO and holds exactly one listener, which the other tests reach as
        // get(0).
        assertEquals(Mode.PICTURE, ((CameraView) denied.findViewById(R.id.cameraView)).getMode());
        assertEquals(0, listeners(denied).size());
        Activity granted = open(true);
        assertEquals(Mode.VIDEO, ((CameraView) granted.findViewById(R.id.cameraView)).getMode());
        assertEquals(1, listeners(granted).size());
    }

    @Test
    public void flipSwitchesTheFacing() {
        Activity activity = open(true);
        CameraView camera = activity.findViewById(R.id.cameraView);
        click(activity, R.id.ivShootImportReversal);
        assertEquals(Facing.FRONT, camera.getFacing());
        click(activity, R.id.ivShootImportReversal);
        assertEquals(Facing.BACK, camera.getFacing());
    }

    @Test
    public void recordingCountsSecondsAndStops() throws Exception {
        Activity activity = open(true);
        click(activity, R.id.ivShootImportStart);
        // After the click the test fires the start callback itself, which zeroes the counter.
        listeners(activity).get(0).onVideoRecordingStart();
        assertEquals("00:00:00", text(activity, R.id.tvShootImportTime));
        // Moving the looper clock 2.1 s lets two one-second ticks run, giving 00:00:02. The extra
        // 100 ms keeps the second tick off the boundary.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:00:02", text(activity, R.id.tvShootImportTime));
        listeners(activity).get(0).onVideoRecordingEnd();
        // After the end callback, three more seconds leave the text at 00:00:02, so the counting
        // has stopped.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:02", text(activity, R.id.tvShootImportTime));
    }

    @Test
    public void theTakenVideoOpensTheResultScreen() throws Exception {
        Activity activity = open(true);
        // VideoResult is built from its nested Stub. Neither is public here, so reflection creates
        // a Stub, sets its file and passes it to VideoResult's hidden constructor.
        Class<?> stubClass = Class.forName("com.otaliastudios.cameraview.VideoResult$Stub");
        Constructor<?> stubConstructor = stubClass.getDeclaredConstructor();
        stubConstructor.setAccessible(true);
        Object stub = stubConstructor.newInstance();
        stubClass.getDeclaredField("file").set(stub, new File("/sdcard/shot.mp4"));
        Constructor<VideoResult> result = VideoResult.class.getDeclaredConstructor(stubClass);
        result.setAccessible(true);
        listeners(activity).get(0).onVideoTaken(result.newInstance(stub));
        assertEquals(ShootResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The result screen is built without the started intent, yet it shows the path, so the
        // path reaches it through state outside the intent.
        Activity shown = Robolectric.buildActivity(ShootResultActivity.class).setup().get();
        assertEquals("/sdcard/shot.mp4", shadowOf((android.widget.VideoView) shown.findViewById(R.id.videoView)).getVideoPath());
    }
}
