/*
 * Binds each MyDocumentBean to the shared item_file row with its name and its size, formatted to
 * one decimal by ConvertUtils.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyDocumentBean;

import gzjm.zjbs.zjbsf.R;

/** The items of one file category: name and size. */
public class FileAdapter extends BaseQuickAdapter<MyDocumentBean, BaseViewHolder> {
    public FileAdapter() {
        super(R.layout.item_file);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyDocumentBean item) {
        holder.setText(R.id.tvItemName, item.getName());
        holder.setText(R.id.tvItemSize, ConvertUtils.byte2FitMemorySize(item.getSize(), 1));
        // These rows are never selectable, so the check icon is hidden on every bind.
        holder.setGone(R.id.ivItemCheck, true);
    }
}
