package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import flc.ast.activity.LookVideoActivity;
import flc.ast.activity.PlayFormatActivity;
import flc.ast.activity.PlayLocationActivity;
import flc.ast.activity.SelAlbumActivity;
import gzjm.zjbs.zjbsf.R;

public class VideoTest extends TestBase {
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * JUnit runs TestBase's startHost before this, so the MediaStore and utilcode are ready when
     * the permissions are granted.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Stderr is merged into the output so a failing tool's message becomes the assertion message
     * when the exit code is not 0. The trimmed output is returned.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /** A real 320x240 video of one second. */
    private static File video(String name) throws Exception {
        // Size 0 makes an empty file and its Movies folder, which ffmpeg's -y then overwrites.
        File file = put(android.os.Environment.getExternalStoragePublicDirectory("Movies"), name, 0);
        // The lavfi test source at 10 frames per second for 1 s gives ten 320x240 frames.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10", "-t", "1", "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }

    /**
     * Tests take the dialog they just opened to be the latest one ShadowDialog tracks.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void localVideosDeleteMoveAndOpen() throws Exception {
        addMedia(VIDEOS, "Movies", "a.mp4", "video/mp4", 100);
        addMedia(VIDEOS, "Movies", "b.mp4", "video/mp4", 200);
        // The picture is listed too, so the count of 2 shows the list keeps only the videos.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures", "c.png", "image/png", 0);
        Activity activity = Robolectric.buildActivity(PlayLocationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvPlayLocationList);
        // The list loads in the background, so waitFor pumps the looper until both items arrive.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(activity, R.id.tvPlayLocationManage);
        // In manage mode a tap selects the item, and delete removes it from the list and from
        // disk. Position 0 is b.mp4, as the check shows.
        clickItem(list, 0, 0);
        click(activity, R.id.tvPlayLocationDelete);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(new File(android.os.Environment.getExternalStoragePublicDirectory("Movies"), "b.mp4").exists());

        click(activity, R.id.tvPlayLocationManage);
        // Pressing move with nothing selected leaves no dialog showing.
        click(activity, R.id.tvPlayLocationMove);
        assertFalse(dialog().isShowing());
        clickItem(list, 0, 0);
        click(activity, R.id.tvPlayLocationMove);
        Dialog move = dialog();
        // Choosing privacy closes the dialog. After settle, one file lies in albumPrivacy and the
        // edit bar is hidden.
        click(move.findViewById(R.id.tvDialogMovePrivacy));
        assertFalse(move.isShowing());
        settle();
        assertEquals(1, new File(PathUtils.getFilesPathExternalFirst() + "/albumPrivacy").list().length);
        assertEquals(View.GONE, activity.findViewById(R.id.llPlayLocationEdit).getVisibility());

        // With manage mode left, tapping the item opens the viewer, whose static videoPath points
        // at a.mp4.
        clickItem(list, 0, 0);
        assertEquals(LookVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LookVideoActivity.videoPath.endsWith("/Movies/a.mp4"));
    }

    @Test
    public void pickerInFormatModeKeepsOneVideoAndOpensThePlayer() throws Exception {
        addMedia(VIDEOS, "Movies", "d.mp4", "video/mp4", 100);
        addMedia(VIDEOS, "Movies", "e.mp4", "video/mp4", 100);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures", "f.png", "image/png", 0);
        // The picker reads this static flag when it is built, so it is set first.
        SelAlbumActivity.isFormat = true;
        Activity activity = Robolectric.buildActivity(SelAlbumActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvSelAlbumList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // With nothing checked, the confirm button starts no screen.
        click(activity, R.id.tvSelAlbumRight);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Checking two items in turn leaves only one checked. The kept video is d.mp4, as the path
        // check shows.
        clickItem(list, 0, 0);
        clickItem(list, 1, 0);
        assertEquals(1, ((flc.ast.adapter.AlbumAdapter) list.getAdapter()).getValidData().stream().filter(e -> e.isChecked()).count());
        click(activity, R.id.tvSelAlbumRight);
        assertEquals(PlayFormatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PlayFormatActivity.videoPath.endsWith("/Movies/d.mp4"));
    }

    private static ActivityController<PlayFormatActivity> player(File video) {
        // The shadow retriever answers these for this path: 70000 ms, which shows as 01:10, and a
        // bitrate of 1000000.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "70000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000000");
        PlayFormatActivity.videoPath = video.getPath();
        ActivityController<PlayFormatActivity> player = Robolectric.buildActivity(PlayFormatActivity.class).setup();
        settle();
        return player;
    }

    @Test
    public void playerShowsDefaultsPlaysPausesAndSetsChoices() throws Exception {
        // A 10-byte file stands for the video, since only the shadow retriever and the shadow
        // VideoView read it.
        ActivityController<PlayFormatActivity> player = player(put(android.os.Environment.getExternalStorageDirectory(), "clip.mp4", 10));
        Activity activity = player.get();
        assertEquals("clip", text(activity, R.id.tvPlayFormatName));
        // The labels show the defaults 1080P, 5000kbps and 50fps, not the registered bitrate. The
        // total comes from 70000 ms = 70 s = 01:10.
        assertEquals("1080P|5000kbps|50fps|01:10", text(activity, R.id.tvPlayFormatFbl) + "|" + text(activity, R.id.tvPlayFormatMl)
                + "|" + text(activity, R.id.tvPlayFormatZl) + "|" + text(activity, R.id.tvPlayTimeTotal));
        VideoView videoView = activity.findViewById(R.id.videoView);
        assertTrue(videoView.isPlaying());
        // the seek bar counts whole seconds of the video, past the first minute too
        videoView.seekTo(65000);
        // Half a second lets the seek bar's timer run after the seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SeekBar seekBar = activity.findViewById(R.id.sbPlayFormat);
        // Max 70 is 70000 ms in seconds, and progress 65 is the 65000 ms seek.
        assertEquals(70, seekBar.getMax());
        assertEquals(65, seekBar.getProgress());
        // The play button toggles playback each time.
        click(activity, R.id.ivVideoPlay);
        assertFalse(videoView.isPlaying());
        click(activity, R.id.ivVideoPlay);
        assertTrue(videoView.isPlaying());

        // Each row lists the row that opens a dialog, the option to pick in it, and the label that
        // must show the choice.
        int[][] choices = {{R.id.llPlayFormatFormat, R.id.tvDialogFormatAvi, R.id.tvPlayFormatFormat}, {R.id.llPlayFormatFbl, R.id.tvDialogFbl720P, R.id.tvPlayFormatFbl},
                {R.id.llPlayFormatMl, R.id.tvDialogMl250, R.id.tvPlayFormatMl}, {R.id.llPlayFormatZl, R.id.tvDialogZl20, R.id.tvPlayFormatZl}};
        for (int[] choice : choices) {
            click(activity, choice[0]);
            assertTrue(dialog().isShowing());
            click(dialog().findViewById(choice[1]));
            assertFalse(dialog().isShowing());
        }
        assertEquals(".avi|720P|250kbps|20fps", text(activity, R.id.tvPlayFormatFormat) + "|" + text(activity, R.id.tvPlayFormatFbl)
                + "|" + text(activity, R.id.tvPlayFormatMl) + "|" + text(activity, R.id.tvPlayFormatZl));

        click(activity, R.id.llPlayFormatName);
        // Confirming an empty name toasts please_input_name and keeps the dialog open.
        click(dialog().findViewById(R.id.tvDialogFormatRenameRight));
        assertEquals(activity.getString(R.string.please_input_name), toast());
        assertTrue(dialog().isShowing());
        ((EditText) dialog().findViewById(R.id.etDialogFormatRenameText)).setText("renamed");
        click(dialog().findViewById(R.id.tvDialogFormatRenameRight));
        assertFalse(dialog().isShowing());
        assertEquals("renamed", text(activity, R.id.tvPlayFormatName));

        // the seek bar's timer stops when the screen stops and when the video ends
        player.pause().stop();
        // With the screen stopped, the 5 s seek does not move the progress from 65.
        videoView.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(65, seekBar.getProgress());
        // Play is pressed again, and the 5 after the later idle is the 5 s seek.
        click(activity, R.id.ivVideoPlay);
        // The completion listener gets a player whose seekTo does nothing. After completion, the
        // 10 s seek leaves the progress at 5.
        shadowOf(videoView).getOnCompletionListener().onCompletion(new MediaPlayer() {
            @Override
            public void seekTo(int msec) {
            }
        });
        videoView.seekTo(10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(5, seekBar.getProgress());
    }

    @Test
    public void convertsIntoThePublicVideosAtTheScaledSize() throws Exception {
        Activity activity = player(video("source.mp4")).get();
        // The shadow VideoView never prepares on its own, so the test calls the listener with a
        // player that reports 320x240.
        shadowOf((VideoView) activity.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 240;
            }
        });
        // Converting before a format is chosen only toasts please_sel_format.
        click(activity, R.id.llPlayFormatConv);
        assertEquals(activity.getString(R.string.please_sel_format), toast());
        click(activity, R.id.llPlayFormatFormat);
        click(dialog().findViewById(R.id.tvDialogFormatAvi));
        click(activity, R.id.llPlayFormatFbl);
        // The asserted 160x120 is half of 320x240, as 540P is half of the 1080P default.
        click(dialog().findViewById(R.id.tvDialogFbl540P));
        click(activity, R.id.llPlayFormatConv);
        // A dialog shows while converting, and on success the screen finishes.
        assertTrue(dialog().isShowing());
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.conv_succ), toast());
        // The output is listed in the video collection as source.avi. ffprobe prints the width and
        // height, then the container name.
        try (Cursor cursor = activity.getContentResolver().query(VIDEOS, new String[]{MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.DISPLAY_NAME + " = ?", new String[]{"source.avi"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("160,120\navi", run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=format_name", "-of", "csv=p=0", cursor.getString(0)));
        }
    }

    @Test
    public void aSourceThatIsNoVideoFailsTheConversion() throws IOException {
        // A 10-byte file is no real video, so converting it to .mov closes the dialog and toasts
        // conv_def. The screen stays open.
        Activity activity = player(put(android.os.Environment.getExternalStorageDirectory(), "notes.mp4", 10)).get();
        click(activity, R.id.llPlayFormatFormat);
        click(dialog().findViewById(R.id.tvDialogFormatMov));
        click(activity, R.id.llPlayFormatConv);
        waitFor(() -> !dialog().isShowing());
        assertEquals(activity.getString(R.string.conv_def), toast());
        assertFalse(activity.isFinishing());
    }
}
