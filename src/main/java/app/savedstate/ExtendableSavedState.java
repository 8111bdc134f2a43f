/*
 * Saved view state that carries named Bundles alongside the parent state, so several parts can
 * store their own state under string keys. It parcels a count, then the key array, then the Bundle
 * array in matching index order. The private constructor reads them back in that same order and
 * rebuilds the map.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

/**
 * 按键名保存多个Bundle的状态
 */
public class ExtendableSavedState extends androidx.customview.view.AbsSavedState {

    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // N must equal the count writeToParcel wrote; both arrays are sized N and keys[i] is
        // paired with states[i].
        int N = source.readInt();
        String keys[] = new String[N];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[N];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int N = states.size();
        dest.writeInt(N);
        String[] keys = new String[N];
        Bundle[] values = new Bundle[N];
        // Example: a map {a: b1, c: b2} is written as 2, then [a, c], then [b1, b2].
        for (int i = 0; i < N; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + states + "}";
    }

    public static final Creator<ExtendableSavedState> CREATOR = new ClassLoaderCreator<ExtendableSavedState>() {

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            // Without a loader, the parent state is read with a null class loader.
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

}
