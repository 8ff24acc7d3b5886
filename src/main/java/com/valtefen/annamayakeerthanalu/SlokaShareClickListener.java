/*
 * Adds nothing to ShareClickListener; only narrows the constructor to Slokas.
 */
package com.valtefen.annamayakeerthanalu;

class SlokaShareClickListener extends ShareClickListener {

	SlokaShareClickListener(Slokas activity) {
		super(activity);
	}
}
