/*
 * Keeps the four activity_file_list views that FileListActivity drives: the back view that
 * finishes the screen, the title, the list, and the no-data text shown instead of an empty list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_file_list that the code uses, as data binding generates them. */
public final class ActivityFileListBinding extends ViewDataBinding {
    /**
     * A TextView despite its iv name; FileListActivity only sets a click listener on it.
     */
    public final TextView ivFileListBack;
    public final RecyclerView rvFileList;
    public final TextView tvFileListNoData;
    public final TextView tvFileListTitle;

    public ActivityFileListBinding(View root) {
        super(root);
        ivFileListBack = root.findViewById(R.id.ivFileListBack);
        rvFileList = root.findViewById(R.id.rvFileList);
        tvFileListNoData = root.findViewById(R.id.tvFileListNoData);
        tvFileListTitle = root.findViewById(R.id.tvFileListTitle);
    }
}
