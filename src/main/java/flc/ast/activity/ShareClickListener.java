/*
 * Closes the popup and shares its single document through the activity's shareDoc, parsing the
 * stored URI string.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final DocumentMorePopup popup;

    public ShareClickListener(DocumentMorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.activity.shareDoc(Uri.parse(popup.bean.getUri()));
    }
}
