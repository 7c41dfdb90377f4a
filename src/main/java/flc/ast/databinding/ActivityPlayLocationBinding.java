/*
 * Keeps final references to the activity_play_location views, each found once by id in the
 * constructor. These are a frame container, an edit linear layout, the list and six text views,
 * one of which has an iv name. Cancel, Delete, Manage and Move match the suffixes of four text
 * views in the album screen's binding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_play_location that the code uses, as data binding generates them. */
public final class ActivityPlayLocationBinding extends ViewDataBinding {
    public final FrameLayout event1Container;
    public final TextView ivPlayLocationBack;
    public final LinearLayout llPlayLocationEdit;
    public final RecyclerView rvPlayLocationList;
    public final TextView tvPlayLocationCancel;
    public final TextView tvPlayLocationDelete;
    public final TextView tvPlayLocationManage;
    public final TextView tvPlayLocationMove;
    /**
     * A no-data text beside the list, like the one that FileListActivity shows in place of an
     * empty list.
     */
    public final TextView tvPlayLocationNoData;

    public ActivityPlayLocationBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivPlayLocationBack = root.findViewById(R.id.ivPlayLocationBack);
        llPlayLocationEdit = root.findViewById(R.id.llPlayLocationEdit);
        rvPlayLocationList = root.findViewById(R.id.rvPlayLocationList);
        tvPlayLocationCancel = root.findViewById(R.id.tvPlayLocationCancel);
        tvPlayLocationDelete = root.findViewById(R.id.tvPlayLocationDelete);
        tvPlayLocationManage = root.findViewById(R.id.tvPlayLocationManage);
        tvPlayLocationMove = root.findViewById(R.id.tvPlayLocationMove);
        tvPlayLocationNoData = root.findViewById(R.id.tvPlayLocationNoData);
    }
}
