/*
 * Keeps final references to the activity_play_format views, each found once by id in the
 * constructor. There are two frame containers, a VideoView with a play image view, a SeekBar and
 * two time texts. There are also six linear layout rows, five text views with matching suffixes,
 * and a back text view. A layout missing any id leaves that field null.
 */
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
    public final FrameLayout event1Container;
    public final FrameLayout event5Container;
    /**
     * A TextView despite its iv name, unlike ivVideoPlay, which is an ImageView.
     */
    public final TextView ivPlayFormatBack;
    public final ImageView ivVideoPlay;
    /**
     * Of the six rows, only Conv has no text view with the same suffix; Fbl, Format, Ml, Name and
     * Zl each pair with one.
     */
    public final LinearLayout llPlayFormatConv;
    public final LinearLayout llPlayFormatFbl;
    public final LinearLayout llPlayFormatFormat;
    public final LinearLayout llPlayFormatMl;
    public final LinearLayout llPlayFormatName;
    public final LinearLayout llPlayFormatZl;
    /**
     * A platform SeekBar whose progress runs from 0 to its max, which this binding does not set.
     */
    public final SeekBar sbPlayFormat;
    public final TextView tvPlayFormatFbl;
    public final TextView tvPlayFormatFormat;
    public final TextView tvPlayFormatMl;
    public final TextView tvPlayFormatName;
    public final TextView tvPlayFormatZl;
    public final TextView tvPlayTimeCurrent;
    public final TextView tvPlayTimeTotal;
    public final VideoView videoView;

    /**
     * The parent constructor gets the root first, and the nineteen lookups follow.
     */
    public ActivityPlayFormatBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
        ivPlayFormatBack = root.findViewById(R.id.ivPlayFormatBack);
        ivVideoPlay = root.findViewById(R.id.ivVideoPlay);
        llPlayFormatConv = root.findViewById(R.id.llPlayFormatConv);
        llPlayFormatFbl = root.findViewById(R.id.llPlayFormatFbl);
        llPlayFormatFormat = root.findViewById(R.id.llPlayFormatFormat);
        llPlayFormatMl = root.findViewById(R.id.llPlayFormatMl);
        llPlayFormatName = root.findViewById(R.id.llPlayFormatName);
        llPlayFormatZl = root.findViewById(R.id.llPlayFormatZl);
        sbPlayFormat = root.findViewById(R.id.sbPlayFormat);
        tvPlayFormatFbl = root.findViewById(R.id.tvPlayFormatFbl);
        tvPlayFormatFormat = root.findViewById(R.id.tvPlayFormatFormat);
        tvPlayFormatMl = root.findViewById(R.id.tvPlayFormatMl);
        tvPlayFormatName = root.findViewById(R.id.tvPlayFormatName);
        tvPlayFormatZl = root.findViewById(R.id.tvPlayFormatZl);
        tvPlayTimeCurrent = root.findViewById(R.id.tvPlayTimeCurrent);
        tvPlayTimeTotal = root.findViewById(R.id.tvPlayTimeTotal);
        videoView = root.findViewById(R.id.videoView);
    }
}
