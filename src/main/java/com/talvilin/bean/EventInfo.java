/*
 * Groups an event's texts with its start and end date-times. The setters keep the objects they are
 * given, and nothing checks that any field is set or that the end comes after the start.
 */
package com.talvilin.bean;

/**
 * A calendar event: what it is, where, and when it starts and ends.
 */
public class EventInfo {
	private String title, description, location;
	/**
	 * Both stay null until set. If one EventDateAndTime is passed as both start and end, a later
	 * change to it shows in both.
	 */
	private EventDateAndTime startDateAndTime, endDateAndTime;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setStartDateAndTime(EventDateAndTime startDateAndTime) {
		this.startDateAndTime = startDateAndTime;
	}

	public EventDateAndTime getStartDateAndTime() {
		return startDateAndTime;
	}

	public void setEndDateAndTime(EventDateAndTime endDateAndTime) {
		this.endDateAndTime = endDateAndTime;
	}

	public EventDateAndTime getEndDateAndTime() {
		return endDateAndTime;
	}
}
