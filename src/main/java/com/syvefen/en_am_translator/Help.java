/*
 * Displays a help page bundled in the app's assets in a WebView. A progress bar fills while the
 * page loads and is hidden when loading reaches 100. The saved theme is applied before the layout,
 * as in the app's other screens.
 */
package com.syvefen.en_am_translator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class Help extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTheme();
        setContentView(R.layout.activity_help);
        webView=(WebView)findViewById(R.id.webView1);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        progressBar.setMax(100);
        webView.loadUrl("file:///android_asset/help.html");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Once hidden at 100, the bar is never shown again, so later page loads show no
                // progress.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                } else
                    progressBar.setVisibility(View.GONE);
                super.onProgressChanged(view, progress);
            }
        });
    }
    /**
     * DARK_GREEN has no branch and keeps the default style. Errors are swallowed, so the page
     * still opens.
     */
    private void loadTheme(){
        try {
            AppTheme appTheme = new AppTheme(getApplicationContext());
            int theme = appTheme.getAppTheme();
            if(theme==AppTheme.DARK_LIGHT)
                setTheme(R.style.AppThemeBlack);
            else if(theme==AppTheme.RED)
                setTheme(R.style.AppThemeRed);
            else if(theme==AppTheme.DARK_BLUE)
                setTheme(R.style.AppThemeDarkBlue);
        }catch (Exception e){
        }
    }
}
