// Stand-in for the ad service's interstitial ad. No ad network is reached, so a load never fills:
// it reports the failure to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class f_2 {

	static final int ERROR_CODE_NO_FILL = 3;

	private a_2 listener;

	public f_2(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
	}

	/** Loads an ad. The listener is read when the report runs, so one set after the load hears it. */
	public void a(b_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Whether an ad is loaded: never, with no ad network. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded ad; there is none. */
	public void b() {
	}
}
