/*
 * Checks that the web view screen loads the right content for each of four intent extras: the
 * privacy policy and the terms of use as inline HTML, a given HTML string unchanged, and a target
 * URL. The shown helper builds a fresh activity for each intent and returns the Robolectric shadow
 * of its web view, which records the last load calls.
 */
package obnevo.com.obnevo.Activities.WebController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import obnevo.com.obnevo.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Each call builds its own activity, so the four checks below never share a web view.
     */
    private ShadowWebView shown(Intent extras) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtras(extras)).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void eachModeShowsItsPage() {
        // Each policy page is recognised by a line of its text; the capitalisation of that line
        // differs between the two pages.
        assertTrue(shown(new Intent().putExtra(WebViewActivity.PRIVACY_POLICY, true)).getLastLoadDataWithBaseURL().data.contains("Last updated: April 10, 2017"));
        assertTrue(shown(new Intent().putExtra(WebViewActivity.TERMS_OF_USE, true)).getLastLoadDataWithBaseURL().data.contains("Last Updated: April 10, 2017"));
        // HTML containing quotes, a percent sign and tags must reach loadDataWithBaseURL
        // unescaped, in UTF-8.
        ShadowWebView.LoadDataWithBaseURL page = shown(new Intent().putExtra(WebViewActivity.HTML_STRING, "<p style=\"color:#333\">100% <b>Hello</b></p>")).getLastLoadDataWithBaseURL();
        assertEquals("<p style=\"color:#333\">100% <b>Hello</b></p>", page.data);
        assertEquals("UTF-8", page.encoding);
        // A URL goes through loadUrl, so it is read from the last loaded URL rather than from the
        // data call.
        assertEquals("https://app-server.example/Login/PasswordReset.html",
                shown(new Intent().putExtra(WebViewActivity.TARGET_URL, "https://app-server.example/Login/PasswordReset.html")).getLastLoadedUrl());
    }
}
