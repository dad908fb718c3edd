/*
 * Drives MainActivity under Robolectric with the stub ad and consent SDKs and checks it from
 * outside: which URL the WebView loaded, what its WebViewClient does with each link, whether the
 * header shows the logo or the back button, and what the ad stubs counted. Each test starts the
 * activity from the manifest's launcher intent, optionally with the "url" extra a notification
 * supplies, then reads the WebView and its client through Robolectric shadows. Interstitial counts
 * are static in the stub and are never reset, so tests compare counts taken before and after an
 * action rather than absolute values.
 */
package com.veltemex.fstips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SITE = "https://www.matchpicks.example/";
    private static final String HOME = SITE + "free-picks/";

    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;

    /** The manifest's launcher intent, with the url extra that a notification hands in. */
    private static Intent launchIntent(String url) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return url == null ? intent : intent.putExtra("url", url);
    }

    private void launch(String url) {
        // setup() takes the activity through create, start and resume before the fields are filled
        // in.
        show(Robolectric.buildActivity(MainActivity.class, launchIntent(url)).setup().get());
    }

    private void show(MainActivity started) {
        activity = started;
        webView = activity.findViewById(R.id.webView);
        // The client is the WebViewClient the activity installed, so calling its methods directly
        // acts as the WebView would when a link is tapped or a page loads.
        client = shadowOf(webView).getWebViewClient();
    }

    private String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void assertHeader(boolean back) {
        // Exactly one of logo and back button is visible: back=true expects the logo gone and the
        // button shown, back=false the reverse.
        assertEquals(back ? View.GONE : View.VISIBLE, activity.findViewById(R.id.imgLogo).getVisibility());
        assertEquals(back ? View.VISIBLE : View.GONE, activity.findViewById(R.id.btnBack).getVisibility());
    }

    /**
     * Sixty steps of 20 ms give the drawer 1.2 s of looper time; calling computeScroll each step
     * advances DrawerLayout's scroller, since nothing draws frames here to do it.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void launchLoadsHomeWithLogoBannerAndInterstitial() {
        // Read before launching because the stub's load count keeps whatever earlier tests added.
        int loads = InterstitialAd.getLoadCount();
        launch(null);
        assertEquals(HOME, loaded());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertHeader(false);
        // A non-null request shows loadAd was called on the home banner.
        assertNotNull(((AdManagerAdView) activity.findViewById(R.id.ad_bannerhome)).getRequest());
        assertEquals(loads + 1, InterstitialAd.getLoadCount());
    }

    @Test
    public void linksOpenAppsOrLoadSitePagesWithTheirHeader() {
        launch(null);
        AdManagerAdView banner = activity.findViewById(R.id.ad_bannerhome);
        // Other apps' schemes, social and map sites, another domain, and one URL whose query
        // merely contains the site address; the last must still go outside, so the site check
        // looks at the host rather than at the whole string.
        String[] external = {"https://www.facebook.com/tips", "whatsapp://send?text=tip", "sms://123",
                "mailto:?subject=tip", "https://twitter.com/tips", "https://maps.google.com/", "geo:0,0?q=places",
                "https://other.example/page", "https://other.example/?next=https://www.matchpicks.example/"};
        for (String url : external) {
            AdManagerAdRequest before = banner.getRequest();
            assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(url, opened.getDataString());
            // Each outside link also reloads the banner, which shows as a new request object.
            assertNotSame(before, banner.getRequest());
        }

        // Site pages return false so the WebView loads them itself; a team page switches the
        // header to the back button, while live-scores and contact bring the logo back.
        assertFalse(client.shouldOverrideUrlLoading(webView, SITE + "teams/arsenal/"));
        assertHeader(true);
        assertFalse(client.shouldOverrideUrlLoading(webView, SITE + "live-scores/"));
        assertHeader(false);
        // Returns to a team page first so the contact check starts with the back button showing.
        client.shouldOverrideUrlLoading(webView, SITE + "teams/arsenal/");
        assertFalse(client.shouldOverrideUrlLoading(webView, SITE + "contact/"));
        assertHeader(false);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no app installed for a link, it is dropped and the app carries on.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "whatsapp://send?text=tip"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tg://msg?text=tip"));
    }

    @Test
    public void loadedInterstitialShowsOnPredictionAndAccumulatorPages() {
        launch(null);
        View loading = activity.findViewById(R.id.lnLoading);
        // A prediction page plus five accumulator pages, each expected to show the loaded
        // interstitial.
        String[] pages = {SITE + "predictions-arsenal-v-chelsea/",
                SITE + "accumulators/prediction-of-the-day/", SITE + "accumulators/match-goals-accumulator/",
                SITE + "accumulators/correct-score-accumulator/",
                SITE + "accumulators/both-teams-to-score-accumulator/", SITE + "accumulators/daily-accumulator/"};
        for (String page : pages) {
            int shows = InterstitialAd.getShowCount();
            int loads = InterstitialAd.getLoadCount();
            // The overlay is made visible first, so the GONE check proves that opening one of
            // these pages hides it.
            loading.setVisibility(View.VISIBLE);
            client.shouldOverrideUrlLoading(webView, page);
            // Each page shows the ad once and requests a replacement at once.
            assertEquals(page, shows + 1, InterstitialAd.getShowCount());
            assertEquals(loads + 1, InterstitialAd.getLoadCount());
            assertEquals(View.GONE, loading.getVisibility());
            // Runs the stub's posted onAdLoaded, so the next iteration again has an ad ready to
            // show.
            shadowOf(Looper.getMainLooper()).idle(); // the next ad arrives
        }
    }

    @Test
    public void withNoInterstitialLoadedYetOneIsRequested() {
        // create() alone leaves the ad SDK's callbacks pending, so no ad has loaded.
        show(Robolectric.buildActivity(MainActivity.class, launchIntent(null)).create().get());
        int shows = InterstitialAd.getShowCount();
        int loads = InterstitialAd.getLoadCount();
        // With no ad loaded yet nothing is shown, but another load is still requested.
        client.shouldOverrideUrlLoading(webView, SITE + "predictions-arsenal-v-chelsea/");
        assertEquals(shows, InterstitialAd.getShowCount());
        assertEquals(loads + 1, InterstitialAd.getLoadCount());
    }

    @Test
    public void pageLoadTogglesOverlayAndOfflineDialogReloads() {
        launch(null);
        View loading = activity.findViewById(R.id.lnLoading);
        // While connected, a page start shows the loading overlay and opens no dialog; the finish
        // hides the overlay.
        client.onPageStarted(webView, HOME, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        client.onPageFinished(webView, HOME);
        assertEquals(View.GONE, loading.getVisibility());

        // No active network makes NetworkUtil report TYPE_NOT_CONNECTED, so the next page start
        // hides the WebView and opens the offline dialog.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        String page = SITE + "live-scores/";
        client.onPageStarted(webView, page, null);
        assertEquals(View.GONE, webView.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You are not connected to the internet.", shadowOf(dialog).getMessage());
        // The negative button retries: after the looper runs, the WebView is shown again and the
        // page that failed to start is loaded.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(page, loaded());
    }

    @Test
    public void everyNetworkStateGivesAConnectivityStatus() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Each row is a network type and a connected flag (1 or 0); Ethernet expects the mobile
        // message because NetworkUtil counts every connected network other than Wi-Fi as mobile,
        // and a disconnected mobile network counts as not connected.
        int[][] networks = {{ConnectivityManager.TYPE_WIFI, 1}, {ConnectivityManager.TYPE_ETHERNET, 1},
                {ConnectivityManager.TYPE_MOBILE, 0}};
        String[] expected = {"Wifi enabled", "Mobile data enabled", "Not connected to Internet"};
        for (int i = 0; i < networks.length; i++) {
            boolean connected = networks[i][1] == 1;
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    networks[i][0], 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
            assertEquals(expected[i], MainActivity.getConnectivityStatusString(app));
        }
    }

    @Test
    public void menuButtonTogglesDrawerAndItemsLoadTheirPages() {
        launch(null);
        DrawerLayout drawer = activity.findViewById(R.id.dl_menu);
        View menu = activity.findViewById(R.id.btnSlideMenu);
        // The menu button opens the drawer at the END edge and a second click closes it; settle
        // lets each animation finish before checking.
        menu.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        menu.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        int[] items = {R.id.tv_menu_predictions, R.id.tv_menu_accas, R.id.tv_menu_scores, R.id.tv_menu_contact,
                R.id.tv_menu_home};
        String[] pages = {SITE + "todays-free-picks/", SITE + "accumulators/", SITE + "live-scores/",
                SITE + "contact/", HOME};
        for (int i = 0; i < items.length; i++) {
            // Opened without animation, so each item click starts from a fully open drawer; the
            // item must load its page and close the drawer again.
            drawer.openDrawer(Gravity.END, false);
            activity.findViewById(items[i]).performClick();
            settle(drawer);
            assertEquals(pages[i], loaded());
            assertFalse(drawer.isDrawerOpen(Gravity.END));
        }
    }

    @Test
    public void shareSendsHomeUrlAndClosesDrawer() {
        launch(null);
        DrawerLayout drawer = activity.findViewById(R.id.dl_menu);
        drawer.openDrawer(Gravity.END, false);
        activity.findViewById(R.id.tv_menu_share).performClick();
        settle(drawer);
        // Share sends the home URL as plain text and closes the drawer.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(HOME, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(drawer.isDrawerOpen(Gravity.END));
    }

    @Test
    public void headerBackGoesBackOrReloadsHomeAtRoot() {
        launch(null);
        ShadowWebView web = shadowOf(webView);
        // Three history entries give two steps back: after the first the Arsenal page shows the
        // back button, after the second HOME shows the logo.
        web.pushEntryToHistory(HOME);
        web.pushEntryToHistory(SITE + "teams/arsenal/");
        web.pushEntryToHistory(SITE + "teams/chelsea/");
        View back = activity.findViewById(R.id.btnBack);

        back.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertHeader(true);
        back.performClick();
        assertEquals(2, web.getGoBackInvocations());
        assertHeader(false);

        // At the root there is no history to go back to, so the back button loads HOME again and
        // clears history instead of calling goBack.
        back.performClick();
        assertEquals(2, web.getGoBackInvocations());
        assertEquals(HOME, loaded());
        assertTrue(web.wasClearHistoryCalled());
    }

    @Test
    public void systemBackGoesBackWithHistory() {
        launch(null);
        ShadowWebView web = shadowOf(webView);
        web.pushEntryToHistory(HOME);
        web.pushEntryToHistory(SITE + "teams/arsenal/");
        // System back with history goes back within the WebView instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertHeader(false);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void urlExtraLoadsSitePagesOnly() {
        launch("fstips://www.matchpicks.example/predictions-arsenal-v-chelsea/");
        assertEquals(SITE + "predictions-arsenal-v-chelsea/", loaded());

        launch("https://WWW.MatchPicks.example/live-scores/");
        // A host in mixed case still counts as the site, and the URL is loaded unchanged.
        assertEquals("https://WWW.MatchPicks.example/live-scores/", loaded());

        // Another host is handed to an outside app while the WebView stays on HOME; an ftp link to
        // the site is ignored entirely and HOME loads.
        launch("https://other.example/page");
        assertEquals("https://other.example/page", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(HOME, loaded());

        launch("ftp://www.matchpicks.example/file");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(HOME, loaded());
    }

    @Test
    public void consentFormIsShownUntilConsentIsRecorded() {
        Context app = RuntimeEnvironment.getApplication();
        // The stub keeps consent in SharedPreferences, which Robolectric gives each test fresh, so
        // it starts as REQUIRED; after launch the form has been shown and has recorded OBTAINED.
        assertEquals(ConsentStatus.REQUIRED, UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
        launch(null);
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
    }
}
