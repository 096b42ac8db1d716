/*
 * Second-display Flutter activity whose engine comes from the launch intent and which closes on a
 * broadcast.
 */
package com.selrivel.pos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterFragmentActivity;

/**
 * The customer screen on the second display: shows the engine that DualScreenManager cached and
 * leaves it running when it goes; finishes on DualScreenManager's close broadcast.
 */
public class SecondScreenActivity extends FlutterFragmentActivity {
    /**
     * The receiver matches only this exact action string.
     */
    static final String ACTION_CLOSE = "com.selrivel.dual_screen.CLOSE_SECOND_SCREEN";

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        // The flag form exists from API 33; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts
        // out, while older versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    public String getCachedEngineId() {
        // FlutterFragmentActivity attaches the engine cached under this id rather than creating
        // one; null when the extra is absent.
        return getIntent().getStringExtra("CACHED_ENGINE_ID");
    }
}
