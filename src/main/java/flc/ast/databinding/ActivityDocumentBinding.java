/*
 * Keeps final references to the activity_document views, each looked up once by id in the root
 * when the binding is built. These are a frame container, a bottom linear layout, the list and
 * five text views, one of which has an iv name. A missing id leaves its field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_document that the code uses, as data binding generates them. */
public final class ActivityDocumentBinding extends ViewDataBinding {
    public final FrameLayout event1Container;
    /**
     * A TextView despite its iv name.
     */
    public final TextView ivDocumentBack;
    public final LinearLayout llDocumentBottom;
    public final RecyclerView rvDocumentList;
    public final TextView tvDocumentDelete;
    public final TextView tvDocumentEdit;
    public final TextView tvDocumentNoData;
    public final TextView tvDocumentShare;

    public ActivityDocumentBinding(View root) {
        // The lookups run only after the parent constructor has taken the root.
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivDocumentBack = root.findViewById(R.id.ivDocumentBack);
        llDocumentBottom = root.findViewById(R.id.llDocumentBottom);
        rvDocumentList = root.findViewById(R.id.rvDocumentList);
        tvDocumentDelete = root.findViewById(R.id.tvDocumentDelete);
        tvDocumentEdit = root.findViewById(R.id.tvDocumentEdit);
        tvDocumentNoData = root.findViewById(R.id.tvDocumentNoData);
        tvDocumentShare = root.findViewById(R.id.tvDocumentShare);
    }
}
