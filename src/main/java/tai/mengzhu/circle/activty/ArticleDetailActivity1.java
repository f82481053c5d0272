/*
 * Shows one article in a WebView below a top bar with a back button. start() packs the
 * ArticleModel into the intent and initViews() reads it back to set the title and choose the
 * string to load. loadArticleContent() parses and edits the HTML off the main thread, then posts
 * the result back to the UI thread to hide the spinner and render it.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tai.mengzhu.circle.formula.UrlHelper;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.view.ProgressWebView;

public class ArticleDetailActivity1 extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Launches the screen with the article under the "model" extra, which initViews() later reads
     * back through getSerializableExtra.
     */
    public static void start(Context ctx, ArticleModel article) {
        Intent intent = new Intent(ctx, ArticleDetailActivity1.class);
        intent.putExtra("model", article);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Expects the extra put there by start(); if the activity is opened without it, article is
        // null and the next line throws.
        ArticleModel article = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(article.title);
        // UrlHelper.resolveUrl is applied only when des is null or empty; otherwise article.url is
        // passed on as it is.
        String url = article.des == null || article.des.isEmpty() ? UrlHelper.resolveUrl(article.url) : article.url;
        loadArticleContent(url);
    }

    /**
     * Shows a loading indicator at once, then does the parsing on a new background thread so the
     * UI thread is not blocked.
     */
    private void loadArticleContent(String url) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Strip inline sizing, links and reply blocks before showing the article
                Document doc = Jsoup.parse(url);
                Elements single_content = doc.getElementsByClass("single-content");
                Elements img = doc.getElementsByTag("img");
                for (final Element element : img) {
                    element.removeAttr("style");
                    // Full width with automatic height makes each image fit the WebView width and
                    // keep its own aspect ratio.
                    element.attr("width", "100%");
                    element.attr("height", "auto");
                }
                Elements anchors = doc.getElementsByTag("a");
                for (final Element element : anchors) {
                    // With href removed, tapping a link has nowhere to navigate to.
                    element.removeAttr("href");
                }
                Elements reply_read = doc.getElementsByClass("reply-read");
                if (reply_read != null) {
                    reply_read.remove();
                }
                // Serialised here, on the background thread, so that only a finished string
                // crosses over to the UI thread.
                final String html = doc.html();
                // Views may only be touched on the main thread, so hiding the spinner and loading
                // the WebView are posted through a view.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Loads the edited markup directly, with no base URL and no history URL.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();

    }
}
