/*
 * Stores HabitModel and TargetModel rows through LitePal and reads them back by where clauses,
 * findFirst and findAll. It also checks updates by id and deletion. The assertions expect each
 * test to start with empty tables.
 */
package tai.mengzhu.circle.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/**
 * HabitModel and TargetModel stored and read back through LitePal's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitStoreTest {

    private static HabitModel habit(String date, int early) {
        HabitModel model = new HabitModel();
        model.setDate(date);
        model.setEarly(early);
        // Only an early check-in gets a time; every other row keeps a null earlyTime.
        model.setEarlyTime(early == 1 ? "06:30:00" : null);
        model.save();
        return model;
    }

    @Test
    public void habitsAreSavedFoundAndUpdated() {
        HabitModel first = habit("2024-3-9", 1);
        habit("2024-3-10", 0);
        // The first saved row gets id 1, which the update below targets.
        assertEquals(1, first.getId());

        List<HabitModel> early = LitePal.where("early=?", "1").find(HabitModel.class);
        assertEquals(1, early.size());
        assertEquals("06:30:00", early.get(0).getEarlyTime());

        ContentValues values = new ContentValues();
        values.put("waterCount", 750);
        // pooTime is put as the text 3 yet read back as the int 3.
        values.put("pooTime", "3");
        LitePal.update(HabitModel.class, values, first.getId());
        HabitModel read = LitePal.where("date=?", "2024-3-9").find(HabitModel.class).get(0);
        assertEquals(750, read.getWaterCount());
        assertEquals(3, read.getPooTime());
        // Updating by id changed the row in place and added none.
        assertEquals(2, LitePal.findAll(HabitModel.class).size());
    }

    @Test
    public void targetRowIsFoundUpdatedAndDeleted() {
        assertNull(LitePal.findFirst(TargetModel.class));
        TargetModel target = new TargetModel();
        target.nowCount = 1500;
        target.save();

        ContentValues values = new ContentValues();
        // One update sets both counts at once, moving 1500 into lastCount and 2000 into nowCount.
        values.put("lastCount", 1500);
        values.put("nowCount", 2000);
        LitePal.update(TargetModel.class, values, target.getId());
        TargetModel read = LitePal.findFirst(TargetModel.class);
        assertEquals(2000, read.getNowCount());
        assertEquals(1500, read.getLastCount());

        LitePal.deleteAll(TargetModel.class);
        assertNull(LitePal.findFirst(TargetModel.class));
    }
}
