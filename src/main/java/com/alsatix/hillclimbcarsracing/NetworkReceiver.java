/*
 * Abstract broadcast receiver with no members; subclasses must supply onReceive.
 */
package com.alsatix.hillclimbcarsracing;

import android.content.BroadcastReceiver;

public abstract class NetworkReceiver extends BroadcastReceiver {
}
