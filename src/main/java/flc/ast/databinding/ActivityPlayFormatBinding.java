package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.ViewDataBinding;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_play_format that the code uses, as data binding generates them. */
public final class ActivityPlayFormatBinding extends ViewDataBinding {
    public final FrameLayout a;
    public final FrameLayout b;
    public final TextView c;
    public final ImageView d;
    public final LinearLayout e;
    public final LinearLayout f;
    public final LinearLayout g;
    public final LinearLayout h;
    public final LinearLayout i;
    public final LinearLayout j;
    public final SeekBar k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final VideoView s;

    public ActivityPlayFormatBinding(View root) {
        super(root);
        a = root.findViewById(R.id.event1Container);
        b = root.findViewById(R.id.event5Container);
        c = root.findViewById(R.id.ivPlayFormatBack);
        d = root.findViewById(R.id.ivVideoPlay);
        e = root.findViewById(R.id.llPlayFormatConv);
        f = root.findViewById(R.id.llPlayFormatFbl);
        g = root.findViewById(R.id.llPlayFormatFormat);
        h = root.findViewById(R.id.llPlayFormatMl);
        i = root.findViewById(R.id.llPlayFormatName);
        j = root.findViewById(R.id.llPlayFormatZl);
        k = root.findViewById(R.id.sbPlayFormat);
        l = root.findViewById(R.id.tvPlayFormatFbl);
        m = root.findViewById(R.id.tvPlayFormatFormat);
        n = root.findViewById(R.id.tvPlayFormatMl);
        o = root.findViewById(R.id.tvPlayFormatName);
        p = root.findViewById(R.id.tvPlayFormatZl);
        q = root.findViewById(R.id.tvPlayTimeCurrent);
        r = root.findViewById(R.id.tvPlayTimeTotal);
        s = root.findViewById(R.id.videoView);
    }
}
