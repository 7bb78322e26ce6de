/*
 * Drives AppActivity under Robolectric and checks what it visibly does: lifecycle setup and
 * teardown, connectivity helpers, store intents, engine dialogs and interstitial handling. Network
 * state is set through the shadow ConnectivityManager before the code under test reads it. The
 * interstitial stub posts its load and close callbacks to the main looper, so a test must run that
 * looper with idle or runOneTask before it asserts on ad state.
 */
package com.alsatix.hillclimbcarsracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * A negative type stands for no network and makes the active info null; any other type gives
     * info that is available and connected, with subtype 0.
     */
    private static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    /**
     * Runs every task queued on the main looper, including tasks that those tasks post, so posted
     * ad callbacks take effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        assertSame(activity, Cocos2dxActivity.getContext());
        assertSame(activity, AppActivity._appActiviy);
        // Keep-screen-on must already be set on the window when setup returns.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Setup must register exactly one receiver on the application, and destroy must unregister
        // it.
        assertEquals(1, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
        controller.destroy();
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void connectivityChecks() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Because of &&, a false baglanti fails this assertion before the Wi-Fi check runs.
        assertTrue(AppActivity.baglanti() && AppActivity.isConnectedWifi(activity));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertTrue(AppActivity.isConnected(activity));
        assertFalse(AppActivity.isConnectedWifi(activity));
        // With no active network, the || means both checks must be false for the assertion to
        // pass.
        setNetwork(-1);
        assertFalse(AppActivity.baglanti() || AppActivity.isConnectedWifi(activity));
    }

    @Test
    public void storePages() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        String page = "market://details?id=" + activity.getPackageName();
        AppActivity.oyla();
        // getNextStartedActivity removes the intent it returns, so the next call reads the one
        // digeroyun starts; both calls must open the market page of this app's own package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(page, intent.getDataString());
        AppActivity.digeroyun();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void engineDialogs() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        activity.showDialog("Title", "Message");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        // A max length of 3 installs a LengthFilter before setText, so "Player" is cut to "Pla" as
        // the field is filled.
        activity.showEditTextDialog("Name", "Player", 0, 0, 0, 3);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Name", shadowOf(dialog).getTitle().toString());
        assertEquals("Pla", ((EditText) shadowOf(dialog).getView()).getText().toString());
    }

    @Test
    public void interstitialOnline() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        // The test relies on Robolectric's default active network being connected, so once the
        // posted load runs an interstitial must be ready.
        idle();
        assertTrue(activity.isInterstitial());
        // showAd and showgAd must each use up the loaded ad at once; after idle runs the posted
        // close callback, an interstitial must be loaded again.
        AppActivity.showAd();
        assertFalse(AppActivity.gecisReklam.isLoaded());
        idle();
        assertTrue(activity.isInterstitial());
        AppActivity.showgAd();
        assertFalse(AppActivity.gecisReklam.isLoaded());
        idle();
        assertTrue(activity.isInterstitial());
    }

    @Test
    public void interstitialOfflineThenNetworkChange() {
        // Set before setup, so the first load runs while offline and fails.
        setNetwork(-1);
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        idle();
        assertFalse(activity.isInterstitial());
        AppActivity.showAd();
        // With nothing loaded, showAd must leave no task queued on the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // Going online alone is not enough; the connectivity broadcast must lead to a load that
        // succeeds once the looper idles.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(activity.isInterstitial());
        // runOneTask delivers only this second broadcast; the ad loaded earlier must still count
        // right after that delivery, before any further queued task runs.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(activity.isInterstitial());
    }
}
