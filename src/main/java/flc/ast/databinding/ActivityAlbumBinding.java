/*
 * Holds typed references to the activity_album views, each found once by id in the constructor and
 * kept final for the binding's life. Besides the list there are three image views, four linear
 * layouts and ten text views, two of which have iv names. A layout without one of these ids leaves
 * that field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_album that the code uses, as data binding generates them. */
public final class ActivityAlbumBinding extends ViewDataBinding {
    /**
     * Declared as TextView even though the name starts with iv, so only TextView calls apply to
     * it; the same holds for ivAlbumBack.
     */
    public final TextView ivAlbumAdd;
    public final TextView ivAlbumBack;
    public final ImageView ivAlbumEmpty;
    /**
     * The Picture and Video names each recur on an image view, a linear layout and a text view.
     */
    public final ImageView ivAlbumPicture;
    public final ImageView ivAlbumVideo;
    public final LinearLayout llAlbumEdit;
    public final LinearLayout llAlbumManage;
    public final LinearLayout llAlbumPicture;
    public final LinearLayout llAlbumVideo;
    public final RecyclerView rvAlbumList;
    public final TextView tvAlbumCancel;
    public final TextView tvAlbumClear;
    public final TextView tvAlbumDelete;
    public final TextView tvAlbumManage;
    public final TextView tvAlbumMove;
    public final TextView tvAlbumPicture;
    public final TextView tvAlbumTitle;
    public final TextView tvAlbumVideo;

    public ActivityAlbumBinding(View root) {
        // The parent constructor receives the root before any lookup runs.
        super(root);
        ivAlbumAdd = root.findViewById(R.id.ivAlbumAdd);
        ivAlbumBack = root.findViewById(R.id.ivAlbumBack);
        ivAlbumEmpty = root.findViewById(R.id.ivAlbumEmpty);
        ivAlbumPicture = root.findViewById(R.id.ivAlbumPicture);
        ivAlbumVideo = root.findViewById(R.id.ivAlbumVideo);
        llAlbumEdit = root.findViewById(R.id.llAlbumEdit);
        llAlbumManage = root.findViewById(R.id.llAlbumManage);
        llAlbumPicture = root.findViewById(R.id.llAlbumPicture);
        llAlbumVideo = root.findViewById(R.id.llAlbumVideo);
        rvAlbumList = root.findViewById(R.id.rvAlbumList);
        tvAlbumCancel = root.findViewById(R.id.tvAlbumCancel);
        tvAlbumClear = root.findViewById(R.id.tvAlbumClear);
        tvAlbumDelete = root.findViewById(R.id.tvAlbumDelete);
        tvAlbumManage = root.findViewById(R.id.tvAlbumManage);
        tvAlbumMove = root.findViewById(R.id.tvAlbumMove);
        tvAlbumPicture = root.findViewById(R.id.tvAlbumPicture);
        tvAlbumTitle = root.findViewById(R.id.tvAlbumTitle);
        tvAlbumVideo = root.findViewById(R.id.tvAlbumVideo);
    }
}
