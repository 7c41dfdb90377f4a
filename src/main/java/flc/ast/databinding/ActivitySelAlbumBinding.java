/*
 * Looks up five views under the given root by their ids, once, in the constructor, and keeps them
 * in final fields so callers read them directly instead of searching the view tree again.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_sel_album that the code uses, as data binding generates them. */
public final class ActivitySelAlbumBinding extends ViewDataBinding {
    public final FrameLayout event1Container;
    public final TextView ivSelAlbumBack;
    public final RecyclerView rvSelAlbumList;
    public final TextView tvSelAlbumNoData;
    public final TextView tvSelAlbumRight;

    /**
     * findViewById returns null for an id absent under root, so root must be the inflated layout
     * that holds all five ids.
     */
    public ActivitySelAlbumBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivSelAlbumBack = root.findViewById(R.id.ivSelAlbumBack);
        rvSelAlbumList = root.findViewById(R.id.rvSelAlbumList);
        tvSelAlbumNoData = root.findViewById(R.id.tvSelAlbumNoData);
        tvSelAlbumRight = root.findViewById(R.id.tvSelAlbumRight);
    }
}
