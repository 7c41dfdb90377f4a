package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.ViewDataBinding;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_look that the code uses, as data binding generates them. */
public final class ActivityLookBinding extends ViewDataBinding {
    public final TextView ivLookBack;
    public final ImageView ivLookImage;
    public final VideoView videoView;

    public ActivityLookBinding(View root) {
        super(root);
        ivLookBack = root.findViewById(R.id.ivLookBack);
        ivLookImage = root.findViewById(R.id.ivLookImage);
        videoView = root.findViewById(R.id.videoView);
    }
}
