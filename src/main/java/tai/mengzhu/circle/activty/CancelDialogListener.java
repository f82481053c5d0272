package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Cancel button for the toilet confirm dialog; it only dismisses.
 */
final class CancelDialogListener implements b.b_2 {
   public static final CancelDialogListener Instance = new CancelDialogListener();
   public final void a(QMUIDialog dialog, int index) {
      dialog.dismiss();
   }
   private CancelDialogListener() {
   }
}
