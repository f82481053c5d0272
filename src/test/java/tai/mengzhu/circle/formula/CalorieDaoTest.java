/*
 * Runs CalorieDao against its database: keyword search over foods and motions at 50 rows a page,
 * and category lists whose labels combine calories with a weight or an hour. It also adds, updates
 * and deletes custom entries and reads articles and recipes with their collect flag. A final check
 * confirms that no call leaves the database file open.
 */
package tai.mengzhu.circle.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.App;

import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class CalorieDaoTest {

    private static List<String> names(List<CaloriesModel> models) {
        List<String> names = new ArrayList<>();
        for (CaloriesModel model : models) {
            names.add(model.getName());
        }
        return names;
    }

    @Test
    public void searchesFoodsAndMotionsByKeywordFiftyAPage() {
        // Matches the keyword at any position in the name, in the order the database returns the
        // rows.
        assertEquals(Arrays.asList("米饭", "小米粥", "玉米"), names(CalorieDao.searchFoods("米", 0)));
        assertEquals(Arrays.asList("跑步"), names(CalorieDao.searchMotions("跑", 0)));
        // An empty keyword matches every food. The loop tops the list up to 53 rows, so page 0
        // holds 50 and page 1 the remaining 3, as long as no more than 53 ship.
        int shipped = CalorieDao.searchFoods("", 0).size();
        for (int i = shipped; i < 53; i++) {
            CalorieDao.addFood("自制" + i, "100", "100");
        }
        assertEquals(50, CalorieDao.searchFoods("", 0).size());
        assertEquals(3, CalorieDao.searchFoods("", 1).size());
    }

    @Test
    public void listsByCategoryWithLabels() {
        List<CaloriesModel> fruit = CalorieDao.getFoodsByCategory("水果");
        assertEquals("苹果", fruit.get(0).getName());
        // Foods are labelled calories per weight in grams; motions are labelled per hour.
        assertEquals("52千卡/100g", fruit.get(0).getContent());
        // An empty weight leaves the grams out of the label.
        assertEquals("46千卡", CalorieDao.searchFoods("小米粥", 0).get(0).getContent());
        assertEquals("600千卡/小时", CalorieDao.getMotionsByCategory("有氧运动").get(0).getContent());
    }

    @Test
    public void categoriesStartWithCustom() {
        // For both types, the custom category comes first, ahead of the shipped ones in their
        // stored order.
        assertEquals(Arrays.asList("自定义", "主食", "水果", "肉蛋奶"), CalorieDao.getCategories("food"));
        assertEquals(Arrays.asList("自定义", "有氧运动", "力量训练"), CalorieDao.getCategories("motion"));
    }

    @Test
    public void addsUpdatesAndDeletesCustomFood() {
        CaloriesModel added = CalorieDao.addFood("燕麦", "367", "100");
        // The label is built as soon as the entry is added.
        assertEquals("367千卡/100g", added.getContent());
        CaloriesModel stored = CalorieDao.getFoodsByCategory("自定义").get(0);
        assertEquals("燕麦", stored.getName());
        stored.setCalories("380");
        stored.setWeight("");
        // updateFood rebuilds the label on the passed object as well as in the stored row; with
        // the weight now empty, it drops the grams.
        CalorieDao.updateFood(stored);
        assertEquals("380千卡", stored.getContent());
        assertEquals("380千卡", CalorieDao.getFoodsByCategory("自定义").get(0).getContent());
        // Deletion by id leaves the custom category empty again.
        CalorieDao.deleteFood(stored.getId());
        assertTrue(CalorieDao.getFoodsByCategory("自定义").isEmpty());
    }

    @Test
    public void addsUpdatesAndDeletesCustomMotion() {
        // Motions take only a calorie figure, labelled per hour; a rename through updateMotion
        // shows up in the custom list.
        CaloriesModel added = CalorieDao.addMotion("爬山", "500");
        assertEquals("500千卡/小时", added.getContent());
        added.setName("登山");
        CalorieDao.updateMotion(added);
        assertEquals("登山", CalorieDao.getMotionsByCategory("自定义").get(0).getName());
        CalorieDao.deleteMotion(added.getId());
        assertTrue(CalorieDao.getMotionsByCategory("自定义").isEmpty());
    }

    @Test
    public void readsArticlesRecipesAndCollectFlag() {
        List<DataModel> nutrition = CalorieDao.getNutritionList();
        // Eight articles ship, and the first has non-empty miaoshu text.
        assertEquals(8, nutrition.size());
        assertTrue(nutrition.get(0).getMiaoshu().length() > 0);
        for (String type : new String[]{"早餐", "午餐", "减肥", "主菜"}) {
            List<DataModel> recipes = CalorieDao.searchDataModels(type);
            assertTrue(type, recipes.size() > 0);
            assertEquals(type, recipes.get(0).getType());
        }
        DataModel recipe = CalorieDao.searchDataModels("主菜").get(1);
        // Flags only the second main-course recipe; the first keeps 0, so setCollect writes to a
        // single row.
        CalorieDao.setCollect(recipe, 1);
        assertEquals(1, CalorieDao.searchDataModels("主菜").get(1).getCollect());
        assertEquals(0, CalorieDao.searchDataModels("主菜").get(0).getCollect());
    }

    @Test
    public void eachCallClosesTheDatabaseItOpened() throws IOException {
        // Reads and writes through several entry points, then counts handles on data.db under the
        // app's base path, which must be zero.
        CalorieDao.getCategories("food");
        CalorieDao.searchFoods("米", 0);
        CalorieDao.addFood("燕麦", "367", "100");
        CalorieDao.getNutritionList();
        assertEquals(0, openHandles(new File(App.getInstance().getBasePath(), "data.db")));
    }

    /** Counts this process's open files that are the database or its journals. */
    private static int openHandles(File database) throws IOException {
        int open = 0;
        // Lists the process's file descriptors, which exist on Linux as links to each open file's
        // path.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // A prefix match on the canonical path also counts journal files named after the
                // database. A descriptor that closes between listing and reading is skipped.
                open += Files.readSymbolicLink(fd.toPath()).toString().startsWith(database.getCanonicalPath()) ? 1 : 0;
            } catch (IOException gone) {
                // closed while listing
            }
        }
        return open;
    }
}
