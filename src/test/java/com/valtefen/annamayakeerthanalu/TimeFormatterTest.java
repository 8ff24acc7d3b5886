/*
 * Plain JUnit with no Robolectric, because TimeFormatter is pure arithmetic on milliseconds.
 */
package com.valtefen.annamayakeerthanalu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

	private final TimeFormatter formatter = new TimeFormatter();

	@Test
	public void formatTimePadsMinutesAndSecondsAndShowsHoursOnlyWhenThere() {
		assertEquals("01:05", formatter.formatTime(65000));
		assertEquals("12:34", formatter.formatTime(754000));
		assertEquals("1:02:05", formatter.formatTime(3725000));
	}

	@Test
	public void progressPercentWorksInWholeSeconds() {
		// 61500 ms counts as 61 of 245 whole seconds: 61 * 100 / 245 is 24.9, truncated to 24.
		assertEquals(24, formatter.progressPercent(61500, 245300));
		assertEquals(100, formatter.progressPercent(245300, 245300));
	}

	@Test
	public void percentToMillisGivesWholeSecondsOfTheDuration() {
		// 245300 ms is 245 whole seconds; half of that is 122.5, truncated to 122 s.
		assertEquals(122000, formatter.percentToMillis(50, 245300));
		assertEquals(0, formatter.percentToMillis(0, 245300));
	}
}
