/*
 * Holds the six parts of one date-time as plain ints, each set and read alone. Nothing checks
 * their ranges, so a month of 0 or 13 is stored as given.
 */
package com.talvilin.bean;

/**
 * A calendar date and time of day. The month is one-based, as people write it.
 */
public class EventDateAndTime {
	/**
	 * All six start at 0 until set, so an unset month reads as 0, which is outside the one-based
	 * range.
	 */
	private int day, month, year, hour, minute, second;

	public void setDay(int day) {
		this.day = day;
	}

	public int getDay() {
		return day;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getMonth() {
		return month;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getYear() {
		return year;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getHour() {
		return hour;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getMinute() {
		return minute;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getSecond() {
		return second;
	}
}
