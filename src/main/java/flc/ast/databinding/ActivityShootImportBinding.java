/*
 * Keeps five views, a CameraView and four TextViews, found once by id under the given root in the
 * constructor, so callers use the fields instead of searching the view tree again.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.otaliastudios.cameraview.CameraView;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_shoot_import that the code uses, as data binding generates them. */
public final class ActivityShootImportBinding extends ViewDataBinding {
    public final CameraView cameraView;
    public final TextView ivShootImportBack;
    public final TextView ivShootImportReversal;
    public final TextView ivShootImportStart;
    public final TextView tvShootImportTime;

    /**
     * Any of these fields is null when root lacks that id, because findViewById returns null
     * rather than throwing.
     */
    public ActivityShootImportBinding(View root) {
        super(root);
        cameraView = root.findViewById(R.id.cameraView);
        ivShootImportBack = root.findViewById(R.id.ivShootImportBack);
        ivShootImportReversal = root.findViewById(R.id.ivShootImportReversal);
        ivShootImportStart = root.findViewById(R.id.ivShootImportStart);
        tvShootImportTime = root.findViewById(R.id.tvShootImportTime);
    }
}
