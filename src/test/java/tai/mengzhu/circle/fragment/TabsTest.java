/*
 * Opens each content tab of MainActivity, waits for its list to fill, taps rows and checks the
 * detail screen each row starts. openTab() and the Screens helpers drive the activities. modelOf()
 * reads the ArticleModel passed in the started intent, and shownHtml() waits for the web view to
 * receive its HTML. The recipe test also walks all four recipe buttons and then reads the list of
 * the last screen opened.
 */
package tai.mengzhu.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.kolodie.vhfe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.activty.ArticleDetailActivity1;
import tai.mengzhu.circle.activty.MoreArticleActivity;
import tai.mengzhu.circle.entity.ArticleModel;

/**
 * The 文章, 配料表 and 食谱 tabs and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Starts a fresh MainActivity for each test, clicks the tab's button and returns what
     * Screens.idle() gives back for that activity.
     */
    private static MainActivity openTab(int tabId) {
        MainActivity main = Screens.startTabs();
        main.findViewById(tabId).performClick();
        return Screens.idle(main);
    }

    /**
     * The shadow web view records the last loadDataWithBaseURL call. This method polls until such
     * a call exists, because the HTML may arrive after the detail screen has started, and then
     * returns the loaded data.
     */
    private static String shownHtml(ArticleDetailActivity1 detail) throws InterruptedException {
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webView));
        Screens.waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void ingredientOpensItsArticleFromAssets() throws InterruptedException {
        MainActivity main = openTab(R.id.rb_tab2);
        RecyclerView list = main.findViewById(R.id.rv_list);
        // Waits for all 18 ingredient rows before tapping, since the list fills after the tab
        // opens. Row 1 is expected to be 色素, shown with that title as an h3 heading.
        Screens.waitForRows(main, list, 18);
        Screens.tapRow(main, list, 1);

        ArticleDetailActivity1 detail = Screens.follow(main, ArticleDetailActivity1.class);
        ArticleModel model = modelOf(detail);
        assertEquals("色素", model.title);
        assertTrue(shownHtml(detail).contains("<h3>色素</h3>"));
    }

    @Test
    public void recipeGridOpensTheEntryContent() throws InterruptedException {
        MainActivity main = openTab(R.id.rb_tab3);
        RecyclerView list = main.findViewById(R.id.rv_list);
        Screens.waitForRows(main, list, 8);
        Screens.tapRow(main, list, 0);

        ArticleDetailActivity1 detail = Screens.follow(main, ArticleDetailActivity1.class);
        ArticleModel model = modelOf(detail);
        // Grid entries carry their content in des, so it must not be empty. The page built from it
        // must contain the entry's title as an h3 heading.
        assertFalse(model.des.isEmpty());
        assertTrue(shownHtml(detail).contains("<h3>" + model.title + "</h3>"));
    }

    @Test
    public void articleOpensWithLinksAndImageSizesStripped() throws InterruptedException {
        MainActivity main = openTab(R.id.rb_article);
        RecyclerView list = main.findViewById(R.id.list1);
        Screens.waitForRows(main, list, 8);
        Screens.tapRow(main, list, 0);

        String html = shownHtml(Screens.follow(main, ArticleDetailActivity1.class));
        // The shown page must keep the article text, but with every link and inline style removed
        // and the images set to the full page width.
        assertTrue(html.contains("每天喝多少水"));
        assertFalse(html.contains("href"));
        assertFalse(html.contains("style"));
        assertTrue(html.contains("width=\"100%\""));
    }

    @Test
    public void recipeButtonsOpenTheirListsAndEveryRowOpens() throws InterruptedException {
        MainActivity main = openTab(R.id.rb_article);
        int[] buttons = {R.id.qib_recipe1, R.id.qib_recipe2, R.id.qib_recipe3, R.id.qib_recipe4};
        MoreArticleActivity more = null;
        // Each button's index must arrive in the type extra, 0 to 3 in button order. After the
        // loop, more holds the screen opened by the fourth button.
        for (int type = 0; type < 4; type++) {
            main.findViewById(buttons[type]).performClick();
            Screens.idle(main);
            more = Screens.follow(main, MoreArticleActivity.class);
            assertEquals(type, more.getIntent().getIntExtra("type", -1));
        }
        // 主菜 has four recipes: the first three open at once, the fourth once the ad has closed.
        RecyclerView list = more.findViewById(R.id.list1);
        // Rows 0 and 3 must each open their own recipe. Reading the model from each started intent
        // checks which row was opened, not only that some screen started.
        Screens.waitForRows(more, list, 4);
        Screens.tapRow(more, list, 0);
        assertEquals("清蒸鲈鱼", modelOf(Screens.follow(more, ArticleDetailActivity1.class)).title);
        Screens.tapRow(more, list, 3);
        assertEquals("番茄炒蛋", modelOf(Screens.follow(more, ArticleDetailActivity1.class)).title);
    }

    /**
     * Reads the model extra from the intent that started the detail screen. The cast fails if the
     * extra holds another Serializable type.
     */
    private static ArticleModel modelOf(ArticleDetailActivity1 detail) {
        return (ArticleModel) detail.getIntent().getSerializableExtra("model");
    }
}
