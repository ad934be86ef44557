/*
 * Stand-in for the phone maker's framework extension android.content.res.OplusBaseConfiguration
 * (not in Android, not served by any registry). On the vendor framework every Configuration is one;
 * Android's Configuration is final, so here it is a companion object attached to one
 * Configuration (see com.oplus.util.OplusTypeCastingHelper), holding the vendor extra fields.
 */
package android.content.res;

import java.util.Map;
import java.util.WeakHashMap;

public class OplusBaseConfiguration {
    private static final Map<Configuration, OplusBaseConfiguration> ATTACHED = new WeakHashMap<>();

    public OplusExtraConfiguration mOplusExtraConfiguration = new OplusExtraConfiguration();

    public OplusBaseConfiguration() {
    }

    /**
     * The vendor part of the given configuration, created on first use and the same object after.
     */
    public static OplusBaseConfiguration of(Configuration configuration) {
        synchronized (ATTACHED) {
            OplusBaseConfiguration base = ATTACHED.get(configuration);
            if (base == null) {
                base = new OplusBaseConfiguration();
                ATTACHED.put(configuration, base);
            }
            return base;
        }
    }
}
