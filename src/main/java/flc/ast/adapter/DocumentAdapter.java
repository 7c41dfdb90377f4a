/*
 * Binds each MyDocumentBean to an item_document row with its name, its size formatted by
 * ConvertUtils, and a check icon shown only in edit mode.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyDocumentBean;

import gzjm.zjbs.zjbsf.R;

import java.util.List;

/** The documents list: name and size, with a selection mark in edit mode. */
public class DocumentAdapter extends BaseQuickAdapter<MyDocumentBean, BaseViewHolder> {
    /**
     * Set through setEdit; rows on screen reflect it only when they are rebound.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public DocumentAdapter() {
        super(R.layout.item_document);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyDocumentBean item) {
        holder.setText(R.id.tvItemName, item.getName());
        // Precision 1 keeps one decimal, so for example 1536 bytes shows as 1.5KB.
        holder.setText(R.id.tvItemSize, ConvertUtils.byte2FitMemorySize(item.getSize(), 1));
        holder.setGone(R.id.ivItemCheck, !isEdit);
        // The icon is set even while hidden, so it is already right when edit mode shows it.
        holder.setImageResource(R.id.ivItemCheck, item.isSelect() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    public List<MyDocumentBean> getValidData() {
        return getData();
    }
}
