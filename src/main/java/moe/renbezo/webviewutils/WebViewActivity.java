/*
 * Resolves the URL_LOAD extra against the API server and copies that server's session cookies from
 * the okhttp cookie jar into the WebView's CookieManager before loading. The title follows each
 * finished page. Back walks the page history, and the bar's up arrow closes the screen.
 */
package moe.renbezo.webviewutils;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ActivityWebviewBinding;
import com.quataro.jgb.network.RetrofitClient;

import java.util.Collections;

import moe.renbezo.baseutils.network.cookies.MyCookiesManager;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Shows the page of the "URL_LOAD" extra, with its title in the bar; Back goes back in the page's
 * history first.
 */
public class WebViewActivity extends AppCompatActivity {
    private ActivityWebviewBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // The up arrow is handled in onOptionsItemSelected.
            bar.setDisplayHomeAsUpEnabled(true);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, including pages reached through links, so the bar
                // shows the current page's title.
                setTitle(view.getTitle());
            }
        });
        // The school's pages load from the server the API follows, with the session's cookies.
        String url = RetrofitClient.server(getIntent().getStringExtra("URL_LOAD"));
        HttpUrl page = HttpUrl.parse(url); // null for the app's own files
        // Each cookie is set as name=value for this URL before loadUrl, so the first request
        // already carries the session. An unparsable URL skips this step.
        for (Cookie cookie : page == null ? Collections.<Cookie>emptyList() : new MyCookiesManager().loadForRequest(page)) {
            CookieManager.getInstance().setCookie(url, cookie.name() + "=" + cookie.value());
        }
        binding.webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen at once, unlike Back, which goes through the page history first.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while one exists; only then does it leave the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
