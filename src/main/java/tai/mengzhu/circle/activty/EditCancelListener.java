package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Cancel button for the toilet count edit dialog; it only dismisses.
 */
final class EditCancelListener implements QMUIDialogAction.ActionListener {
   public static final EditCancelListener Instance = new EditCancelListener();
   public final void onClick(QMUIDialog dialog, int index) {
      dialog.dismiss();
   }
   private EditCancelListener() {
   }
}
