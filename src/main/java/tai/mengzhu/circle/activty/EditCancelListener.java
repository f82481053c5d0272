package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Cancel button for the toilet count edit dialog; it only dismisses.
 */
final class EditCancelListener implements b.b_2 {
   public static final EditCancelListener Instance = new EditCancelListener();
   public final void a(QMUIDialog dialog, int index) {
      dialog.dismiss();
   }
   private EditCancelListener() {
   }
}
