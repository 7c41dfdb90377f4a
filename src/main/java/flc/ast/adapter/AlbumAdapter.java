/*
 * Binds each SelectMediaEntity to the shared item_file row. The row shows the entity's name and a
 * check icon that is visible only while selectMode is true. The icon is drawn on or off from the
 * entity's checked state.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import gzjm.zjbs.zjbsf.R;

import java.util.List;

/** A grid of the device's pictures and videos, with a check mark in select mode. */
public class AlbumAdapter extends BaseQuickAdapter<SelectMediaEntity, BaseViewHolder> {
    /**
     * Read at bind time, so rows already on screen change only once they are bound again.
     */
    public boolean selectMode;

    public AlbumAdapter() {
        super(R.layout.item_file);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SelectMediaEntity item) {
        holder.setText(R.id.tvItemName, item.getName());
        holder.setGone(R.id.ivItemCheck, !selectMode);
        holder.setImageResource(R.id.ivItemCheck, item.isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    public List<SelectMediaEntity> getValidData() {
        return getData();
    }
}
