/*
 * Runs the game's Android activity on top of the cocos2d-x base activity and manages one
 * interstitial ad through a small state machine. onCreate registers a connectivity receiver,
 * creates and loads the ad, keeps the screen on and stores the instance in a static field. The ad
 * listener moves interstitialState between loading (0), failed (1) and ready (2). Each
 * connectivity broadcast retries the load only after a failure, and closing a shown ad starts the
 * next load. Static helpers can be called without an instance: they show the ad on the UI thread,
 * test connectivity and open the store page.
 */
package com.alsatix.hillclimbcarsracing;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gamocraft.mountainbikeracing.mountain.climb.hill.climb.bike.racing.bike.stunt.action.game.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Shared by the static show methods and assigned in onCreate.
     */
    public static InterstitialAd gecisReklam;

    /**
     * Uses getSize from API 13 (HONEYCOMB_MR2) upward, and the older width and height getters
     * through reflection below it.
     */
    private Point getDisplaySize(final Display d) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            return getDisplaySizeGE13(d);
        }
        return getDisplaySizeLT13(d);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2) private Point getDisplaySizeGE13(final Display d) {
        final Point p = new Point(0, 0);
        d.getSize(p);
        return p;
    }

    /**
     * Each failure kind returns its own negative point, so callers can tell errors from real sizes
     * by the sign; for example, a missing method gives (-1, -1).
     */
    private Point getDisplaySizeLT13(final Display d) {
        try {
            Method getWidth = Display.class.getMethod("getWidth");
            Method getHeight = Display.class.getMethod("getHeight");
            return new Point((Integer) getWidth.invoke(d), (Integer) getHeight.invoke(d));
        } catch (NoSuchMethodException e) {
            return new Point(-1, -1);
        } catch (IllegalArgumentException e) {
            return new Point(-2, -2);
        } catch (IllegalAccessException e) {
            return new Point(-3, -3);
        } catch (InvocationTargetException e) {
            return new Point(-4, -4);
        }
    }

    @Override
    public void showDialog(String pTitle, String pMessage) {
        super.showDialog(pTitle, pMessage);
    }

    @Override
    public void showEditTextDialog(String pTitle, String pMessage, int pInputMode, int pInputFlag, int pReturnType, int pMaxLength) {
        super.showEditTextDialog(pTitle, pMessage, pInputMode, pInputFlag, pReturnType, pMaxLength);
    }
    /**
     * Holds 0 while a load is running (also the default before any callback), 1 after a failed
     * load, and 2 once an ad has loaded.
     */
    private int interstitialState;
    public static AppActivity _appActiviy;
    NetworkReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Any connectivity change triggers a retry check, but triggerInterstitial reloads only in
        // the failed state, so changes while loading or loaded do nothing.
        networkReceiver = new NetworkReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                triggerInterstitial();
            }
        };
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //interstitial
        gecisReklam = new InterstitialAd(this);
        gecisReklam.setAdUnitId(getString(R.string.admob_inter));
        gecisReklam.loadAd(new AdRequest.Builder().build());
        gecisReklam.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialState = 2;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialState = 1;
            }

            @Override
            public void onAdClosed() {
                // A shown ad is used up once closed, so a fresh one is requested at once, which
                // also resets the state to 0.
                loadInterstitial();
            }
        });

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int screenWidth =  getDisplaySize(getWindowManager().getDefaultDisplay()).x;
        int screenHeight = getDisplaySize(getWindowManager().getDefaultDisplay()).y;

        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // Static entry points such as showAd dereference this field, so they may only run after
        // onCreate has reached this line.
        _appActiviy = this;

    }

    public void triggerInterstitial() {
        // Runs the check and the reload on the UI thread, the same thread on which the other show
        // calls in this class use the ad.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialState == 1) {
                    loadInterstitial();
                }
            }
        });
    }

    /**
     * Setting 0 before loadAd marks the load as pending, so isInterstitial reports false and
     * network broadcasts start no second load until a callback sets 1 or 2.
     */
    private void loadInterstitial() {
        interstitialState = 0;
        gecisReklam.loadAd(new AdRequest.Builder().build());
    }

    /**
     * True only after onAdLoaded and before the next load begins.
     */
    public boolean isInterstitial() {
        return interstitialState == 2;
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }


    protected void onDestroy() {
        // Matches the registration in onCreate, so the receiver lives exactly as long as the
        // activity.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

  /**
   * Shows the ad only when one is loaded and otherwise does nothing; it reaches the UI thread
   * through _appActiviy because a static method has no instance.
   */
  public static void showAd(){
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            if (gecisReklam.isLoaded()) {
                gecisReklam.show();
            }

            }
        });
        }
    public static void hideAd(){



    }
    /**
     * Behaves the same as showAd.
     */
    public static void showgAd(){
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gecisReklam.isLoaded()) {
                    gecisReklam.show();
                }

            }
        });
    }

    public static void hidegAd(){



    }
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and both callers below
        // check for that before reading it.
        return cm.getActiveNetworkInfo();
    }

    /**
     * Check if there is any connectivity
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = AppActivity.getNetworkInfo(context);
        return (info != null && info.isConnected());
    }

    /**
     * Check if there is any connectivity to a Wifi network
     */
    public static boolean isConnectedWifi(Context context) {
        NetworkInfo info = AppActivity.getNetworkInfo(context);
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Takes the cocos2d-x context, so it can be called with no arguments.
     */
    public static boolean baglanti(){
        return AppActivity.isConnected(Cocos2dxActivity.getContext());
    }
    public static void oyla(){
        // Opens the store details page for this app's own package through a market: URI;
        // startActivity throws ActivityNotFoundException if no app handles that scheme.
        Cocos2dxActivity.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
    }
    public static void digeroyun(){
        // Opens the same page as oyla.
        Cocos2dxActivity.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
    }

}
