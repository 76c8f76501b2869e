/*
 * Broadcast receiver that traces a start from reboot, schedules the long alarm on API 26 and
 * later, and adds one to a stored reboot counter. Any exception is reported instead of being
 * thrown.
 */
package com.ixvoza.netperform.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tm.monitoring.Monitor;
import com.tm.prefs.local.LocalPrefs;
import com.lanberio.runtime.SdkCore;
import com.tm.tracing.ServiceTracer;
import com.tm.util.TmLog;

public class RebootIntentReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			Monitor.getInstance().getTracingManager().trace(ServiceTracer.EventType.OnStartFromRebootIntent);

			if (SdkCore.getApiLevel() >= Build.VERSION_CODES.O) {
				Monitor.getInstance().scheduleLongAlarm();
			}

			final int counter = LocalPrefs.getRebootCounter();
			LocalPrefs.setRebootCounter(counter + 1);
			TmLog.log("REBOOT_COMPLETED", "reboot counter " + (counter + 1));
		} catch (Exception e) {
			Monitor.reportException(e);
		}
	}
}
