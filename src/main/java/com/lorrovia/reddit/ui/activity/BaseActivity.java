/*
 * Base screen behaviour shared by the app's activities: theming, toolbar and insets, sort state
 * for feed and comment screens, link routing, dialogs, ads, consent, billing and analytics.
 * onCreate applies the theme and creates the remote config and the swipe-to-close listener, then
 * initServices sets up the keyboard manager, analytics, billing and the network callback. onStart
 * registers with EventBus and reapplies the sort mode, and onStop unregisters, so the @Subscribe
 * handlers run only between those two calls. On ConfigUpdateEvent the country check runs, then the
 * version check, and only when no version dialog opened, the purchase check that leads into
 * consent and ad initialisation. Network results come back through onSuccess and onError, keyed by
 * task id strings, and the dialogs and bottom sheets each share one slot field, so only one of
 * each kind is visible at a time.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.RefreshEvent;
import app.event.SettingsChangedEvent;
import app.event.FeedbackRequestEvent;
import app.event.OpenUrlEvent;
import app.event.CrosspostEvent;
import app.event.AwardsClickedEvent;
import app.event.FeedbackEvent;
import app.event.AdsInitializedEvent;
import app.event.ShowMessageEvent;
import app.event.AdapterUpdateEvent;
import app.event.RequestRetryEvent;
import app.event.OpenUrlEvent2;
import app.event.OpenImageEvent;
import app.event.PermissionResultEvent;
import app.event.OpenSupportEvent;
import app.event.ConfigUpdateEvent;
import app.event.BuyProEvent;
import app.event.RewardedAdRequestEvent;
import app.event.PurchaseResultEvent;
import app.event.NsfwFilterEvent;
import app.event.ActionEvent;
import app.event.OpenLinkEvent;
import app.event.CopyTextEvent;
import app.event.UserActionEvent;
import app.event.LoginRequiredEvent;

import app.model.AdSettings;
import app.model.NativeAdDetails;

import app.reddit.api.ApiRequests;
import app.reddit.api.RemoteConfigManager;

import app.store.AccountStore;
import app.store.PreferenceStore;
import app.store.RuntimeState;

import app.sheets.NewPostSheet;
import app.sheets.LinkOptionsSheet;
import app.sheets.CommentListSheet;
import app.sheets.LoginPromptSheet;

import app.common.ConsentUtils;
import app.common.CrashLogger;
import app.common.ToastUtils;
import app.common.AppUtils;
import app.common.PostViewHelper;

import app.feed2.SwipeTouchListener;

import com.google.common.collect.ImmutableList;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.getlocation.ResponseLocation;
import com.lorrovia.reddit.network.response.settings.ResponseSetting;
import com.lorrovia.reddit.ui.view.photoview.PhotoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements ApiRequests.RequestCallback
{
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Account name captured in initServices; hasSettingsChanged compares it with the currently
     * selected account to detect a login, logout or switch since this screen was set up.
     */
    protected String username;
    /**
     * Title of the visible feed; getSortType, getSortTimeSpan and the options menu pass it to
     * isHomeOrPopular to choose between the two sort sets.
     */
    protected String currentFragmentTitle;

    protected boolean refreshFlag;
    /**
     * Read at the very start of onCreate, before the saved theme preference, so a subclass has to
     * set it before super.onCreate runs, for example in a field initializer.
     */
    protected boolean useBlackTheme;
    /**
     * When true, opening a random subreddit in onSuccess also finishes this screen, so repeated
     * random jumps don't stack activities.
     */
    protected boolean finishAfterOpen;
    protected boolean showAdsFlag;

    /**
     * Guards the one-time inset adjustment in findViews; the global layout listener stays
     * attached, so without this flag every layout pass would reapply the padding and refocus the
     * search field.
     */
    private boolean insetsApplied;
    protected CoordinatorLayout coordinatorLayout;
    /**
     * Looked up by findViews and possibly null when the layout has no view with that id; the inset
     * code checks before using it.
     */
    protected ViewPager viewPager;
    protected EditText searchInput;
    protected String pageTitle;
    protected String pendingSearch = "";
    protected String pendingFilter = "";
    /**
     * Single slot shared by every bottom sheet opened here; a new sheet is created only when this
     * one is null or no longer added, so rapid taps can't open two sheets at once.
     */
    protected BottomSheetDialogFragment bottomSheet;

    /**
     * Created in onCreate; it finishes the activity on a downward swipe unless the swiped view is
     * a zoomed-in PhotoView.
     */
    protected SwipeTouchListener backGestureListener;

    /**
     * Two sort sets: homeSortType and homeSortTimeSpan apply to feeds named home or popular, while
     * sortType and sortTimeSpan apply to every other feed and to modes 22 and 23.
     */
    private String sortType, homeSortType;
    private String sortTimeSpan, homeSortTimeSpan;
    /**
     * Mode passed to setViewMode; 21, 22 and 23 pick different sort defaults, preference keys and
     * menu handling. It starts at 21, and onStart reapplies whatever value is current through
     * applySortMode.
     */
    private int currentViewMode = 21;

    /**
     * Shared slot for the update, unavailable, message and rating dialogs; each of them returns
     * early while this one is showing, so only one is visible at a time and later requests are
     * dropped.
     */
    protected AlertDialog currentAlertDialog;
    /**
     * Built once by showExitDialog and kept for reuse; handleExit only reshows it afterwards.
     */
    protected AlertDialog exitDialog;

    /**
     * One progress dialog at a time; showProgress keeps a visible one instead of replacing it, and
     * dismissProgress closes it.
     */
    private ProgressDialog progressDialog;
    protected String lastOpenedUrl;

    /**
     * Loaded by showInterstitialIfDue and consumed by showInterstitialIfReady, which clears it
     * right after showing so each loaded ad plays once.
     */
    private InterstitialAd interstitialAd;
    /**
     * True while an interstitial load is in flight, so repeated calls during navigation don't
     * start parallel loads.
     */
    private boolean interstitialLoading;

    /**
     * Blocks a second rewarded ad load while one is pending; both load callbacks clear it again.
     */
    private boolean rewardedLoading;

    private FirebaseAnalytics analytics;
    /**
     * One client for the activity's whole life; each billing method calls startConnection on it
     * again before its query, and onDestroy ends the connection.
     */
    private BillingClient billingClient;
    /**
     * Set once a purchase flow is launched; true marks a flow started from the consent path, so a
     * user cancel in purchasesUpdatedListener restarts consent instead of doing nothing.
     */
    private boolean pendingPurchaseRestore;
    /**
     * Created and refreshed in onCreate; nearly every ad, dialog, consent and sharing decision in
     * this class reads its values.
     */
    protected RemoteConfigManager remoteConfig;
    /**
     * Fetched in initServices; hideKeyboardFrom and showSoftKeyboard use it directly.
     */
    protected InputMethodManager inputMethodManager;


    /**
     * Tells handleInternalUrl which urls carrying /comments/ should not open a post screen: those
     * whose comments segment follows /r or /u directly. The checks are plain substring matches, so
     * any url containing /r/comments/ returns true. A null url throws inside the try and yields
     * false.
     */
    private boolean isCommentUrl(String url)
    {
        try
        {
            return url.contains("/r/comments") || url.contains("/r/comment")
                    || url.contains("/u/comments") || url.contains("/u/comment");
        }
        catch (Exception unused)
        {
            return false;
        }
    }

    /**
     * Runs once the consent form is closed or judged unnecessary. When ConsentUtils reports that
     * only non-personalised ads are possible, the remote flag gdpr_must_consent decides: if set,
     * the ad removal purchase is launched with isRestore true, a remote message is toasted and the
     * stored consent state is reset; if not, ads are initialised anyway. When personalised ads are
     * allowed, ads are initialised; any other state does nothing. A cancel of that purchase comes
     * back through purchasesUpdatedListener into initAdsConsent.
     */
    private void onConsentResult(ConsentInformation consentInformation, FormError error)
    {
        if (ConsentUtils.needsNonPersonalizedAds(this))
        {
            if (remoteConfig.getBoolean("gdpr_must_consent"))
            {
                launchAdRemovalPurchase(true);
                ToastUtils.showLongToast(remoteConfig.getString("gdpr_consent_accept_message"));
                consentInformation.reset();
            }
            else
            {
                showConsent();
            }
        }
        else if (ConsentUtils.canShowPersonalizedAds(this))
            showConsent();
    }

    private static void logConsentError(FormError error)
    {
        CrashLogger.logVerbose(TAG, "showAdsConsent: ");
    }

    /**
     * Success callback of the consent info update: the messaging platform shows its form only when
     * one is required, then onConsentResult decides about ads using the same consentInformation
     * instance.
     */
    private void showConsentForm(ConsentInformation consentInformation)
    {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, error -> onConsentResult(consentInformation, error));
    }



    /**
     * Called at the end of onCreate. Every step sits in one try, so an exception at any step
     * silently skips the steps after it. The billing client sends all purchase results to
     * purchasesUpdatedListener, which already exists here because field initializers run before
     * onCreate. The default network callback needs API 24 (N) and is unregistered in onDestroy
     * under the same version check.
     */
    private void initServices()
    {
        try
        {
            // Empty when no account is selected, so hasSettingsChanged treats any later selection
            // as a change.
            username = AccountStore.noneSelected() ? "" : AccountStore.findSelected().getUsername();
            inputMethodManager =  ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            analytics = FirebaseAnalytics.getInstance(this);
            billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

            ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            {
                connectivityMgr.registerDefaultNetworkCallback(networkCallback);
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Starts the consent flow: request a consent info update, then on success let showConsentForm
     * show the form if required. The listed hashed device ids receive the debug settings.
     * Independently of that asynchronous result, ads are initialised at once when ConsentUtils
     * already allows personalised ads, so a user who consented earlier doesn't wait for the
     * network; showConsent can then run twice, here and again from onConsentResult.
     */
    private void initAdsConsent()
    {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .addTestDeviceHashedId("06D9EC9188ECEAEAF87DC29F9240941C")
                .addTestDeviceHashedId("519B3683E250250F4C2DF86F2A5F655E")
                .addTestDeviceHashedId("2B40E27DEEB593D928AB8E226A42AD13")
                .addTestDeviceHashedId("B6255B6D6E414434CA1D1CF5C22A60C6")
                .addTestDeviceHashedId("4FD4150E21C9E59BF54B8DFE953F4755")
                .addTestDeviceHashedId("CA1A8702FDBCFD910D4F5B295E88C288")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params,
                () -> showConsentForm(consentInformation),
                error -> logConsentError(error));

        if (ConsentUtils.canShowPersonalizedAds(this))
            showConsent();
    }

    /**
     * Blocking dialog for the must_have_version case in checkAppVersion, filled with the remote
     * update title and description, where literal backslash-n pairs become real line breaks. It
     * can't be cancelled; the positive button opens the store page without closing, and the
     * negative button ends every activity in the task through finishAffinity, so the user either
     * updates or leaves.
     */
    private void showUpdateRequiredDialog()
    {
        // Returns while another dialog in the shared slot is on screen, so a version check fired
        // twice doesn't stack dialogs.
        if (currentAlertDialog != null)
        {
            if (currentAlertDialog.isShowing())
                return;
        }

        // Create dialog
        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);

        // Add a custom layout
        View view = getLayoutInflater().inflate(R.layout.ad_alert_title_text, null);
        builder.setView(view);

        TextView title = view.findViewById(R.id.title);
        title.setText(remoteConfig.getString("update_available_title"));

        TextView description = view.findViewById(R.id.description);
        description.setText(remoteConfig.getString("update_available_description")
                .replace("\\n", "\n"));

        // Add positive button
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });

        // Add negative button
        builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finishAffinity();
            }
        });

        // Not cancelable, so the back key can't close it and the only ways out are the two
        // buttons.
        builder.setCancelable(false);
        currentAlertDialog = builder.create();
        currentAlertDialog.show();

        // Keep the dialog open and go to the store
        Button buttonOk = currentAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getButton only returns the button after show has built the dialog's views, which is why
        // this runs after show. A plain View listener replaces the DialogInterface handling that
        // would dismiss the dialog on click.
        buttonOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openPlayStore();
            }
        });
    }

    /**
     * Loads a rewarded ad with the remote ad unit id behind a non-cancellable progress dialog and
     * shows it as soon as it loads. When the user earns the reward, the current time is stored
     * under key_reward_ad_millis and the activity is recreated; a failed load only dismisses the
     * progress, clears the flag and toasts.
     */
    private void showRewardedAd()
    {
        if (rewardedLoading)
            return;
        // Set before the asynchronous load, so a second request during loading returns at the
        // check above.
        rewardedLoading = true;

        String adUnitId = remoteConfig.getString("ad_id_rewarded");
        showProgressById(R.string.loading, false);

        RewardedAd.load(this, adUnitId, AppUtils.createAdRequest(), new RewardedAdLoadCallback()
                {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error)
                    {
                        super.onAdFailedToLoad(error);
                        dismissProgress();
                        rewardedLoading = false;
                        ToastUtils.showLongToast(R.string.unable_to_load_ad);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd)
                    {
                        dismissProgress();
                        rewardedLoading = false;

                        // Show the ad and remember when the reward was earned
                        rewardedAd.show(BaseActivity.this, new OnUserEarnedRewardListener()
                        {
                            @Override
                            public void onUserEarnedReward(RewardItem reward)
                            {
                                PreferenceStore.putLong("key_reward_ad_millis",
                                    System.currentTimeMillis());
                                recreate();
                            }
                        });
                    }
                });
    }

    /**
     * Dialog for the temporarily_unavailable flag: its only button ends the task with
     * finishAffinity, and neither back nor outside touches close it, so this screen can be left
     * only through that button.
     */
    private void showTemporarilyUnavailableDialog()
    {
        if (currentAlertDialog != null)
        {
            if (currentAlertDialog.isShowing())
                return;
        }

        // Create dialog
        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);

        // Add a custom layout
        View view = getLayoutInflater().inflate(R.layout.ad_alert_title_text, null);
        builder.setView(view);

        TextView title = view.findViewById(R.id.title);
        title.setText(remoteConfig.getString("temporarily_unavailable_title"));

        TextView description = view.findViewById(R.id.description);
        description.setText(remoteConfig.getString("temporarily_unavailable_description")
                .replace("\\n", "\n"));

        // Add positive button
        builder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finishAffinity();
            }
        });

        builder.setCancelable(false);
        currentAlertDialog = builder.create();
        currentAlertDialog.setCanceledOnTouchOutside(false);
        currentAlertDialog.show();
    }

    /**
     * Optional update prompt using the shared dialog slot. OK opens the store and leaves the
     * dialog up, because its listener is replaced after show as in showUpdateRequiredDialog; maybe
     * later dismisses it, zeroes key_app_open_count_for_update and stores the current
     * latest_version, which checkAppVersion compares next time to decide whether to ask again.
     */
    private void showUpdateAvailableDialog()
    {
        if (currentAlertDialog != null)
        {
            if (currentAlertDialog.isShowing())
                return;
        }

        // Create dialog
        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);

        // Add a custom layout
        View view = getLayoutInflater().inflate(R.layout.ad_alert_title_text, null);
        builder.setView(view);

        TextView title = view.findViewById(R.id.title);
        title.setText(remoteConfig.getString("update_available_title"));

        TextView description = view.findViewById(R.id.description);
        description.setText(remoteConfig.getString("update_available_description")
                .replace("\\n", "\n"));

        // Add positive button
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });

        // Add negative button
        builder.setNegativeButton(R.string.maybe_later, new DialogInterface.OnClickListener()
        {
            // Example: once latest_version 30 is stored here, checkAppVersion skips this dialog
            // until key_app_open_count_for_update exceeds min_app_open_count_for_update or the
            // remote latest_version changes to another value.
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Reset version check counter
                PreferenceStore.putInt("key_app_open_count_for_update", 0);
                PreferenceStore.putLong("key_maybe_later_version",
                    remoteConfig.getLong("latest_version"));
            }
        });

        builder.setCancelable(false);
        currentAlertDialog = builder.create();
        currentAlertDialog.show();

        // Keep the dialog open and go to the store
        Button buttonOk = currentAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openPlayStore();
            }
        });
    }

    /**
     * Upper-cases only the first character and keeps the rest unchanged, so "acme" becomes "Acme"
     * and an already capitalised string is returned as is; null or empty input gives an empty
     * string instead of throwing.
     */
    private String capitalize(String str)
    {
        if (str == null || str.length() == 0)
            return "";

        char first = str.charAt(0);

        if (Character.isUpperCase(first))
            return str;
        else
            return Character.toUpperCase(first) + str.substring(1);
    }

    /**
     * Maps a remote ad type name to a banner size. An unknown or misspelled type sets no size,
     * leaving whatever AdSettings starts with, and loadBannerAd adds a view only when that size is
     * non-null. A null adType throws on the first equals call.
     */
    protected AdSettings buildAdRequest(String adUnitId, String adType)
    {
        AdSettings adRequest = new AdSettings();
        adRequest.setAdUnitId(adUnitId);

        if (adType.equals("adaptive_banner"))
            adRequest.setAdSize(getAdaptiveBannerSize());
        else if (adType.equals("smart_banner"))
            adRequest.setAdSize(AdSize.SMART_BANNER);
        else if (adType.equals("full_banner"))
            adRequest.setAdSize(AdSize.FULL_BANNER);
        else if (adType.equals("large_banner"))
            adRequest.setAdSize(AdSize.LARGE_BANNER);
        else if (adType.equals("leaderboard"))
            adRequest.setAdSize(AdSize.LEADERBOARD);
        else if (adType.equals("medium_rectangle"))
            adRequest.setAdSize(AdSize.MEDIUM_RECTANGLE);
        else if (adType.equals("wide_skyscraper"))
            adRequest.setAdSize(AdSize.WIDE_SKYSCRAPER);
        else if (adType.equals("banner"))
            adRequest.setAdSize(AdSize.BANNER);

        return adRequest;
    }

    /**
     * Adaptive banners need the available width in density-independent pixels: the screen width in
     * pixels divided by the density, truncated to an int. Example: 1080 px at density 2.625 gives
     * 411. The local variable holds that width, not a dots-per-inch value.
     */
    protected AdSize getAdaptiveBannerSize()
    {
        // Get a Display object
        Display display = getWindowManager().getDefaultDisplay();

        // Create a DisplayMetrics object and get the current display metrics
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Determine the width of the screen in dips
        int densityDpi = (int)(metrics.widthPixels / metrics.density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, densityDpi);
    }

    /**
     * Builds the block that sendFeedbackEmail appends: a dashed separator, the device name, the
     * Android release with the SDK level in parentheses, then another separator. The manufacturer
     * is dropped when the model already starts with it, so manufacturer "acme" with model "acme
     * X1" gives "Acme X1", and model "X1" also gives "Acme X1". The startsWith test is
     * case-sensitive.
     */
    public String getDeviceInfo()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String device;

        // Create device info
        if (model.startsWith(manufacturer))
            device = "\n-----\n" + capitalize(model);
        else
            device = "\n-----\n" + capitalize(manufacturer) + " " + model;

        // Add android version
        device+= "\n" + "Android " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")" + "\n";

        device+= "-----\n";
        return device;
    }

    /**
     * Requests the country only when remote config enables load_country and no code is stored yet.
     * The answer arrives in onSuccess or onError under task id request_get_country, and both paths
     * call AppUtils.onCountryChecked.
     */
    protected void checkCountry()
    {
        // Request the user's country if it is not known yet
        if (remoteConfig.getBoolean("load_country"))
        {
            String country = PreferenceStore.getString("key_user_country_v2", "");

            if (!AppUtils.isNotEmpty(country))
                ApiRequests.requestCountry(this);
        }
    }

    /**
     * Failure callback for ApiRequests. A 401 while an account is selected ends the login: a toast
     * is shown, the account store is reset, ActionEvent(true) is posted and the task handling
     * below is skipped. A 401 with no account, and every other status, falls through to the
     * switch, where task ids not listed are ignored.
     */
    @Override
    public void onError(String taskId, int httpStatus, String errorMessage)
    {
        // Check if authentication failed
        if (401 == httpStatus)
        {
            if (!AccountStore.noneSelected())
            {
                ToastUtils.showLongToast(R.string.access_denied_error_message);

                // Clear access information
                AccountStore.reset();
                EventBus.getDefault().post(new ActionEvent(true));
                return;
            }
        }

        // Check request type
        switch (taskId)
        {
            case "request_get_country":
                AppUtils.onCountryChecked();
                break;

            // Random subreddit requests run behind the progress dialog opened by the NSFW filter
            // handler, so a failure has to dismiss it here before toasting.
            case "request_random_subreddit":
            case "request_random_nsfw_subreddit":
                dismissProgress();
                ToastUtils.showLongToast(R.string.unable_to_open_subreddit);
                break;
        }
    }

    public AdSettings loadNativeAd(int postIndex)
    {
        try
        {
            Gson gson = new Gson();
            String json = remoteConfig.getString("native_ad_details_2");
            NativeAdDetails[] nativeAdSettings = gson.fromJson(json, NativeAdDetails[].class);

            if (0 < nativeAdSettings.length)
            {
                // Loop through items
                for (NativeAdDetails settings : nativeAdSettings)
                {
                    throw null;
                }
            }
        }
        catch (Exception error)
        {
            CrashLogger.recordError(error);
        }

        return null;
    }

    /**
     * Looks up the ad removal product and reports its localized price on the EventBus as
     * PurchaseResultEvent(price, true). Any failure inside the lookup, including an empty result
     * list where get(0) throws, posts PurchaseResultEvent with "--" and false instead. When
     * billing setup doesn't finish with OK, no event is posted.
     */
    public void queryAdRemovalPurchase()
    {
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    List<String> skuList = new ArrayList<>();
                    skuList.add("iap_ad_removal_v1");

                    SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
                    paramsBuilder
                            .setSkusList(skuList)
                            .setType(BillingClient.SkuType.INAPP);

                    billingClient.querySkuDetailsAsync(paramsBuilder.build(), new SkuDetailsResponseListener()
                    {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List list)
                        {
                            try
                            {
                                BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
                                String price = ((SkuDetails)list.get(0)).getPrice();
                                EventBus.getDefault().post(new PurchaseResultEvent(price, true));
                            }
                            catch (Exception error)
                            {
                                EventBus.getDefault().post(new PurchaseResultEvent("--",false));
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                CrashLogger.logDebug("error", "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Home and popular feeds read the home sort set and every other feed the general one; a null
     * or empty feed name counts as other. The values stay null until setViewMode has run, which
     * onStart triggers.
     */
    public String getSortType(String feedName)
    {
        boolean isHomeOrPopular = isHomeOrPopular(feedName);

        if (isHomeOrPopular)
            return homeSortType;
        else
            return sortType;
    }

    /**
     * Same split as getSortType but for the time span, which is empty when the chosen sort has
     * none.
     */
    public String getSortTimeSpan(String feedName)
    {
        boolean isHomeOrPopular = isHomeOrPopular(feedName);

        if (isHomeOrPopular)
            return homeSortTimeSpan;
        else
            return sortTimeSpan;
    }

    /**
     * Routes urls the app can show itself to the matching screen and returns true when it started
     * one; false means the caller should open the url another way. Branches are tried in order:
     * short post links, /comments/ links, /r/, /user/, then /u/, and only the first one whose
     * substring matches is examined, so a url containing /r/ that fails the subreddit rule is
     * never tested as a user link. Any exception is reported as false.
     */
    protected boolean handleInternalUrl(String url)
    {
        try
        {
            // Check if it is a PostDetailsActivity url
            if (url.contains("/redd.it/"))
            {
                String[] postId = url.split("/redd.it/")[1].split("/");
                if (1 <= postId.length)
                {
                    Intent intent = new Intent(this, PostDetailsActivity.class);
                    intent.putExtra("url", "/comments/" + postId[0]);
                    startActivity(intent);
                    return true;
                }
            }
            else if (url.contains("/comments/") && !isCommentUrl(url))
            {
                String[] postId = url.split("/comments/")[1].split("/");
                if (1 <= postId.length)
                {
                    Intent intent = new Intent(this, PostDetailsActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                }
            }

            // Check if it is a SubredditActivity url
            else if (url.contains("/r/"))
            {
                // Only a bare subreddit path opens a subreddit: "/r/pics" and "/r/pics/" give one
                // segment, since split drops trailing empty strings, while "/r/pics/top" gives two
                // and the method returns false. The segment goes through AppUtils.extractName
                // before use.
                String[] subredditName = url.split("/r/")[1].split("/");
                if (1 == subredditName.length)
                {
                    String subreddit = AppUtils.extractName(subredditName[0]);
                    Intent intent = new Intent(this, SubredditActivity.class);
                    intent.putExtra("subreddit", subreddit);
                    startActivity(intent);
                    return true;
                }
            }

            // Check if it is a UserActivity url
            else if (url.contains("/user/"))
            {
                // Same one-segment rule as subreddits: "/user/name" opens UserActivity with that
                // segment, after AppUtils.extractName, as both username and title.
                String[] userName = url.split("/user/")[1].split("/");
                if (1 == userName.length)
                {
                    String user = AppUtils.extractName(userName[0]);
                    Intent intent = new Intent(this, UserActivity.class);
                    intent.putExtra("username", user);
                    intent.putExtra("title", user);
                    startActivity(intent);
                    return true;
                }
            }
            else if (url.contains("/u/"))
            {
                // The short /u/ form passes the raw segment without AppUtils.extractName.
                String[] userName = url.split("/u/")[1].split("/");
                if (1 == userName.length)
                {
                    Intent intent = new Intent(this, UserActivity.class);
                    intent.putExtra("username", userName[0]);
                    intent.putExtra("title", userName[0]);
                    startActivity(intent);
                    return true;
                }
            }

            return false;
        }
        catch (Exception error)
        {
            return false;
        }
    }

    /**
     * Opens a link from OpenUrlEvent2 one of these ways: spoiler text shown as a message, an
     * external browser when the event isn't marked in-app, an internal screen through
     * handleInternalUrl, or a custom tab when the browser setting allows it; anything left goes to
     * an external browser. The first catch toasts and returns rather than falling back, because
     * url may not be assigned yet when it runs.
     */
    protected void handleLinkEvent(OpenUrlEvent2 event)
    {
        String url;
        try
        {
            // Get url value
            url = event.getUrl();

            // Check if this url is relative
            if (url.startsWith("/"))
                url = "https://www.reddit.com" + url;

            // Relative links are already prefixed with the site's https host at this point, so the
            // marker and routing checks below see full urls.
            CrashLogger.logVerbose(TAG, "onEvent URL: " + url);

            // Links carrying this marker prefix aren't navigable: the rest of the string is the
            // spoiler text, shown through ShowMessageEvent and then showMessageDialog.
            if (url.contains("https://#com.codeorigin.spoiler#"))
            {
                String spoiler = url.replace("https://#com.codeorigin.spoiler#", "");

                // Show message
                EventBus.getDefault().post(new ShowMessageEvent(spoiler));
                return;
            }

            // Open in an external browser unless the link may be handled inside the app
            if (!event.isInApp())
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return;
            }
        }
        catch (Exception error)
        {
            ToastUtils.showLongToast(R.string.unable_to_open_link);
            return;
        }

        try
        {
            // For in-app links, internal screens take priority over every browser, even when the
            // in-app browser setting is off.
            if (handleInternalUrl(url))
                return;

            // Open url in app
            if (event.isInApp() && PreferenceStore.getBoolean("key_setting_browser", true))
            {
                // The custom tab is pinned to one browser package; when that package isn't
                // installed, launchUrl throws and the catch below retries with a plain ACTION_VIEW
                // intent.
                CustomTabsIntent browserIntent = new CustomTabsIntent.Builder().build();
                browserIntent.intent.setPackage("com.android.chrome");
                browserIntent.launchUrl(this, Uri.parse(url));
                return;
            }

            // Open url in external browser
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return;
        }
        catch (Exception error)
        {
            // Last fallback; if even a plain view intent fails, for example when no installed app
            // handles the url, the toast after this block reports it.
            try
            {
                // Open url in external browser
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return;
            }
            catch (Exception e)
            {
            }
        }

        ToastUtils.showLongToast(R.string.unable_to_open_link);
    }

    /**
     * Does nothing when no progress dialog exists or it is already hidden; exceptions from
     * dismiss, for example after the window is gone, are swallowed.
     */
    protected void dismissProgress()
    {
        try
        {
            if (progressDialog != null)
            {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Stores the mode, loads its sort state, then rebuilds the options menu so the checked items
     * match. Mode 21 reads the four saved post sort values when key_save_sort_posts is on;
     * otherwise it only fills empty values, hot for other feeds and best for home and popular,
     * keeping choices made during this session. Mode 22 reads the saved comment sort, default
     * best, when key_save_sort_comments is on. Mode 23 always resets to relevant over all time.
     * Other values change only the stored mode.
     */
    protected void setViewMode(int viewMode)
    {
        currentViewMode = viewMode;

        switch (currentViewMode)
        {
            case 21:
                boolean saveSortPref = PreferenceStore.getBoolean("key_save_sort_posts", false);
                if (saveSortPref)
                {
                    sortType = PreferenceStore.getString("key_sort_type_post", "hot");
                    sortTimeSpan = PreferenceStore.getString("key_sort_time_span_post", "");
                    homeSortType = PreferenceStore.getString("key_sort_type_post_home", "best");
                    homeSortTimeSpan = PreferenceStore.getString("key_sort_time_span_post_home", "");
                }
                else
                {
                    if (!AppUtils.isNotEmpty(sortType))
                    {
                        sortType = "hot";
                        sortTimeSpan = "";
                    }

                    if (!AppUtils.isNotEmpty(homeSortType))
                    {
                        homeSortType = "best";
                        homeSortTimeSpan = "";
                    }
                }
                break;

            case 22:
                saveSortPref = PreferenceStore.getBoolean("key_save_sort_comments", false);
                if (saveSortPref)
                {
                    sortType = PreferenceStore.getString("key_sort_type_comment", "best");
                    sortTimeSpan = PreferenceStore.getString("key_sort_time_span_comment", "");
                }
                else
                {
                    AppUtils.isNotEmpty(sortType);
                }
                break;

            case 23:
                sortType = "relevant";
                sortTimeSpan = "all";
                break;
        }

        invalidateOptionsMenu();
    }

    /**
     * Looks up R.id.toolbar and makes it the action bar, so it has to run after setContentView.
     * The action bar's own title is blanked and the text goes to the toolbar_text view instead
     * when the layout has one. Theme value 1, also the default, gets the dark popup style for
     * overflow menus and every other value the regular one.
     */
    protected void setupToolbar(String title, boolean showBackArrow)
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        int theme = PreferenceStore.getInt("key_theme", 1);
        if (1 == theme)
            toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay_Dark);
        else
            toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);

        TextView toolbarText = findViewById(R.id.toolbar_text);
        if (toolbarText != null)
        {
            toolbarText.setText(title);
            Typeface paceReg = Typeface.createFromAsset(getAssets(), "fonts/Amiko-Regular.ttf");
            toolbarText.setTypeface(paceReg);
        }

        // The same flag drives both the home button and the up arrow; a tap on it arrives in
        // onOptionsItemSelected as android.R.id.home and calls onBackPressed.
        getSupportActionBar().setHomeButtonEnabled(showBackArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBackArrow);
    }

    /**
     * Looks up the shared views by id; each is null when the layout lacks it. When the coordinator
     * exists, the first global layout pass pads it by the status bar height and pulls the view
     * pager up by the same amount through a negative top margin, so the pager still reaches the
     * top edge while the padding pushes other children down. The height comes from the platform
     * dimension when found, otherwise 24 dp.
     */
    protected void findViews()
    {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        viewPager = findViewById(R.id.viewPager);
        searchInput = findViewById(R.id.InputSearch);

        if (null != coordinatorLayout)
        {
            coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            if (insetsApplied)
                                return;

                            insetsApplied = true;
                            int statusBarHeight = AppUtils.dpToPx(24);
                            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                            if (0 < resourceId)
                                statusBarHeight = getResources().getDimensionPixelSize(resourceId);

                            coordinatorLayout.setPadding(0, statusBarHeight, 0, 0);
                            if (viewPager != null)
                            {
                                CoordinatorLayout.LayoutParams params =
                                        (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
                                params.topMargin = -1 * statusBarHeight;
                            }

                            // Focus is requested only once, in that same first layout pass, when
                            // the search field is already laid out.
                            if (searchInput != null)
                                searchInput.requestFocus();
                        }
                    });
        }
    }

    /**
     * True when the account differs from the one captured in initServices: a logout, where none is
     * selected now but a name was stored, or a login or switch, where the selected name differs
     * from the stored one. Example: stored "" with account "a" now selected gives true; stored "a"
     * with "a" still selected gives false.
     */
    protected boolean hasSettingsChanged()
    {
        return (AccountStore.noneSelected() && AppUtils.isNotEmpty(username))
                || (!AccountStore.noneSelected()
                && !AccountStore.findSelected().getUsername().equals(username));
    }

    /**
     * Case-insensitive match on the two feed names; names that AppUtils.isNotEmpty rejects return
     * false before toLowerCase is reached.
     */
    protected boolean isHomeOrPopular(String feedName)
    {
        return AppUtils.isNotEmpty(feedName)
                && (feedName.toLowerCase().equals("home")
                || feedName.toLowerCase().equals("popular"));
    }

    /**
     * Adds a hidden banner to layout and reveals it only after it loads. Three gates come first:
     * ads enabled per AppUtils, the app open count reaching min_count_for_showing_ads (2 opens
     * against a minimum of 3 shows nothing), and a non-null ad size. A layout holding exactly one
     * child is skipped, so calling this again on a container that already holds its banner adds no
     * second one.
     */
    protected void loadBannerAd(final LinearLayout layout, final AdSettings adRequest)
    {
        // Check if ads load enable
        boolean adsEnable = AppUtils.isAdsEnabled(remoteConfig, this);
        if (!adsEnable)
            return;

        // Check min count for show ads
        int appOpenCount = PreferenceStore.getInt("key_app_open_count", 0);
        long minAppOpenCount = remoteConfig.getLong("min_count_for_showing_ads");
        if (appOpenCount < minAppOpenCount)
            return;

        if (null != adRequest.getAdSize() && 1 != layout.getChildCount())
        {
            final AdView adView = new AdView(this);
            adView.setAdSize(adRequest.getAdSize());
            adView.setAdUnitId(adRequest.getAdUnitId());
            adView.setVisibility(View.GONE);
            layout.addView(adView);

            adView.setAdListener(new AdListener()
            {
                @Override
                public void onAdFailedToLoad(LoadAdError error)
                {
                    super.onAdFailedToLoad(error);
                }

                @Override
                public void onAdLoaded()
                {
                    super.onAdLoaded();
                    // Revealed only after a successful load, so a failed request leaves no blank
                    // banner area in the layout.
                    adView.setVisibility(View.VISIBLE);
                }
            });

            adView.loadAd(AppUtils.createAdRequest());
        }
    }

    /**
     * Builds the exit confirmation with its do-not-ask checkbox and a remote-configured banner but
     * doesn't show it; handleExit does. Nothing is built when do_not_ask_exit is set or a dialog
     * already exists, so the banner loads at most once per activity. The dialog can't be
     * cancelled, so one of the two buttons must be used.
     */
    protected void showExitDialog()
    {
        // Check if don't ask option enabled
        boolean dontAsk = PreferenceStore.getBoolean("do_not_ask_exit", false);
        if (dontAsk)
            return;

        if (exitDialog != null)
            return;

        // Create dialog
        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.ad_alert_ad_view_text, null);
        builder.setView(dialogView);

        // Setup before exit ui
        CheckBox doNotAsk = dialogView.findViewById(R.id.do_not_ask);
        doNotAsk.setVisibility(View.VISIBLE);
        doNotAsk.setText(R.string.do_not_ask_before_exit);
        TextView title = dialogView.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        TextView description = dialogView.findViewById(R.id.description);
        description.setText(R.string.exit_confirmation);

        // Load banner ad
        String bannerAdId = remoteConfig.getString("ad_id_banner_exit");
        String bannerAdType = remoteConfig.getString("ad_type_banner_exit_2");
        AdSettings adRequest = buildAdRequest(bannerAdId, bannerAdType);
        loadBannerAd(dialogView.findViewById(R.id.ad_container), adRequest);

        // Add negative button
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The checkbox is saved on both buttons, so ticking it and then cancelling still
                // suppresses future prompts.
                PreferenceStore.putBoolean("do_not_ask_exit", doNotAsk.isChecked());
            }
        });

        // Add positive button
        builder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                PreferenceStore.putBoolean("do_not_ask_exit", doNotAsk.isChecked());
                // BaseActivity.super reaches AppCompatActivity's back handling directly, bypassing
                // any onBackPressed override in subclasses.
                BaseActivity.super.onBackPressed();
            }
        });

        builder.setCancelable(false);
        exitDialog = builder.create();
        exitDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Preloads an interstitial when one will be due; it never shows one. After the shared ads
     * gates it returns if a load is running or an ad is waiting, then compares the screen's
     * counter with its remote frequency. Example: key_home_screen_count at 4 with
     * interstitial_frequency_home 5 returns; at 5 the load starts. A key not listed in the switch
     * passes without any frequency check. The loaded ad waits in interstitialAd for
     * showInterstitialIfReady.
     */
    protected void showInterstitialIfDue(String adUnitId, String sharedPrefKey)
    {
        // Check if ads load enable
        boolean adsEnable = AppUtils.isAdsEnabled(remoteConfig, this);
        if (!adsEnable)
            return;

        // Check min count for show ads
        int appOpenCount = PreferenceStore.getInt("key_app_open_count", 0);
        long minAppOpenCount = remoteConfig.getLong("min_count_for_showing_ads");
        if (appOpenCount < minAppOpenCount)
            return;

        // Check if interstitial already loading or available
        if (interstitialLoading)
            return;
        if (interstitialAd != null)
            return;

        // Check if it is the time to show ad
        switch (sharedPrefKey)
        {
            case "key_home_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_home"))
                    return;
                break;

            case "key_user_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_user"))
                    return;
                break;

            case "key_video_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_video"))
                    return;
                break;

            case "key_view_image_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_view_image"))
                    return;
                break;

            case "key_settings_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_settings"))
                    return;
                break;

            case "key_manage_subreddit_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_manage_subreddit"))
                    return;
                break;

            case "key_saved_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_saved"))
                    return;
                break;

            case "key_view_post_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_view_post"))
                    return;
                break;

            case "key_message_details_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_message_details"))
                    return;
                break;

            case "key_subreddit_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_subreddit"))
                    return;
                break;

            case "key_messages_screen_count":
                if (PreferenceStore.getInt(sharedPrefKey, 0) < remoteConfig.getLong("interstitial_frequency_messages"))
                    return;
                break;
        }

        // Set before the asynchronous load, so a second call during loading returns at the loading
        // check above.
        interstitialLoading = true;
        InterstitialAd.load(this, adUnitId, AppUtils.createAdRequest(), new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError error)
            {
                super.onAdFailedToLoad(error);
                interstitialLoading = false;
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd newInterstitialAd)
            {
                super.onAdLoaded(newInterstitialAd);
                interstitialLoading = false;
                interstitialAd = newInterstitialAd;
            }
        });
    }

    /**
     * Does nothing when no account is selected; otherwise it requests the account settings, whose
     * response onSuccess turns into the key_nsfw_show preference and a SettingsChangedEvent.
     */
    protected void promptLogin()
    {
        boolean loggedIn = !AccountStore.noneSelected();
        if (!loggedIn)
            return;

        ApiRequests.requestSettings(this);
    }

    protected void logEvent(String eventName, Bundle params)
    {
        analytics.logEvent(eventName, params);
    }

    /**
     * Tries the store app's market link first and falls back to the store web page when no app can
     * handle that scheme.
     */
    protected void openPlayStore()
    {
        final String appPackageName = getPackageName();
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        }
        catch (android.content.ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Connects to billing, looks up the ad removal product and launches its purchase flow; the
     * outcome arrives later in purchasesUpdatedListener. isRestore is remembered only after
     * launchBillingFlow returns, and that flag is what lets a cancel from the consent path return
     * to initAdsConsent. When setup fails or the product isn't returned, nothing is launched and
     * the flag keeps its previous value; lookup exceptions are swallowed.
     */
    public void launchAdRemovalPurchase(boolean isRestore)
    {
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    // The BillingClient is ready. You can query purchases here.
                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.copyOf(new QueryProductDetailsParams.Product[]{
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("iap_ad_removal_v1")
                                                            .setProductType(BillingClient.ProductType.INAPP)
                                                            .build()}))
                                    .build();

                    billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                            (result, productDetailsList) ->
                            {
                                // Check if requested SKU available
                                try
                                {
                                    // Matching by product id means an empty or unrelated result
                                    // list launches nothing.
                                    for (ProductDetails productDetails : productDetailsList)
                                    {
                                        if (productDetails.getProductId().equals("iap_ad_removal_v1"))
                                        {
                                            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                                    ImmutableList.copyOf(new BillingFlowParams.ProductDetailsParams[]{
                                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                    .setProductDetails(productDetails)
                                                                    .build()});

                                            // Launch the purchase flow
                                            BillingFlowParams billingFlowParams =
                                                    BillingFlowParams.newBuilder()
                                                            .setProductDetailsParamsList(productDetailsParamsList)
                                                            .build();
                                            billingClient.launchBillingFlow(BaseActivity.this, billingFlowParams);
                                            // The flow's result reaches purchasesUpdatedListener
                                            // afterwards, which then reads this value to decide
                                            // how to treat a cancel.
                                            pendingPurchaseRestore = isRestore;
                                        }
                                    }
                                }
                                catch (Exception error)
                                {
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                CrashLogger.logVerbose(TAG, "onBillingServiceDisconnected: ");
            }
        });
    }

    /**
     * CLEAR_TOP with NEW_TASK brings HomeActivity forward and closes the activities above an
     * existing instance; this screen finishes as well.
     */
    protected void restartHome()
    {
        // Show home activity
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the shared bottomSheet slot, so a tap while any sheet is visible does nothing.
     */
    protected void showSelectPostTypeSheet(String feedName)
    {
        if (null == bottomSheet || !bottomSheet.isAdded())
        {
            bottomSheet = NewPostSheet.newInstance(feedName);
            bottomSheet.show(getSupportFragmentManager(), "SelectPostTypeSheet");
        }
    }

    /**
     * Writes only the general sort type; the home sort set and both time spans are untouched, and
     * nothing is saved, refreshed or redrawn.
     */
    public void setSortType(String type)
    {
        sortType = type;
    }

    /**
     * Opens the system share chooser for plain text, appending the remote download link unless the
     * key_link_share setting is off, which defaults to on. Any exception while building or
     * starting the chooser ends in a toast.
     */
    protected void shareText(String text)
    {
        try
        {
            boolean addDownloadLink = PreferenceStore.getBoolean("key_link_share", true);

            if (addDownloadLink)
            {
                String downloadLink = remoteConfig.getString("download_app_url");
                text += "\n\n" + "Download the app from here:" + '\n' + downloadLink;
            }

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, "Share via"));
        }
        catch (Exception error)
        {
            ToastUtils.showLongToast(R.string.unable_to_share_link);
        }
    }

    /**
     * Uses the window token of the given view, so any attached view of the window works, whether
     * or not it has focus.
     */
    public void hideKeyboardFrom(View view)
    {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Initialises ads through AppUtils and posts AdsInitializedEvent; the consent and purchase
     * checks call it once ads may run, and within one consent flow it can run more than once.
     */
    public void showConsent()
    {
        AppUtils.initializeAds(this);
        EventBus.getDefault().post(new AdsInitializedEvent());
    }

    /**
     * Shows the preloaded interstitial when the screen's counter has reached its frequency, then
     * drops the ad and zeroes the counter so counting starts over; returns true only then.
     * Example: counter 5 with frequency 5 shows the ad and stores 0, while no loaded ad, an
     * unlisted key or a lower count returns false and leaves the counter. The open-count minimum
     * isn't checked here because interstitialAd is only set by a load that passed it.
     */
    protected boolean showInterstitialIfReady(String sharedPrefKey)
    {
        // Check if ads load enable
        boolean adsEnable = AppUtils.isAdsEnabled(remoteConfig, this);
        if (!adsEnable)
            return false;

        // Check available ad
        if (interstitialAd != null)
        {
            // Check if it is the time to show ad
            switch (sharedPrefKey)
            {
                case "key_home_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_home"))
                    {
                        interstitialAd.show(BaseActivity.this);
                        // Cleared right after show, so the same ad object is never shown twice and
                        // showInterstitialIfDue may load the next one.
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_user_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_user"))
                    {
                        interstitialAd.show(BaseActivity.this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_video_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_video"))
                    {
                        interstitialAd.show(BaseActivity.this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_view_image_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_view_image"))
                    {
                        interstitialAd.show(BaseActivity.this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_settings_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_settings"))
                    {
                        interstitialAd.show(BaseActivity.this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_manage_subreddit_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_manage_subreddit"))
                    {
                        interstitialAd.show(this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_saved_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_saved"))
                    {
                        interstitialAd.show(this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_view_post_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_view_post"))
                    {
                        interstitialAd.show(this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_message_details_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_message_details"))
                    {
                        interstitialAd.show(this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_subreddit_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_subreddit"))
                    {
                        interstitialAd.show(this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;

                case "key_messages_screen_count":
                    if (PreferenceStore.getInt(sharedPrefKey, 0) >= remoteConfig.getLong("interstitial_frequency_messages"))
                    {
                        interstitialAd.show(this);
                        interstitialAd = null;
                        PreferenceStore.putInt(sharedPrefKey, 0);
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    protected void showProgressById(int messageId, boolean cancellable)
    {
        showProgress(getString(messageId), cancellable);
    }

    /**
     * Keeps an already visible progress dialog, including its message; otherwise creates a fresh
     * indeterminate one that neither back nor outside touches close. With cancellable set, a
     * Cancel button is added as the only way out; it dismisses the dialog but doesn't stop the
     * work that opened it. Show failures, for example on a finishing activity, are swallowed.
     */
    protected void showProgress(String message, boolean cancellable)
    {
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
                return;
        }

        progressDialog = AppUtils.createProgressDialog(this);

        if (cancellable)
        {
            progressDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cancel",
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            progressDialog.dismiss();
                        }
                    });
        }

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);

        try
        {
            progressDialog.show();
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Uses the shared bottomSheet slot, so nothing opens while another sheet is still added.
     */
    protected void showManageAccountSheet()
    {
        if (null == bottomSheet || !bottomSheet.isAdded())
        {
            bottomSheet = new LoginPromptSheet(this);
            bottomSheet.show(getSupportFragmentManager(), "ManageAccountSheet");
        }
    }

    /**
     * Rating prompt in the shared dialog slot. AppUtils.onRatingPromptShown runs before anything
     * is built, so the prompt counts as shown even if the user closes it at once. Rate sends one
     * to three stars to a feedback email and zero or four or more to the store, then logs the
     * stars and feedback, closes the dialog and sets key_is_rating_given; Close only dismisses.
     */
    protected void showRatingDialog()
    {
        if (currentAlertDialog != null)
        {
            if (currentAlertDialog.isShowing())
                return;
        }

        AppUtils.onRatingPromptShown();

        // Create dialog
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.ad_alert_rating_layout, null);
        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);
        builder.setView(dialogView);

        // Find views
        RatingBar ratingBar = dialogView.findViewById(R.id.rating_bar);
        EditText feedbackInput = dialogView.findViewById(R.id.feedback_input);
        TextView close = dialogView.findViewById(R.id.close);
        TextView rate = dialogView.findViewById(R.id.rate);

        ratingBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Set listeners
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float arg1, boolean arg2)
            {
                // The float rating is truncated, so 3.5 counts as 3 and keeps the feedback field
                // visible.
                int rating = (int) ratingBar.getRating();

                // Ask for feedback only on low ratings
                if (4 <= rating)
                    feedbackInput.setVisibility(View.GONE);
                else
                    feedbackInput.setVisibility(View.VISIBLE);
            }
        });

        close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // currentAlertDialog is assigned after these listeners are set but before any
                // click can happen, and the slot guard keeps other dialogs out while this one
                // shows, so the field refers to this dialog here.
                currentAlertDialog.dismiss();
            }
        });

        rate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Check rating value
                float rating = ratingBar.getRating();
                // A zero rating means no star was chosen and goes to the store like a high one.
                // Example: 2 stars opens an email whose subject ends with "Feedback (2 Stars)",
                // while 5 stars opens the store.
                if (0 != rating && 4 > (int) rating)
                    sendFeedbackEmail("Feedback (" + (int) ratingBar.getRating() + " Stars)", feedbackInput.getText().toString().trim());
                else
                    openPlayStore();

                // Log analytics event
                Bundle params = new Bundle();
                params.putString("atom_stars", "" + (int) ratingBar.getRating());
                params.putString("atom_feedback", feedbackInput.getText().toString().trim());
                params.putDouble(FirebaseAnalytics.Param.VALUE, (int) ratingBar.getRating());
                logEvent("atom_app_rating", params);

                // Close dialog
                currentAlertDialog.dismiss();
                PreferenceStore.putBoolean("key_is_rating_given", true);
            }
        });

        // Create and show dialog
        currentAlertDialog = builder.create();
        currentAlertDialog.setCancelable(false);
        currentAlertDialog.show();
    }



    /**
     * setTheme has to come before super.onCreate for the style to apply, so the theme choice is
     * the first step. The black theme flag wins over the saved key_theme value; values 2 and 3
     * also tint the navigation bar, and 1, the default, or any other value uses the plain
     * translucent style. After super.onCreate the remote config is created and refreshed, the
     * swipe listener is built, and initServices runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Use the black theme when this screen requests it
        if (useBlackTheme)
        {
            setTheme(R.style.AppTheme_Translucent_Black);
        }
        else
        {
            int theme = PreferenceStore.getInt("key_theme", 1);

            if (2 == theme)
            {
                setTheme(R.style.AppTheme_Translucent_Mint);
                getWindow().setNavigationBarColor(
                        ContextCompat.getColor(this, R.color.mint_navigation_bar));
            }
            else if (3 == theme)
            {
                setTheme(R.style.AppTheme_Translucent_Dark);
                getWindow().setNavigationBarColor(
                        ContextCompat.getColor(this, R.color.dark_navigation_bar));
            }
            else
            {
                setTheme(R.style.AppTheme_Translucent);
            }
        }

        super.onCreate(savedInstanceState);
        Log.i("Example Studio", "The " + getString(R.string.app_name) +
                " app is designed & developed by Example Studio");

        // Created here, so no method that reads remoteConfig may run before onCreate.
        remoteConfig = new RemoteConfigManager();
        remoteConfig.refreshConfig();

        // Listen for swipe down
        backGestureListener = new SwipeTouchListener(this)
        {
            @Override
            public void onSwipeDown(View view) {
                super.onSwipeDown(view);

                // Check if this is a picture view
                if (view instanceof PhotoView)
                {
                    PhotoView photoView = (PhotoView) view;
                    // At scale 1 or below the image isn't zoomed in, so the swipe closes the
                    // screen; a zoomed image ignores it.
                    if (photoView.getScale() <= 1.0f)
                        finish();
                }
                else
                {
                    finish();
                }
            }
        };

        initServices();
    }


    /**
     * Reflects the stored view type and sort state in a menu that already holds its items; nothing
     * is inflated here. Menus without the best sort item skip the visibility step, and a missing
     * item or a null sort makes the code throw inside the try, which leaves the remaining items
     * unchecked. Returns true so the menu is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuItem viewItem = menu.findItem(R.id.action_view);
        if (viewItem != null)
        {
            int viewType = PreferenceStore.getInt("key_view_type", 101);
            // 101 is the default view type and shows the normal icon; any other value shows the
            // simple one. onOptionsItemSelected toggles between 101 and 100.
            if (viewType == 101)
            {
                viewItem.setIcon(R.drawable.ic_view_normal);
                viewItem.setTitle(R.string.view_normal);
            }
            else
            {
                viewItem.setIcon(R.drawable.ic_view_simple);
                viewItem.setTitle(R.string.view_simple);
            }
        }

        // Check if menu should be displayed
        if (menu.findItem(R.id.action_sort_best) != null)
        {
            // Mode 22 leaves the best item's visibility as the menu defines it; other modes offer
            // best only on home and popular, matching the home sort set.
            if (22 != currentViewMode)
            {
                boolean isHomeOrPopular = isHomeOrPopular(currentFragmentTitle);

                if (isHomeOrPopular)
                    menu.findItem(R.id.action_sort_best).setVisible(true);
                else
                    menu.findItem(R.id.action_sort_best).setVisible(false);
            }
        }

        // Set checked item
        try
        {
            MenuItem item;

            String sort = getSortType(currentFragmentTitle);

            // A null sort makes this switch throw, which the catch below absorbs.
            switch (sort)
            {
                case "hot":
                    item = menu.findItem(R.id.action_sort_hot);
                    item.setChecked(true);
                    break;

                case "best":
                    item = menu.findItem(R.id.action_sort_best);
                    item.setChecked(true);
                    break;

                case "new":
                    item = menu.findItem(R.id.action_sort_new);
                    item.setChecked(true);
                    break;

                case "rising":
                    item = menu.findItem(R.id.action_sort_rising);
                    item.setChecked(true);
                    break;

                case "controversial":
                    item = menu.findItem(R.id.action_sort_controversial);
                    item.setChecked(true);

                    // Check time span state
                    if (23 == currentViewMode)
                        break;

                    // Example: sort controversial with span week in mode 21 checks both the
                    // controversial item and its week sub-item; in mode 23 the search span items
                    // further down are checked instead.
                    String span = getSortTimeSpan(currentFragmentTitle);
                    switch (span)
                    {
                        case "all":
                            item = menu.findItem(R.id.action_time_span_controversial_all);
                            item.setChecked(true);
                            break;
                        case "day":
                            item = menu.findItem(R.id.action_time_span_controversial_day);
                            item.setChecked(true);
                            break;
                        case "hour":
                            item = menu.findItem(R.id.action_time_span_controversial_hour);
                            item.setChecked(true);
                            break;
                        case "month":
                            item = menu.findItem(R.id.action_time_span_controversial_month);
                            item.setChecked(true);
                            break;
                        case "week":
                            item = menu.findItem(R.id.action_time_span_controversial_week);
                            item.setChecked(true);
                            break;
                        case "year":
                            item = menu.findItem(R.id.action_time_span_controversial_year);
                            item.setChecked(true);
                            break;
                    }
                    break;

                case "top":
                    item = menu.findItem(R.id.action_sort_top);
                    item.setChecked(true);

                    // Check time span state
                    if (23 == currentViewMode)
                        break;

                    span = getSortTimeSpan(currentFragmentTitle);
                    switch (span)
                    {
                        case "all":
                            item = menu.findItem(R.id.action_time_span_top_all);
                            item.setChecked(true);
                            break;
                        case "day":
                            item = menu.findItem(R.id.action_time_span_top_day);
                            item.setChecked(true);
                            break;
                        case "hour":
                            item = menu.findItem(R.id.action_time_span_top_hour);
                            item.setChecked(true);
                            break;
                        case "month":
                            item = menu.findItem(R.id.action_time_span_top_month);
                            item.setChecked(true);
                            break;
                        case "week":
                            item = menu.findItem(R.id.action_time_span_top_week);
                            item.setChecked(true);
                            break;
                        case "year":
                            item = menu.findItem(R.id.action_time_span_top_year);
                            item.setChecked(true);
                            break;
                    }
                    break;

                case "old":
                    item = menu.findItem(R.id.action_sort_old);
                    item.setChecked(true);
                    break;
                case "q&a":
                    item = menu.findItem(R.id.action_sort_qnanda);
                    item.setChecked(true);
                    break;
                case "relevant":
                    item = menu.findItem(R.id.action_sort_relevant);
                    item.setChecked(true);
                    break;
                case "comments":
                    item = menu.findItem(R.id.action_sort_comments);
                    item.setChecked(true);
                    break;
            }

            // Search mode keeps its time spans in separate menu items, checked whatever the sort
            // type is.
            if (23 == currentViewMode)
            {
                String span = getSortTimeSpan(currentFragmentTitle);
                switch (span)
                {
                    case "all":
                        item = menu.findItem(R.id.action_time_span_search_all);
                        item.setChecked(true);
                        break;
                    case "day":
                        item = menu.findItem(R.id.action_time_span_search_day);
                        item.setChecked(true);
                        break;
                    case "hour":
                        item = menu.findItem(R.id.action_time_span_search_hour);
                        item.setChecked(true);
                        break;
                    case "month":
                        item = menu.findItem(R.id.action_time_span_search_month);
                        item.setChecked(true);
                        break;
                    case "week":
                        item = menu.findItem(R.id.action_time_span_search_week);
                        item.setChecked(true);
                        break;
                    case "year":
                        item = menu.findItem(R.id.action_time_span_search_year);
                        item.setChecked(true);
                        break;
                }
            }
        }
        catch (Exception ignored)
        {
        }

        return true;
    }

    /**
     * Unregisters the network callback under the same version check used to register it, then ends
     * the billing connection. Both steps are wrapped because unregistering a callback that was
     * never registered, for example after initServices stopped early, throws.
     */
    @Override
    protected void onDestroy()
    {
        try
        {
            ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            {
                connectivityMgr.unregisterNetworkCallback(networkCallback);
            }
        }
        catch (Exception ignored) {}

        // End connection
        try
        {
            if (billingClient != null)
                billingClient.endConnection();
        }
        catch (Exception error) { }

        super.onDestroy();
    }

    /**
     * Plain feedback email with an empty body; sendFeedbackEmail still appends the device block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(FeedbackEvent event)
    {
        sendFeedbackEmail("Feedback", "");
    }

    /**
     * Shares the remote share_app_text with literal backslash-n pairs turned into line breaks;
     * shareText may append the download link as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(FeedbackRequestEvent event)
    {
        String text = remoteConfig.getString("share_app_text");
        shareText(text.replace("\\n", "\n"));
    }

    /**
     * This event shares its text through the chooser; CrosspostEvent posts it for bare links.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(OpenUrlEvent event)
    {
        shareText(event.getText());
    }

    /**
     * A bare link, whose text is the url itself and which has no label, is shared at once;
     * anything else opens the link options sheet in share mode. The OpenUrlEvent subscriber is
     * MAIN_ORDERED, so it runs after this handler returns rather than nested inside it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CrosspostEvent event)
    {
        if (event.getUrl().equals(event.getText()) && !AppUtils.isNotEmpty(event.getLabel()))
        {
            // Share the url directly
            EventBus.getDefault().post(new OpenUrlEvent(event.getUrl()));
        }
        else
        {
            // Show sheet
            if (bottomSheet == null || !bottomSheet.isAdded())
            {
                bottomSheet = LinkOptionsSheet.newInstance("share_link",
                        event.getUrl(), event.getText(), event.getLabel());
                bottomSheet.show(getSupportFragmentManager(), "LinkOptionsSheet");
            }
        }
    }

    /**
     * Shows the awards in a CommentListSheet through the shared sheet slot, so nothing opens while
     * another sheet is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AwardsClickedEvent event)
    {
        // Show sheet
        if (bottomSheet == null || !bottomSheet.isAdded())
        {
            bottomSheet = new CommentListSheet(event.getAwards());
            bottomSheet.show(getSupportFragmentManager(), "AwardsSheet");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowMessageEvent event)
    {
        showMessageDialog(event.getMessage());
    }

    /**
     * Shows a blocking progress dialog and requests a random subreddit of the matching kind;
     * onSuccess or onError later dismisses it and opens the result or toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(NsfwFilterEvent event)
    {
        if (event.isEnabled())
        {
            showProgressById(R.string.enabling_nsfw_filter, false);
            ApiRequests.requestRandomNsfwSubreddit(this);
        }
        else
        {
            showProgressById(R.string.disabling_nsfw_filter, false);
            ApiRequests.requestRandomSubreddit(this);
        }
    }

    /**
     * Requests account settings through promptLogin only when the event carries true and an
     * account is selected; onError posts this event with true after a 401, once the account store
     * has been reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ActionEvent event)
    {
        if (event.getValue() && !AccountStore.noneSelected())
            promptLogin();
    }

    /**
     * Same bare-link test as CrosspostEvent, but the shortcut copies the url through CopyTextEvent
     * and the sheet opens in copy mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenLinkEvent event)
    {
        if (event.getUrl().equals(event.getText()) && !AppUtils.isNotEmpty(event.getLabel()))
        {
            // Copy text event
            EventBus.getDefault().post(new CopyTextEvent(event.getUrl()));
        }
        else
        {
            // Show sheet
            if (bottomSheet == null || !bottomSheet.isAdded())
            {
                bottomSheet = LinkOptionsSheet.newInstance("copy_link",
                        event.getUrl(), event.getText(), event.getLabel());
                bottomSheet.show(getSupportFragmentManager(), "LinkOptionsSheet");
            }
        }
    }

    /**
     * The clip carries a fixed label; the copy and its toast happen only when the clipboard
     * service is available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(CopyTextEvent event)
    {
        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ClipData url = ClipData.newPlainText("Atom for Reddit", event.getText());

        if (clipboard != null)
        {
            clipboard.setPrimaryClip(url);
            ToastUtils.showShortToast(getString(R.string.copy_success_message));
        }
    }

    /**
     * Forwards a name and parameter bundle to analytics through logEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(UserActionEvent event)
    {
        logEvent(event.getName(), event.getParams());
    }

    /**
     * Snackbar.make needs the coordinator layout in the current content view. The login action
     * opens the account sheet when any account is stored, otherwise the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(LoginRequiredEvent event)
    {
        Snackbar.make(findViewById(R.id.coordinatorLayout), getString(R.string.login_required), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.login), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (AccountStore.hasAny())
                            showManageAccountSheet();
                        else
                            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(OpenUrlEvent2 event)
    {
        handleLinkEvent(event);
    }

    /**
     * When the link text equals the url, it is reposted as OpenUrlEvent2 with in-app false, so
     * handleLinkEvent sends it straight to a browser; otherwise the options sheet opens in open
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenImageEvent event)
    {
        // Open the link directly when its text is the url itself
        if (event.getUrl().equals(event.getText()))
        {
            EventBus.getDefault().post(new OpenUrlEvent2(event.getUrl(), false));
        }
        else
        {
            // Show sheet
            if (bottomSheet == null || !bottomSheet.isAdded())
            {
                bottomSheet = LinkOptionsSheet.newInstance("open_link",
                        event.getUrl(), event.getText(), event.getLabel());
                bottomSheet.show(getSupportFragmentManager(), "LinkOptionsSheet");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(PermissionResultEvent event)
    {
    }

    /**
     * This event opens the rating dialog, which in turn leads to the store or a feedback email.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(OpenSupportEvent event)
    {
        showRatingDialog();
    }

    /**
     * The country lookup runs on every config update; the purchase check, and through it consent
     * and ad setup, runs only when checkAppVersion showed no dialog, so a version or unavailable
     * dialog is not followed by a consent form in the same pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ConfigUpdateEvent event)
    {
        // Load the user's country if needed
        checkCountry();

        // Check if dialog need to displayed
        boolean dialogShown = checkAppVersion();

        if (!dialogShown)
            checkPurchases();
    }

    /**
     * User-started purchase, so isRestore is false and a cancel leaves consent untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(BuyProEvent event)
    {
        launchAdRemovalPurchase(false);
    }

    /**
     * Rewarded ads ignore the interstitial gates; showRewardedAd itself blocks overlapping loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(RewardedAdRequestEvent event)
    {
        showRewardedAd();
    }

    /**
     * Maps each sort and time span item to a type and span, then stores them according to the
     * mode, saves them when the matching keep-sort setting is on, posts RefreshEvent and rebuilds
     * the menu. The view item and the home arrow are handled directly and don't count as a sort
     * choice. The superclass result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        String type = "";
        String span = "";
        boolean sortSelected = false;

        switch (menuItem.getItemId())
        {
            // Toggles between 101 and 100; the posted AdapterUpdateEvent carries the value read
            // before the toggle. The menu is rebuilt 250 ms later through a Handler on the current
            // thread's looper instead of at once.
            case R.id.action_view:
                int viewType = PreferenceStore.getInt("key_view_type", 101);
                if (viewType == 101)
                {
                    PreferenceStore.putInt("key_view_type", 100);
                }
                else
                {
                    PreferenceStore.putInt("key_view_type", 101);
                }

                EventBus.getDefault().post(new AdapterUpdateEvent(viewType));

                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        invalidateOptionsMenu();
                    }
                }, 250);
                break;

            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_sort_best:
                type = "best";
                sortSelected = true;
                break;

            case R.id.action_sort_hot:
                type = "hot";
                sortSelected = true;
                break;

            case R.id.action_sort_new:
                type = "new";
                sortSelected = true;
                break;

            case R.id.action_sort_rising:
                type = "rising";
                sortSelected = true;
                break;

            case R.id.action_sort_old:
                type = "old";
                sortSelected = true;
                break;

            case R.id.action_sort_qnanda:
                type = "q&a";
                sortSelected = true;
                break;

            case R.id.action_sort_relevant:
                type = "relevant";
                sortSelected = true;
                break;

            // sortSelected stays false in mode 21, so nothing is stored until a span sub-item is
            // chosen; in other modes the bare item applies with an empty span.
            case R.id.action_sort_controversial:
                type = "controversial";

                // Posts pick the time span from a sub menu
                if (21 != currentViewMode)
                    sortSelected = true;
                break;

            case R.id.action_time_span_controversial_month:
                type = "controversial";
                span = "month";
                sortSelected = true;
                break;

            case R.id.action_time_span_controversial_hour:
                type = "controversial";
                span = "hour";
                sortSelected = true;
                break;

            case R.id.action_time_span_controversial_all:
                type = "controversial";
                span = "all";
                sortSelected = true;
                break;

            case R.id.action_time_span_controversial_day:
                type = "controversial";
                span = "day";
                sortSelected = true;
                break;

            case R.id.action_time_span_controversial_week:
                type = "controversial";
                span = "week";
                sortSelected = true;
                break;

            case R.id.action_time_span_controversial_year:
                type = "controversial";
                span = "year";
                sortSelected = true;
                break;

            case R.id.action_sort_top:
                type = "top";

                // Posts pick the time span from a sub menu
                if (21 != currentViewMode)
                    sortSelected = true;
                break;

            case R.id.action_time_span_top_month:
                type = "top";
                span = "month";
                sortSelected = true;
                break;

            case R.id.action_time_span_top_hour:
                type = "top";
                span = "hour";
                sortSelected = true;
                break;

            case R.id.action_time_span_top_all:
                type = "top";
                span = "all";
                sortSelected = true;
                break;

            case R.id.action_time_span_top_day:
                type = "top";
                span = "day";
                sortSelected = true;
                break;

            case R.id.action_time_span_top_week:
                type = "top";
                span = "week";
                sortSelected = true;
                break;

            case R.id.action_time_span_top_year:
                type = "top";
                span = "year";
                sortSelected = true;
                break;

            // The type hot on search span items doesn't replace the sort in mode 23, because their
            // span is never empty.
            case R.id.action_time_span_search_month:
                type = "hot";
                span = "month";
                sortSelected = true;
                break;

            case R.id.action_time_span_search_hour:
                type = "hot";
                span = "hour";
                sortSelected = true;
                break;

            case R.id.action_time_span_search_all:
                type = "hot";
                span = "all";
                sortSelected = true;
                break;

            case R.id.action_time_span_search_day:
                type = "hot";
                span = "day";
                sortSelected = true;
                break;

            case R.id.action_time_span_search_week:
                type = "hot";
                span = "week";
                sortSelected = true;
                break;

            case R.id.action_time_span_search_year:
                type = "hot";
                span = "year";
                sortSelected = true;
                break;

            case R.id.action_sort_comments:
                type = "comments";
                sortSelected = true;
                break;
        }

        // Check if selection changed
        if (sortSelected)
        {
            switch (currentViewMode)
            {
                // Example on a home feed: best stores homeSortType best and sortType hot, so other
                // feeds, whose menu hides best, fall back to hot; on another feed, new sets both
                // types to new. Both spans take the chosen span.
                case 21:
                    homeSortType = type;
                    sortTimeSpan = span;
                    homeSortTimeSpan = span;

                    // Check if this is a home or popular feed
                    boolean isHomeOrPopular = isHomeOrPopular(currentFragmentTitle);

                    if (isHomeOrPopular)
                    {
                        if (type.equals("best"))
                            sortType = "hot";
                        else
                            sortType = type;
                    }
                    else
                        sortType = type;

                    // Save these state
                    boolean saveSortPref = PreferenceStore.getBoolean("key_save_sort_posts", false);
                    if (saveSortPref)
                    {
                        PreferenceStore.putString("key_sort_type_post", sortType);
                        PreferenceStore.putString("key_sort_time_span_post", sortTimeSpan);
                        PreferenceStore.putString("key_sort_type_post_home", homeSortType);
                        PreferenceStore.putString("key_sort_time_span_post_home", homeSortTimeSpan);
                    }
                    break;

                // Comment sorts use only the general set; the home set is left as it was.
                case 22:
                    sortType = type;
                    sortTimeSpan = span;

                    // Save these state
                    saveSortPref = PreferenceStore.getBoolean("key_save_sort_comments", false);
                    if (saveSortPref)
                    {
                        PreferenceStore.putString("key_sort_type_comment", sortType);
                        PreferenceStore.putString("key_sort_time_span_comment", sortTimeSpan);
                    }
                    break;

                // Example: choosing week keeps relevant and sets span week; choosing relevant sets
                // relevant with an empty span.
                case 23:
                    // A search time span keeps the chosen sort
                    if (span.isEmpty())
                        sortType = type;
                    sortTimeSpan = span;
                    break;
            }

            // Refresh
            EventBus.getDefault().post(new RefreshEvent());
            invalidateOptionsMenu();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Posts one PermissionResultEvent per request: false as soon as any permission is denied, true
     * when all are granted. An empty result array, which the platform delivers when a request is
     * interrupted, also posts true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Loop through grantResults
        for (int granted : grantResults)
        {
            if (PackageManager.PERMISSION_GRANTED != granted)
            {
                EventBus.getDefault().post(new PermissionResultEvent(requestCode, false));
                return;
            }
        }

        EventBus.getDefault().post(new PermissionResultEvent(requestCode, true));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        EventBus.getDefault().register(this);

        // Set default sort type
        applySortMode();

        // Reset logged in
        RuntimeState.setLoggedIn(false);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Pairs with the register call in onStart; registering the same subscriber twice without
        // this would make EventBus throw.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Success callback keyed by the same task ids as onError. Settings requests store the
     * account's over-18 flag as key_nsfw_show and post SettingsChangedEvent; country requests
     * store the lower-cased code, ignore a malformed response and mark the check done either way;
     * random subreddit requests open the first returned post's subreddit.
     */
    @Override
    public void onSuccess(ResponseJson responseJson, String taskId, String value)
    {
        switch (taskId)
        {
            case "request_patch_setting":
            case "request_get_setting":

                // Save filter setting
                ResponseSetting setting = (ResponseSetting) responseJson;
                PreferenceStore.putBoolean("key_nsfw_show", setting.isOver18());

                // Show changes
                EventBus.getDefault().post(new SettingsChangedEvent());
                break;

            case "request_get_country":
                try
                {
                    ResponseLocation alLocation = (ResponseLocation) responseJson;
                    String countryCode = alLocation.getCountryCode().toLowerCase(Locale.getDefault());
                    PreferenceStore.putString("key_user_country_v2", countryCode);
                }
                catch (Exception ignored)
                {
                }

                AppUtils.onCountryChecked();
                break;

            case "request_random_subreddit":
            case "request_random_nsfw_subreddit":
                dismissProgress();
                // Progress is dismissed first so it closes on every outcome; an empty post list
                // throws on get(0) and ends in the same toast as an empty subreddit name.
                RedditPosts posts2 = (RedditPosts) responseJson;
                try
                {
                    String subreddit = posts2.getRedditPosts().get(0).getSubreddit();

                    if (AppUtils.isNotEmpty(subreddit))
                    {
                        Intent intent = new Intent(this, SubredditActivity.class);
                        intent.putExtra("subreddit", subreddit);

                        // Marks the intent with is_random or is_random_nsfw according to which
                        // request produced it.
                        if (taskId.equals("request_random_subreddit"))
                            intent.putExtra("is_random", true);
                        else
                            intent.putExtra("is_random_nsfw", true);

                        startActivity(intent);

                        // Check if we need to remove current subreddit activity
                        if (finishAfterOpen)
                            finish();
                    }
                    else
                    {
                        ToastUtils.showLongToast(R.string.unable_to_open_subreddit);
                    }
                }
                catch (Exception ex)
                {
                    ToastUtils.showLongToast(R.string.unable_to_open_subreddit);
                }
                break;
        }
    }

    /**
     * Renders the message as simple HTML through PostViewHelper with the title hidden; the null
     * positive listener makes Close just dismiss. While another dialog holds the shared slot, the
     * message is dropped without showing.
     */
    protected void showMessageDialog(String message)
    {
        if (currentAlertDialog != null)
        {
            if (currentAlertDialog.isShowing())
                return;
        }

        // Create dialog
        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);

        // Add a custom layout
        View view = getLayoutInflater().inflate(R.layout.ad_alert_title_text, null);
        builder.setView(view);

        TextView title = view.findViewById(R.id.title);
        title.setVisibility(View.GONE);

        TextView description = view.findViewById(R.id.description);
        PostViewHelper.setSimpleHtml(description, message);

        // Add positive button
        builder.setPositiveButton(R.string.close, null);

        currentAlertDialog = builder.create();
        currentAlertDialog.show();
    }

    /**
     * Opens this app's details page in system settings, or the general application list when that
     * page can't be handled.
     */
    protected void openAppSettings()
    {
        try
        {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        }
        catch (ActivityNotFoundException error)
        {
            startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    /**
     * The keyboard is requested only if the view accepts focus; SHOW_IMPLICIT marks the request as
     * not explicitly made by the user.
     */
    public void showSoftKeyboard(View view)
    {
        if (view.requestFocus())
        {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Re-runs setViewMode with the current mode to reload defaults or saved values and rebuild the
     * menu; onStart calls it on every start.
     */
    public void applySortMode()
    {
        setViewMode(currentViewMode);
    }

    /**
     * Sends through ACTION_SEND with a mailto selector, so the chooser lists only apps that handle
     * mail while recipient, subject and body still travel as extras. The recipient comes from
     * remote config and the subject combines the app name, a fixed label and the caller's subject;
     * the device block is appended to the body. Failures are ignored without any message.
     */
    protected void sendFeedbackEmail(String subject, String body)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));

            // Add device info
            body += getDeviceInfo();

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{remoteConfig.getString("feedback_email_id")});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": (v2.0.6) -  " + subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            emailIntent.setSelector(intent);
            startActivity(Intent.createChooser(emailIntent, "Send feedback"));
        }
        catch (Exception ignored)
        {
        }
    }

    public interface ResultCallback
    {
        void onResult(int newCode);
    }

    /**
     * Posts RequestRetryEvent whenever a default network becomes available; the callback arrives
     * on a ConnectivityManager thread, so subscribers pick their own thread mode.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback()
    {
        @Override
        public void onAvailable(Network network)
        {
            EventBus.getDefault().post(new RequestRetryEvent());
        }
    };

    /**
     * Called when an acknowledgement finishes; whatever the result code, it restarts HomeActivity
     * on a cleared stack and closes this screen.
     */
    AcknowledgePurchaseResponseListener billingPurchaseListener = new AcknowledgePurchaseResponseListener()
    {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult)
        {
            Intent intent = new Intent(BaseActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Back handling with an optional confirmation: with do_not_ask_exit set it goes straight back;
     * otherwise it builds the dialog on first use and shows it, or reshows the cached one when
     * hidden. The null branch relies on showExitDialog assigning exitDialog, which holds here
     * because the do-not-ask case was already taken.
     */
    public void handleExit()
    {
        // Check if don't ask option enabled
        boolean dontAsk = PreferenceStore.getBoolean("do_not_ask_exit", false);
        if (dontAsk)
        {
            super.onBackPressed();
        }
        else if (null == exitDialog)
        {
            showExitDialog();
            exitDialog.show();
        }
        else
        {
            if (!exitDialog.isShowing())
                exitDialog.show();
        }
    }

    /**
     * Picks which remote-driven dialog to show, in priority order, and returns whether one was
     * shown so ConfigUpdateEvent can skip the purchase check. Order: temporarily_unavailable, then
     * must_have_version above 24, then latest_version above 24. For the last, a version different
     * from the one saved by maybe later shows the dialog at once, while the same version shows it
     * again only after more app opens than min_app_open_count_for_update.
     */
    protected boolean checkAppVersion()
    {
        boolean showDialog = false;

        if (remoteConfig.getBoolean("temporarily_unavailable"))
        {
            showDialog = true;
            showTemporarilyUnavailableDialog();
        }
        else if (remoteConfig.getLong("must_have_version") > 24L)
        {
            showDialog = true;
            showUpdateRequiredDialog();
        }
        else if (remoteConfig.getLong("latest_version") > 24L)
        {
            // Check if update dialog appeared for this version already
            long saveVersion = PreferenceStore.getLong("key_maybe_later_version", 0L);

            // Example: saved 0 and latest 26 shows the dialog now; after maybe later the saved
            // value is 26, so the open count decides, and 6 opens against a minimum of 5 shows it
            // again.
            if (remoteConfig.getLong("latest_version") != saveVersion)
            {
                showDialog = true;
                showUpdateAvailableDialog();
            }
            else
            {
                int appOpenCount = PreferenceStore.getInt("key_app_open_count_for_update", 0);
                long appOpenCountForUpdate = remoteConfig.getLong("min_app_open_count_for_update");

                if (appOpenCount > appOpenCountForUpdate)
                {
                    showDialog = true;
                    showUpdateAvailableDialog();
                }
            }
        }

        // When the remote latest version equals 24, the maybe-later state is cleared, so any later
        // higher version counts as unseen and prompts at once.
        if (remoteConfig.getLong("latest_version") == 24L)
        {
            PreferenceStore.putInt("key_app_open_count_for_update", 0);
            PreferenceStore.putLong("key_maybe_later_version", 0L);
        }

        return showDialog;
    }

    /**
     * Queries owned in-app purchases and stores key_purchase_status as 3 when the ad removal
     * product is among them, 2 otherwise. Then, if AppUtils allows ads, it starts the consent flow
     * when show_gdpr_consent is on, or initialises ads directly. An exception before the status
     * write leaves the stored status unchanged; all exceptions are swallowed.
     */
    protected void checkPurchases()
    {
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    // The BillingClient is ready. You can query purchases here.
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                            new PurchasesResponseListener()
                            {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult responseCode, List purchases)
                                {
                                    // Check if this purchase still valid
                                    try
                                    {
                                        boolean canPurchase = true;
                                        for (Object object : purchases)
                                        {
                                            Purchase purchase = (Purchase) object;
                                            // A purchase may list several products; break leaves
                                            // only this inner loop, and no later purchase can set
                                            // the flag back to true.
                                            for (int z = 0; z < purchase.getProducts().size(); z++)
                                            {
                                                if (purchase.getProducts().get(z).equals("iap_ad_removal_v1"))
                                                {
                                                    canPurchase = false;
                                                    break;
                                                }
                                            }
                                        }

                                        // Save the purchase status
                                        if (!canPurchase)
                                        {
                                            PreferenceStore.putInt("key_purchase_status", 3);
                                        }
                                        else
                                        {
                                            PreferenceStore.putInt("key_purchase_status", 2);
                                        }

                                        // Check if ads consent dialog should be displayed
                                        if (AppUtils.canShowAds())
                                        {
                                            boolean showGdpr = remoteConfig.getBoolean("show_gdpr_consent");

                                            if (showGdpr)
                                                initAdsConsent();
                                            else
                                                showConsent();
                                        }
                                    }
                                    catch (Exception error)
                                    {
                                    }
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                CrashLogger.logVerbose(TAG, "onBillingServiceDisconnected: ");
            }
        });
    }

    /**
     * Receives every purchase flow result for this billing client. On OK, each purchased but
     * unacknowledged item is acknowledged, whose response restarts home through
     * billingPurchaseListener, and key_purchase_status becomes 3 right away without waiting for
     * that response. Pending or already acknowledged items change nothing here. When the user
     * cancels a flow launched from the consent path, the consent flow starts again; other results
     * are ignored.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener()
    {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
        {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null)
            {
                for (Purchase purchase : purchases)
                {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged())
                    {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(
                                acknowledgePurchaseParams,
                                billingPurchaseListener);

                        PreferenceStore.putInt("key_purchase_status", 3);
                    }
                }

                // Cleared after any successful update, so a later cancel of a user-started
                // purchase doesn't reopen consent.
                pendingPurchaseRestore = false;
            }
            else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
            {
                if (pendingPurchaseRestore)
                {
                    initAdsConsent();
                    pendingPurchaseRestore = false;
                }
            }
        }
    };
}
