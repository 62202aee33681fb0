/*
 * Keeps a running mean for each float sample name, but only while a flag is set; the flag starts
 * false and changes only through setEnabled, so samples recorded before enabling are lost. Each
 * call either returns at once or feeds the sample into that name's calculator. Samples under one
 * fixed name are then also pushed synchronously to each listener.
 */
package app.metrics;

import androidx.core.util.Pair;

import androidx.collection.ArraySet;

import com.airbnb.lottie.utils.MeanCalculator;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collects recorded values by name while enabled and passes "__container" values on to the listeners.
 */
public class ValueTracker {
    private boolean enabled = false;
    /**
     * ArraySet keeps listeners distinct, so a listener added twice still hears each value once.
     */
    private final Set<ValueListener> listeners = new ArraySet<>();
    /**
     * Calculators are created lazily on the first sample for a name and never removed.
     */
    private final Map<String, MeanCalculator> trackers = new HashMap<>();
    /**
     * Orders pairs by descending float value: comparing a pair holding 3f against one holding 1f
     * returns -1, so the larger value sorts first.
     */
    private final Comparator<Pair<String, Float>> valueComparator = new Comparator<Pair<String, Float>>() {
        @Override
        public int compare(Pair<String, Float> p1, Pair<String, Float> p2) {
            float f1 = p1.second;
            float f2 = p2.second;
            if (f2 > f1) {
                return 1;
            } else if (f1 > f2) {
                return -1;
            }
            return 0;
        }
    };

    public void recordValue(String name, float value) {
        // Disabled calls are dropped, not buffered.
        if (!enabled) {
            return;
        }
        MeanCalculator tracker = trackers.get(name);
        if (tracker == null) {
            tracker = new MeanCalculator();
            trackers.put(name, tracker);
        }
        tracker.add(value);
        // Listeners receive the raw sample, not the updated mean.
        if (name.equals("__container")) {
            for (ValueListener listener : listeners) {
                listener.onValueChanged(value);
            }
        }
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface ValueListener {
        void onValueChanged(float value);
    }
}
