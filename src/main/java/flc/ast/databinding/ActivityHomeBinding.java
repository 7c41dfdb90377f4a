/*
 * Keeps the activity_home views that HomeActivity uses: the container its fragment fills, and the
 * seven text views whose clicks choose the next screen.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_home that the code uses, as data binding generates them. */
public final class ActivityHomeBinding extends ViewDataBinding {
    /**
     * HomeActivity's transaction targets this container by id, not through this field.
     */
    public final FrameLayout flHomeContainer;
    public final TextView tvHomeFormat;
    public final TextView tvHomeKind;
    public final TextView tvHomeLocation;
    public final TextView tvHomeMore;
    public final TextView tvHomePrivacy;
    public final TextView tvHomePublic;
    public final TextView tvHomeShoot;

    /**
     * Each field is found once here; a layout without one of these ids leaves the field null, and
     * HomeActivity's setOnClickListener call on it would throw.
     */
    public ActivityHomeBinding(View root) {
        super(root);
        flHomeContainer = root.findViewById(R.id.flHomeContainer);
        tvHomeFormat = root.findViewById(R.id.tvHomeFormat);
        tvHomeKind = root.findViewById(R.id.tvHomeKind);
        tvHomeLocation = root.findViewById(R.id.tvHomeLocation);
        tvHomeMore = root.findViewById(R.id.tvHomeMore);
        tvHomePrivacy = root.findViewById(R.id.tvHomePrivacy);
        tvHomePublic = root.findViewById(R.id.tvHomePublic);
        tvHomeShoot = root.findViewById(R.id.tvHomeShoot);
    }
}
