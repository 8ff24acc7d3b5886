// Stand-in for the ad service's listener base: a() closed, a(int) failed to load, b() loaded.
package com.google.android.gms.ads;

public abstract class a_2 {

	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}
}
