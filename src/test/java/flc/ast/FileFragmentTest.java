/*
 * Checks the file overview shown in HomeActivity and the category screens it opens, using rows
 * inserted into MediaStore and an installed package backed by a real file. Totals are texts filled
 * after launch, so the tests wait for them to be non-empty before asserting. List screens are read
 * through their BaseQuickAdapter data.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import flc.ast.activity.AppActivity;
import flc.ast.activity.DocumentActivity;
import flc.ast.activity.MusicActivity;
import flc.ast.activity.PictureActivity;
import flc.ast.activity.VideoActivity;
import flc.ast.activity.ZipActivity;
import flc.ast.bean.MyDocumentBean;
import gzjm.zjbs.zjbsf.R;

public class FileFragmentTest extends TestBase {
    /**
     * The external Files collection, where documents and archives are inserted.
     */
    private static final android.net.Uri FILES = MediaStore.Files.getContentUri("external");

    @Test
    public void categoryTotalsComeFromMediaStoreAndAnEmptyOneShowsZero() throws Exception {
        // Pictures sum to 1024 + 2048 = 3072 bytes, shown as 3.0KB; each other category gets its
        // own rows.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures", "a.jpg", "image/jpeg", 1024);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures", "b.jpg", "image/jpeg", 2048);
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "c.mp4", "video/mp4", 5120);
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "d.mp3", "audio/mpeg", 2048);
        // Two 4096-byte documents yet a 4.0KB total, so only one of them counts toward documents.
        addMedia(FILES, "Documents", "e.pdf", "application/pdf", 4096);
        addMedia(FILES, "Documents", "f.txt", "text/plain", 4096);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> !text(home, R.id.tvFilePictureSize).isEmpty() && !text(home, R.id.tvFileZipSize).isEmpty()
                && !text(home, R.id.tvFileDocumentSize).isEmpty() && !text(home, R.id.tvFileMusicSize).isEmpty()
                && !text(home, R.id.tvFileVideoSize).isEmpty());
        assertEquals("3.0KB", text(home, R.id.tvFilePictureSize));
        assertEquals("5.0KB", text(home, R.id.tvFileVideoSize));
        assertEquals("2.0KB", text(home, R.id.tvFileMusicSize));
        assertEquals("4.0KB", text(home, R.id.tvFileDocumentSize));
        // There are no archive rows, and an empty total reads 0MB rather than a KB figure.
        assertEquals("0MB", text(home, R.id.tvFileZipSize));
    }

    @Test
    public void eachCategoryRowOpensItsScreen() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // These are parallel arrays: the row at index i must open the screen at index i.
        int[] rows = {R.id.llFileApp, R.id.llFileDocument, R.id.llFileMusic, R.id.llFilePicture, R.id.llFileVideo, R.id.llFileZip};
        Class<?>[] screens = {AppActivity.class, DocumentActivity.class, MusicActivity.class, PictureActivity.class, VideoActivity.class, ZipActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void archiveScreenListsArchivesAndAnEmptyCategoryShowsNoData() throws Exception {
        // Only the zip and rar rows are archives; the list puts h.rar before g.zip and keeps raw
        // byte sizes.
        addMedia(FILES, "Download", "g.zip", "application/zip", 3072);
        addMedia(FILES, "Download", "h.rar", "application/rar", 1024);
        addMedia(FILES, "Download", "i.pdf", "application/pdf", 1024);
        Activity zip = Robolectric.buildActivity(ZipActivity.class).setup().get();
        RecyclerView list = zip.findViewById(R.id.rvFileList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("h.rar", data(list).get(0).getName());
        assertEquals("g.zip", data(list).get(1).getName());
        assertEquals(3072, data(list).get(1).getSize());

        // No audio rows exist, so the music screen shows its no-data text and hides the list.
        Activity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        waitFor(() -> music.findViewById(R.id.tvFileListNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, music.findViewById(R.id.rvFileList).getVisibility());
    }

    @Test
    public void appsAreListedAndCountedWithTheirPackageSize() throws Exception {
        // A 7168-byte file serves as the package's sourceDir, and the listed size must equal its
        // length.
        File apk = new File(Environment.getExternalStorageDirectory(), "other.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[7168]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = "Other";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Activity apps = Robolectric.buildActivity(AppActivity.class).setup().get();
        RecyclerView list = apps.findViewById(R.id.rvFileList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        MyDocumentBean other = data(list).stream().filter(b -> b.getName().equals("Other")).findFirst().get();
        assertEquals(7168, other.getSize());

        // the storage overview's apps total is the size of the same package files
        long total = data(list).stream().mapToLong(MyDocumentBean::getSize).sum();
        // The overview must show the sum over every listed app, not only the one installed here,
        // formatted to one decimal by byte2FitMemorySize.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> !text(home, R.id.tvFileAppSize).isEmpty());
        assertEquals(com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(total, 1), text(home, R.id.tvFileAppSize));
    }

    /**
     * Unchecked cast to reach the adapter's backing list of beans.
     */
    @SuppressWarnings("unchecked")
    private static List<MyDocumentBean> data(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<MyDocumentBean, ?>) list.getAdapter()).getData();
    }
}
