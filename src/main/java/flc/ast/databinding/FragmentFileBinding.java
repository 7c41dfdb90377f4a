/*
 * Holds the views of the storage overview, found once by id under the given root. They are six
 * category rows, each paired with a size text, then a progress bar with used, total and percent
 * texts, and two containers. The tests in this document fill and read these views through
 * HomeActivity, which shows this layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import gzjm.zjbs.zjbsf.R;

/** The views of layout fragment_file that the code uses, as data binding generates them. */
public final class FragmentFileBinding extends ViewDataBinding {
    public final FrameLayout event1Container;
    public final FrameLayout event5Container;
    /**
     * Each row opens its own category screen: app, document, music, picture, video or zip.
     */
    public final LinearLayout llFileApp;
    public final LinearLayout llFileDocument;
    public final LinearLayout llFileMusic;
    public final LinearLayout llFilePicture;
    public final LinearLayout llFileVideo;
    public final LinearLayout llFileZip;
    /**
     * Takes the used share of storage as a whole percent; with 750 of 1000 blocks used the tests
     * expect 75.
     */
    public final ProgressBar pbFileStorage;
    /**
     * Each holds a formatted byte total, such as 3.0KB for pictures of 1024 and 2048 bytes; an
     * empty category shows 0MB.
     */
    public final TextView tvFileAppSize;
    public final TextView tvFileDocumentSize;
    public final TextView tvFileMusicSize;
    public final TextView tvFilePictureSize;
    public final TextView tvFileVideoSize;
    public final TextView tvFileZipSize;
    /**
     * These read as used then total, for example 3MB/ followed by 4MB, so the slash belongs to the
     * used text.
     */
    public final TextView tvStorageTotal;
    public final TextView tvStorageUsed;
    public final TextView tvStorageUsedPercent;

    public FragmentFileBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
        llFileApp = root.findViewById(R.id.llFileApp);
        llFileDocument = root.findViewById(R.id.llFileDocument);
        llFileMusic = root.findViewById(R.id.llFileMusic);
        llFilePicture = root.findViewById(R.id.llFilePicture);
        llFileVideo = root.findViewById(R.id.llFileVideo);
        llFileZip = root.findViewById(R.id.llFileZip);
        pbFileStorage = root.findViewById(R.id.pbFileStorage);
        tvFileAppSize = root.findViewById(R.id.tvFileAppSize);
        tvFileDocumentSize = root.findViewById(R.id.tvFileDocumentSize);
        tvFileMusicSize = root.findViewById(R.id.tvFileMusicSize);
        tvFilePictureSize = root.findViewById(R.id.tvFilePictureSize);
        tvFileVideoSize = root.findViewById(R.id.tvFileVideoSize);
        tvFileZipSize = root.findViewById(R.id.tvFileZipSize);
        tvStorageTotal = root.findViewById(R.id.tvStorageTotal);
        tvStorageUsed = root.findViewById(R.id.tvStorageUsed);
        tvStorageUsedPercent = root.findViewById(R.id.tvStorageUsedPercent);
    }
}
