/*
 * Drives AlbumActivity under Robolectric over real files in two folders under the app's
 * external-first files path, one for the public album and one for the privacy album. The static
 * AlbumActivity.isPrivacy alone picks which album opens, so it is set before each launch. Two
 * activities can be alive at once, and moves between them are checked by counting files on disk.
 * The tests cover the picture and video tabs, adding from SelAlbumActivity, manage mode with
 * delete, move and clear, and opening the picture and video viewers.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import flc.ast.activity.AlbumActivity;
import flc.ast.activity.LookPictureActivity;
import flc.ast.activity.LookVideoActivity;
import flc.ast.activity.SelAlbumActivity;
import gzjm.zjbs.zjbsf.R;

public class AlbumActivityTest extends TestBase {
    /**
     * The folder the activity lists: albumPrivacy when privacy is true, else albumPublic, appended
     * to PathUtils' external-first files path.
     */
    private static File folder(boolean privacy) {
        return new File(PathUtils.getFilesPathExternalFirst() + (privacy ? "/albumPrivacy" : "/albumPublic"));
    }

    private static File put(File dir, String name) throws IOException {
        return TestBase.put(dir, name, 100);
    }

    /**
     * isPrivacy is static and takes effect during setup, so it must be set before building; the
     * title assertions depend on this order.
     */
    private static Activity open(boolean privacy) {
        AlbumActivity.isPrivacy = privacy;
        return Robolectric.buildActivity(AlbumActivity.class).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvAlbumList);
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so icons are compared by
     * id rather than by pixels.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsListPicturesAndVideosOrTheirEmptyImage() throws Exception {
        // One picture and two videos give the tabs different counts, so each count shows which tab
        // is listed.
        put(folder(false), "a.png");
        put(folder(false), "b.mp4");
        put(folder(false), "c.mp4");
        Activity album = open(false);
        assertEquals(album.getString(R.string.album_public_text), text(album, R.id.tvAlbumTitle));
        assertEquals(1, list(album).getAdapter().getItemCount());
        click(album, R.id.llAlbumVideo);
        assertEquals(2, list(album).getAdapter().getItemCount());
        assertEquals(R.drawable.shipin00, image(album, R.id.ivAlbumVideo));
        assertEquals(R.drawable.tupian99, image(album, R.id.ivAlbumPicture));

        // The privacy folder is empty here, so this album shows its empty image, a different one
        // per tab, and hides the manage row.
        Activity privacy = open(true);
        assertEquals(album.getString(R.string.album_privacy_text), text(privacy, R.id.tvAlbumTitle));
        assertEquals(R.drawable.zwtpjl1, image(privacy, R.id.ivAlbumEmpty));
        assertEquals(View.GONE, privacy.findViewById(R.id.llAlbumManage).getVisibility());
        click(privacy, R.id.llAlbumVideo);
        assertEquals(R.drawable.zwspjl1, image(privacy, R.id.ivAlbumEmpty));
    }

    @Test
    public void addCopiesTheCheckedMediaAndTheAlbumReloads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures", "d.png", "image/png", 0);
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "e.mp4", "video/mp4", 10);
        Activity album = open(true);
        click(album, R.id.ivAlbumAdd);
        // The picker is started for a result; its intent is kept to build the picker and to feed
        // the result back, and add mode leaves isFormat false.
        Intent add = shadowOf(album).getNextStartedActivityForResult().intent;
        assertFalse(SelAlbumActivity.isFormat);

        Activity sel = Robolectric.buildActivity(SelAlbumActivity.class, add).setup().get();
        RecyclerView media = sel.findViewById(R.id.rvSelAlbumList);
        waitFor(() -> media.getAdapter().getItemCount() == 2);
        // Confirming with nothing checked keeps the picker open; only after item 1 is checked does
        // confirm finish it with RESULT_OK.
        click(sel, R.id.tvSelAlbumRight);
        settle();
        assertFalse(sel.isFinishing());
        clickItem(media, 1, 0);
        click(sel, R.id.tvSelAlbumRight);
        settle();
        assertTrue(sel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());

        // Delivering the result makes the album reload: one entry on the picture tab and one file
        // copied into the privacy folder.
        shadowOf(album).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals(1, list(album).getAdapter().getItemCount());
        assertEquals(1, folder(true).list().length);
    }

    @Test
    public void manageDeletesMovesBetweenAlbumsAndClears() throws Exception {
        put(folder(false), "f.png");
        put(folder(false), "g.png");
        Activity album = open(false);
        // Move and delete outside manage mode open no dialog and remove nothing.
        click(album, R.id.tvAlbumMove);
        click(album, R.id.tvAlbumDelete);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
        click(album, R.id.tvAlbumManage);
        clickItem(list(album), 0, 0);
        // Cancel drops the selection and leaves manage mode, so the next delete removes nothing.
        click(album, R.id.tvAlbumCancel);
        click(album, R.id.tvAlbumDelete);
        click(album, R.id.tvAlbumManage);
        clickItem(list(album), 0, 0);
        // Switching tabs and back also drops the selection, so this delete still leaves both
        // files.
        click(album, R.id.llAlbumVideo);
        click(album, R.id.llAlbumPicture);
        click(album, R.id.tvAlbumDelete);
        settle();
        assertEquals(2, folder(false).list().length);
        click(album, R.id.tvAlbumCancel);

        click(album, R.id.tvAlbumManage);
        clickItem(list(album), 0, 0);
        click(album, R.id.tvAlbumDelete);
        settle();
        assertEquals(1, folder(false).list().length);
        assertEquals(1, list(album).getAdapter().getItemCount());

        // a file whose copy fails stays
        assertTrue(folder(true).createNewFile());
        // With a plain file at the privacy folder's path the copy fails, and the count below
        // checks that the source picture was not deleted.
        click(album, R.id.tvAlbumManage);
        clickItem(list(album), 0, 0);
        click(album, R.id.tvAlbumMove);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tvDialogMovePrivacy));
        settle();
        assertEquals(1, folder(false).list().length);
        // Removing that file lets the next move succeed.
        assertTrue(folder(true).delete());

        click(album, R.id.tvAlbumManage);
        clickItem(list(album), 0, 0);
        click(album, R.id.tvAlbumMove);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // From the public album the dialog hides the public target, leaving only privacy.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvDialogMovePublic).getVisibility());
        click(dialog.findViewById(R.id.tvDialogMovePrivacy));
        settle();
        assertEquals(0, folder(false).list().length);
        assertEquals(1, folder(true).list().length);

        // A second activity opens the privacy album and moves the file back, so the public folder
        // holds it again.
        Activity privacy = open(true);
        click(privacy, R.id.tvAlbumManage);
        clickItem(list(privacy), 0, 0);
        click(privacy, R.id.tvAlbumMove);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tvDialogMovePublic));
        settle();
        assertEquals(1, folder(false).list().length);

        // Clear on the first activity, still alive, empties the public folder and shows the empty
        // image.
        click(album, R.id.tvAlbumClear);
        settle();
        assertEquals(0, folder(false).list().length);
        assertEquals(View.VISIBLE, album.findViewById(R.id.ivAlbumEmpty).getVisibility());
    }

    @Test
    public void tapsOpenTheViewers() throws Exception {
        File picture = put(folder(false), "h.png");
        File video = put(folder(false), "i.mp4");
        Activity album = open(false);
        clickItem(list(album), 0, 0);
        assertEquals(LookPictureActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertEquals(picture.getPath(), LookPictureActivity.imgPath);
        // Built with no intent, the viewer reads the static imgPath; the decoded bitmap's width
        // shows the file itself was loaded.
        Activity look = Robolectric.buildActivity(LookPictureActivity.class).setup().get();
        assertEquals(4, ((android.graphics.drawable.BitmapDrawable) ((ImageView) look.findViewById(R.id.ivLookImage)).getDrawable()).getBitmap().getWidth());

        click(album, R.id.llAlbumVideo);
        clickItem(list(album), 0, 0);
        assertEquals(LookVideoActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertEquals(video.getPath(), LookVideoActivity.videoPath);
        // The video viewer likewise reads the static videoPath and hands it to its VideoView.
        Activity play = Robolectric.buildActivity(LookVideoActivity.class).setup().get();
        assertEquals(video.getPath(), shadowOf((android.widget.VideoView) play.findViewById(R.id.videoView)).getVideoPath());
    }
}
