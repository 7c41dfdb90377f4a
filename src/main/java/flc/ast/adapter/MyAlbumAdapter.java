/*
 * Binds each MyAlbumBean to the shared item_file row with the file name taken from its path, and a
 * check icon shown only while isEditMode is true.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyAlbumBean;

import gzjm.zjbs.zjbsf.R;

import java.util.List;

/** A grid of an album folder's files, with a check mark in edit mode. */
public class MyAlbumAdapter extends BaseQuickAdapter<MyAlbumBean, BaseViewHolder> {
    /**
     * Read at bind time; set it and rebind to redraw the rows.
     */
    public boolean isEditMode;

    public MyAlbumAdapter() {
        super(R.layout.item_file);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyAlbumBean item) {
        // Only the last path segment shows, for example c.jpg for /a/b/c.jpg.
        holder.setText(R.id.tvItemName, FileUtils.getFileName(item.getPath()));
        holder.setGone(R.id.ivItemCheck, !isEditMode);
        holder.setImageResource(R.id.ivItemCheck, item.isSelected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    public List<MyAlbumBean> getValidData() {
        return getData();
    }
}
