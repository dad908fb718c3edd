/*
 * Hosts a single WebView for one site, wrapped in ad consent, banner and interstitial ads, a side
 * drawer menu and a header that swaps the logo for a back button. onCreate asks for consent,
 * starts the ads SDK, wires the drawer and header, installs a WebViewClient and loads either the
 * home page or a URL from the launch intent. The client decides for each link whether to hand it
 * to another app or load it in place, refreshes the banner, shows an interstitial on certain pages
 * and updates the header. Back presses and the header button both call renderHeader before
 * stepping back, so the header matches the page being returned to.
 */
package com.veltemex.fstips;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class MainActivity extends Activity {
    private DrawerLayout drawerLayout;
    /**
     * btnBack and imgLogo are toggled together by showBack(boolean), so exactly one is visible;
     * menuButton opens and closes the drawer.
     */
    RelativeLayout btnBack, menuButton;
    ImageView imgLogo;
    /**
     * Loading overlay, shown when a page starts and hidden when it finishes or just before an
     * interstitial appears.
     */
    LinearLayout lnLoading;
    private ConsentInformation consentInformation;


    /**
     * Shows the loaded form only while consent status is REQUIRED. The form's dismissal callback
     * calls loadForm again, so the form is reloaded and shown again for as long as consent stays
     * required. Once it is no longer required, the reloaded form is not shown. Load errors are
     * ignored.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                consentForm -> {
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(
                                MainActivity.this,
                                formError -> loadForm());
                    }
                },
                formError -> {
                });
    }



    /**
     * The one ready interstitial, or null when none has loaded; read by each show site in the
     * WebView client and replaced by loadAnInterstitial.
     */
    private InterstitialAd mAdManagerInterstitialAd;

    /**
     * Drops the stored ad, which every show site has just shown, and a successful load stores the
     * new one. A failed load leaves it null, which makes the show sites skip the ad and request
     * another.
     */
    private void loadAnInterstitial() {
        mAdManagerInterstitialAd = null;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mAdManagerInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        mAdManagerInterstitialAd = null;
                    }
                }
        );
    }

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Marks the user as not under the age of consent. The form is loaded only after the info
        // update succeeds and reports a form available; update errors are ignored.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                ()->{
                    if(consentInformation.isConsentFormAvailable()){
                        loadForm();
                    }
                },
                formError -> {

                }
        );

        // The first interstitial request waits for SDK initialization; until an ad loads, the show
        // sites find null and only request again.
        MobileAds.initialize(this, initializationStatus -> {
            loadAnInterstitial();
        });

        setupDrawerNavigation();

        // Requested once here, and again for every link the WebView client intercepts.
        AdManagerAdView mAdView = findViewById(R.id.ad_bannerhome);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imgLogo = findViewById(R.id.imgLogo);

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> {
            handleBackNavigation();
        });


        mWebView = findViewById(R.id.webView);

        lnLoading = findViewById(R.id.lnLoading);

        // Starts with the logo showing; imgLogo and btnBack must be found above before this call
        // sets their visibility.
        showBack(false);

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // Enable hardware acceleration for the window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);


        // Installed before any loadUrl below, so the first page already gets the overlay and the
        // connectivity check.
        mWebView.setWebViewClient(new WebViewClient() {

            // Returning true keeps the WebView off the URL, while the super call returns false so
            // it loads in place. Each call first requests a fresh banner. A URL with a scheme
            // whose text contains one of the listed markers goes straight to another app. A URL
            // with no scheme skips those tests and the off-site test, and loads in place.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AdManagerAdView mAdView = findViewById(R.id.ad_bannerhome);
                AdManagerAdRequest adRequest1 = new AdManagerAdRequest.Builder().build();
                mAdView.loadAd(adRequest1);

                String scheme = Uri.parse(url).getScheme();
                if (scheme != null && url.contains("facebook.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    openExternally(intent);
                } else if (scheme != null && url.contains("whatsapp://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    openExternally(intent);
                } else if (scheme != null && url.contains("sms://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    openExternally(intent);
                } else if (scheme != null && url.contains("mailto:?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    openExternally(intent);
                } else if (scheme != null && url.contains("twitter.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    openExternally(intent);
                } else if (scheme != null && url.contains("google.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    openExternally(intent);
                } else if (scheme != null && url.contains("places")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    openExternally(intent);
                } else {

                    // Sets the header from the target URL before it loads.
                    showBack(url);

                    // A substring match, so every URL containing this path triggers the ad; the
                    // checks below need the exact URL, trailing slash included.
                    if (url.contains("https://www.matchpicks.example/predictions-")) {
                        // The overlay is hidden before the ad shows. loadAnInterstitial then drops
                        // the shown ad and requests the next one. With no ad ready, it only
                        // requests one, and this navigation goes without an ad.
                        if (mAdManagerInterstitialAd != null) {
                            lnLoading.setVisibility(View.GONE);
                            mAdManagerInterstitialAd.show(MainActivity.this);
                            loadAnInterstitial();
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            loadAnInterstitial();
                        }
                    }

                    if (url.equals("https://www.matchpicks.example/accumulators/prediction-of-the-day/")) {
                        if (mAdManagerInterstitialAd != null) {
                            lnLoading.setVisibility(View.GONE);
                            mAdManagerInterstitialAd.show(MainActivity.this);
                            loadAnInterstitial();
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            loadAnInterstitial();
                        }
                    }

                    if (url.equals("https://www.matchpicks.example/accumulators/match-goals-accumulator/")) {
                        if (mAdManagerInterstitialAd != null) {
                            lnLoading.setVisibility(View.GONE);
                            mAdManagerInterstitialAd.show(MainActivity.this);
                            loadAnInterstitial();
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            loadAnInterstitial();
                        }
                    }
                    if (url.equals("https://www.matchpicks.example/accumulators/correct-score-accumulator/")) {
                        if (mAdManagerInterstitialAd != null) {
                            lnLoading.setVisibility(View.GONE);
                            mAdManagerInterstitialAd.show(MainActivity.this);
                            loadAnInterstitial();
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            loadAnInterstitial();
                        }
                    }
                    if (url.equals("https://www.matchpicks.example/accumulators/both-teams-to-score-accumulator/")) {
                        if (mAdManagerInterstitialAd != null) {
                            lnLoading.setVisibility(View.GONE);
                            mAdManagerInterstitialAd.show(MainActivity.this);
                            loadAnInterstitial();
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            loadAnInterstitial();
                        }
                    }
                    if (url.equals("https://www.matchpicks.example/accumulators/daily-accumulator/")) {
                        if (mAdManagerInterstitialAd != null) {
                            lnLoading.setVisibility(View.GONE);
                            mAdManagerInterstitialAd.show(MainActivity.this);
                            loadAnInterstitial();
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            loadAnInterstitial();
                        }
                    }


                    // Runs after the ad checks, so an on-site page can both show an ad and load in
                    // place. The host test ignores case. A URL with a scheme but no host, such as
                    // tel:, also counts as off-site and is opened externally.
                    if (scheme != null && !"www.matchpicks.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        openExternally(intent);
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                // Reached after any external hand-off, so the WebView stays on its current page.
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                lnLoading.setVisibility(View.VISIBLE);

                // Built on every page start but shown only when NetworkUtil reports no connection.
                // In that case the WebView is hidden behind the dialog, and Reload makes it
                // visible again and retries the same URL.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Something go wrong");
                builder.setMessage("You are not connected to the internet.");
                builder.setCancelable(true);
                builder.setNegativeButton(
                        "Reload",
                        (dialog, id) -> {
                            view.setVisibility(View.VISIBLE);
                            view.loadUrl(url);
                        });
                AlertDialog alert1 = builder.create();
                if (getConnectivityStatusString(MainActivity.this).equals("Not connected to Internet")) {
                    view.setVisibility(View.GONE);
                    alert1.show();
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                lnLoading.setVisibility(View.GONE);

                super.onPageFinished(view, url);
            }
        });

        // Set by the notification click handler in MyApplication; without it the home page loads.
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            mWebView.loadUrl("https://www.matchpicks.example/free-picks/");
        } else {
            // A link using the app's own scheme prefix is rewritten to https with the rest
            // unchanged, so it can pass the web-scheme test below.
            if (url.startsWith("fstips://")) {
                url = url.replace("fstips://", "https://");
            }
            Uri uri = Uri.parse(url);
            // Only http or https links on the site's host load here. An off-site web link is
            // handed to another app, with the home page loaded behind it. Any other scheme is
            // dropped and only the home page loads.
            if (isWebScheme(uri) && "www.matchpicks.example".equalsIgnoreCase(uri.getHost())) {
                mWebView.loadUrl(url);
            } else {
                if (isWebScheme(uri)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                mWebView.loadUrl("https://www.matchpicks.example/free-picks/");
            }

        }

    }

    /**
     * Hands a link to the app that handles it. With no such app installed, the link is dropped.
     */
    private void openExternally(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * True for http and https in any letter case; false for other schemes and for a URL with none.
     */
    private static boolean isWebScheme(Uri uri) {
        String scheme = uri.getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Passes showBack the URL of the history entry just before the current one. Called before
     * goBack, it therefore sets the header for the page being returned to. With no earlier entry
     * it passes an empty string, which shows the back button. Example: history home, contact, a
     * match page, with the match page current, gives contact, so the logo shows.
     */
    private void renderHeader() {

        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();

        String previousUrl = "";
        if (mWebBackForwardList.getCurrentIndex() > 0)
            previousUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();

        showBack(previousUrl);
    }

    /**
     * With no history left, loads the home page and clears history instead of going back.
     */
    private void handleBackNavigation() {
        renderHeader();
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mWebView.loadUrl("https://www.matchpicks.example/free-picks/");
            mWebView.clearHistory();
        }
    }

    /**
     * The four section root URLs and the contact page show the logo; every other string, empty
     * included, shows the back button. Matching is exact, so a root URL without its trailing slash
     * counts as an ordinary page.
     */
    private void showBack(String url) {
        switch (url) {
            case "https://www.matchpicks.example/free-picks/":
            case "https://www.matchpicks.example/live-scores/":
            case "https://www.matchpicks.example/accumulators/":
            case "https://www.matchpicks.example/todays-free-picks/":
                showBack(false);
                break;
            default:
                showBack(!url.equals("https://www.matchpicks.example/contact/"));
                break;
        }
    }

    /**
     * The drawer opens from the end edge and the button toggles it. Each menu label passes its own
     * id name to onMenuClicked.
     */
    private void setupDrawerNavigation() {
        drawerLayout = findViewById(R.id.dl_menu);

        menuButton = findViewById(R.id.btnSlideMenu);
        menuButton.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.END);
            } else {
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        TextView tv_menu_home = findViewById(R.id.tv_menu_home);
        TextView tv_menu_predictions = findViewById(R.id.tv_menu_predictions);
        TextView tv_menu_accas = findViewById(R.id.tv_menu_accas);
        TextView tv_menu_scores = findViewById(R.id.tv_menu_scores);
        TextView tv_menu_share = findViewById(R.id.tv_menu_share);
        TextView tv_menu_contact = findViewById(R.id.tv_menu_contact);

        tv_menu_home.setOnClickListener(v -> onMenuClicked("tv_menu_home"));
        tv_menu_predictions.setOnClickListener(v -> onMenuClicked("tv_menu_predictions"));
        tv_menu_accas.setOnClickListener(v -> onMenuClicked("tv_menu_accas"));
        tv_menu_scores.setOnClickListener(v -> onMenuClicked("tv_menu_scores"));
        tv_menu_share.setOnClickListener(v -> onMenuClicked("tv_menu_share"));
        tv_menu_contact.setOnClickListener(v -> onMenuClicked("tv_menu_contact"));
    }

    /**
     * The drawer closes in every case. Share starts the share intent and leaves selectedUrl empty,
     * so no page loads. An unknown id only closes the drawer.
     */
    private void onMenuClicked(String menuItemId) {
        String selectedUrl = "";
        switch (menuItemId) {
            case "tv_menu_home":
                selectedUrl = "https://www.matchpicks.example/free-picks/";
                break;
            case "tv_menu_predictions":
                selectedUrl = "https://www.matchpicks.example/todays-free-picks/";
                break;
            case "tv_menu_accas":
                selectedUrl = "https://www.matchpicks.example/accumulators/";
                break;
            case "tv_menu_scores":
                selectedUrl = "https://www.matchpicks.example/live-scores/";
                break;
            case "tv_menu_contact":
                selectedUrl = "https://www.matchpicks.example/contact/";
                break;
            case "tv_menu_share":
                handleShare();
            default:
                break;
        }

        if (!selectedUrl.isEmpty()) {
            mWebView.loadUrl(selectedUrl);
        }

        drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Offers the home page link as plain text to an app that accepts ACTION_SEND.
     */
    private void handleShare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.matchpicks.example/free-picks/");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    private void showBack(boolean showBack) {
        if (showBack) {
            imgLogo.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        } else {
            imgLogo.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same header update and history step as the header button. With no history left, it
     * leaves the activity, moves the task back and ends the process instead of loading the home
     * page.
     */
    @Override
    public void onBackPressed() {

        renderHeader();
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
            moveTaskToBack(true);
            System.exit(0);
        }
    }

    /**
     * onPageStarted compares the result with the not-connected label, so that text must match in
     * both places. A type matching none of the three constants yields null.
     */
    public static String getConnectivityStatusString(Context context) {
        int conn = NetworkUtil.getConnectivityStatus(context);
        String status = null;
        if (conn == NetworkUtil.TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn == NetworkUtil.TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn == NetworkUtil.TYPE_NOT_CONNECTED) {
            status = "Not connected to Internet";
        }
        return status;
    }

}
