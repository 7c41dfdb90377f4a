/*
 * Closes the popup, adds its document's URI to the activity's selection list and runs the
 * activity's bulk delete.
 */
package flc.ast.activity;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final DocumentMorePopup popup;

    public DeleteClickListener(DocumentMorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.activity.listUri.add(popup.bean.getUri());
        popup.activity.deleteDoc();
    }
}
