/*
 * Keeps final references to the activity_home_more views, each found once by id: a frame
 * container, a SmartRefreshLayout, the list, and two text views, one of which has an iv name.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_home_more that the code uses, as data binding generates them. */
public final class ActivityHomeMoreBinding extends ViewDataBinding {
    public final FrameLayout event1Container;
    /**
     * A TextView despite its iv name.
     */
    public final TextView ivHomeMoreBack;
    /**
     * The refresh wrapper comes from the SmartRefreshLayout library rather than the platform.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvHomeMoreList;
    public final TextView tvHomeMoreTitle;

    public ActivityHomeMoreBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivHomeMoreBack = root.findViewById(R.id.ivHomeMoreBack);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvHomeMoreList = root.findViewById(R.id.rvHomeMoreList);
        tvHomeMoreTitle = root.findViewById(R.id.tvHomeMoreTitle);
    }
}
