package tai.mengzhu.circle.view;

import tai.mengzhu.circle.entity.CaloriesModel;

/**
 * Receives the food or exercise a dialog has just added.
 */
public interface OnModelSelectedListener {
    void onModelSelected(CaloriesModel model);
}
