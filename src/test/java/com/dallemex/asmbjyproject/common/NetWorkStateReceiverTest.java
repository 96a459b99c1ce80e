/*
 * Sends the system connectivity broadcast twice, once with Robolectric's default active network
 * and once with none, and listens on the local broadcast the app's manifest receiver relays. Each
 * change must produce both a toast and a local broadcast whose isHaveNet extra matches
 * NetManagerUtils.isOpenNetwork at that moment.
 */
package com.dallemex.asmbjyproject.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's network receiver tells the app (local broadcast + toast) whether the network is there. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    @Test
    public void networkChangeIsBroadcastWithItsState() {
        Context app = RuntimeEnvironment.getApplication();
        final List<Boolean> heard = new ArrayList<>();
        // The local receiver stands for any screen that follows network state; it keeps only the
        // isHaveNet extra, defaulting to false if it is absent.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getBooleanExtra("isHaveNet", false));
            }
        }, new IntentFilter("android.intent.action.CART_BROADCAST"));

        // Robolectric starts with a connected active network, so no setup is needed for the first
        // case.
        assertTrue(NetManagerUtils.isOpenNetwork());
        // sendBroadcast reaches the manifest-registered receiver, but only after the main looper
        // runs, which the following idle call does.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络已连接", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, isOpenNetwork reports false, which drives the second
        // broadcast's extra and toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetManagerUtils.isOpenNetwork());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        // One local broadcast per system change, in order, shows the receiver relays each state
        // once and reads it fresh each time.
        assertEquals("[true, false]", heard.toString());
    }
}
