// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager: in-process broadcasts, matched
// against the registered IntentFilters and delivered on the main looper.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {

    private static final class Record {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Record(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    private static LocalBroadcastManager sInstance;

    private final Context mAppContext;
    private final Handler mHandler;
    private final List<Record> mRecords = new ArrayList<>();

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // A call with a different application context replaces the shared instance, and the
            // receivers registered on the old one are dropped. The library creates its single
            // instance once and keeps it.
            if (sInstance == null || sInstance.mAppContext != app) sInstance = new LocalBroadcastManager(app);
            return sInstance;
        }
    }

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mRecords) {
            mRecords.add(new Record(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mRecords) {
            mRecords.removeIf(r -> r.receiver == receiver);
        }
    }

    private List<BroadcastReceiver> matching(Intent intent) {
        List<BroadcastReceiver> out = new ArrayList<>();
        String type = intent.resolveTypeIfNeeded(mAppContext.getContentResolver());
        synchronized (mRecords) {
            for (Record r : mRecords) {
                int match = r.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "LocalBroadcastManager");
                if (match >= 0 && !out.contains(r.receiver)) out.add(r.receiver);
            }
        }
        return out;
    }

    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> receivers = matching(intent);
        if (receivers.isEmpty()) return false;
        mHandler.post(() -> deliver(receivers, intent));
        return true;
    }

    private void deliver(List<BroadcastReceiver> receivers, Intent intent) {
        for (BroadcastReceiver receiver : receivers) {
            boolean stillRegistered;
            synchronized (mRecords) {
                stillRegistered = mRecords.stream().anyMatch(r -> r.receiver == receiver);
            }
            if (stillRegistered) receiver.onReceive(mAppContext, intent);
        }
    }
}
