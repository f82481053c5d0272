package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Cancel button for the toilet confirm dialog; it only dismisses.
 */
final class CancelDialogListener implements QMUIDialogAction.ActionListener {
   public static final CancelDialogListener Instance = new CancelDialogListener();
   public final void onClick(QMUIDialog dialog, int index) {
      dialog.dismiss();
   }
   private CancelDialogListener() {
   }
}
