package com.dalbenia.bheeramsreedharreddyschool.activity;

/**
 * Plays the video at the "URL" extra in the web view's own player.
 */
public class LearningVideoWebViewActivity extends ViewFileFromUrlActivity {

    @Override
    protected void load(String url) {
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.loadDataWithBaseURL(url, "<html><body style=\"margin:0;background:#000\"><video src=\"" + url
                + "\" controls autoplay style=\"width:100%\"></video></body></html>", "text/html", "UTF-8", null);
    }
}
