/*
 * A broadcast receiver tied to one activity when it is constructed; any intent it receives
 * finishes that activity.
 */
package com.torlevex.pro.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by each screen of the login chain for the "finish_activity" action: the broadcast
 * finishes the activity the receiver was made for, and that activity unregisters the receiver when
 * it is destroyed.
 */
public class FinishActivityBroadCastReceiver extends BroadcastReceiver {

    private final Activity activity;

    public FinishActivityBroadCastReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are ignored. Which broadcasts arrive depends only on the
        // filter used when the receiver is registered.
        activity.finish();
    }
}
