package flc.ast.activity;

/** Runs after the documents' delete: closes the progress dialog, leaves edit mode and reloads. */
public class CallbackRunnable implements Runnable {
    private final DocumentActivity activity;

    public CallbackRunnable(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissDialog();
        activity.cancelEdit();
        activity.getData();
    }
}
