/*
 * Makes a WebView the whole content of the activity, enables JavaScript in it, and loads the "URL"
 * extra through load. Because load is protected, a subclass can change how the address is opened
 * while keeping this setup.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the file at the "URL" extra in a web view, titled from the "Title" extra when given.
 */
public class ViewFileFromUrlActivity extends AppCompatActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without a "Title" extra, the activity keeps its default title.
        if (getIntent().hasExtra("Title")) {
            setTitle(getIntent().getStringExtra("Title"));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        load(getIntent().getStringExtra("URL"));
    }

    protected void load(String url) {
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
