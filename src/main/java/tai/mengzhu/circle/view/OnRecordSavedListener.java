package tai.mengzhu.circle.view;

import tai.mengzhu.circle.entity.RecordModel;

/**
 * Receives the record {@link AddRecordDialog} has just saved.
 */
public interface OnRecordSavedListener {
    void onRecordSaved(RecordModel record);
}
