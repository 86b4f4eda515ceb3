/*
 * Manages one shared, static progress dialog for the whole app. Callers show it with showProgress,
 * or through showProgressIfOnline, which shows it only when the network is available and otherwise
 * shows a long error toast. They later close it with dismissProgress. Showing again replaces the
 * current dialog.
 */
package waco.calrovan.orderpro.ui.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class ProgressDialogUtils {
    /**
     * Only one progress dialog can exist at a time; both show and dismiss work on this reference.
     */
    private static ProgressDialog progressDialog = null;

    public static void showProgress(Context context, String msg) {
        // A non-Activity context makes the call a no-op, so no dialog is created and
        // dismissProgress has nothing to close.
        if (context instanceof Activity) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(msg == null || "".equals(msg) ? "请等待..." : msg);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public static  void showProgressIfOnline(Context context) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            ProgressDialogUtils.showProgress(context, null);
        } else {
            ToastUtils.makeToast(context, "网络连接异常。", Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Exceptions from dismissing are swallowed, and the reference is cleared only after a dismiss
     * that succeeds.
     */
    public static void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
