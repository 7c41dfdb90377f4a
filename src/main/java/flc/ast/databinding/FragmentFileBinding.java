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
    public final FrameLayout a;
    public final FrameLayout b;
    public final LinearLayout c;
    public final LinearLayout d;
    public final LinearLayout e;
    public final LinearLayout f;
    public final LinearLayout g;
    public final LinearLayout h;
    public final ProgressBar i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;

    public FragmentFileBinding(View root) {
        super(root);
        a = root.findViewById(R.id.event1Container);
        b = root.findViewById(R.id.event5Container);
        c = root.findViewById(R.id.llFileApp);
        d = root.findViewById(R.id.llFileDocument);
        e = root.findViewById(R.id.llFileMusic);
        f = root.findViewById(R.id.llFilePicture);
        g = root.findViewById(R.id.llFileVideo);
        h = root.findViewById(R.id.llFileZip);
        i = root.findViewById(R.id.pbFileStorage);
        j = root.findViewById(R.id.tvFileAppSize);
        k = root.findViewById(R.id.tvFileDocumentSize);
        l = root.findViewById(R.id.tvFileMusicSize);
        m = root.findViewById(R.id.tvFilePictureSize);
        n = root.findViewById(R.id.tvFileVideoSize);
        o = root.findViewById(R.id.tvFileZipSize);
        p = root.findViewById(R.id.tvStorageTotal);
        q = root.findViewById(R.id.tvStorageUsed);
        r = root.findViewById(R.id.tvStorageUsedPercent);
    }
}
