/*
 * Binds each StkResBean to the shared item_file row and hides its check icon; Home2Adapter reuses
 * this binding unchanged.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gzjm.zjbs.zjbsf.R;

import stark.common.bean.StkResBean;

/** The online resources of one tag: name and description. */
public class Home1Adapter extends BaseQuickAdapter<StkResBean, BaseViewHolder> {
    public Home1Adapter() {
        super(R.layout.item_file);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StkResBean item) {
        holder.setText(R.id.tvItemName, item.getName());
        // The description goes into the view that the other adapters use for file size.
        holder.setText(R.id.tvItemSize, item.getDesc());
        holder.setGone(R.id.ivItemCheck, true);
    }
}
