/*
 * Holds the details of an event sent from the SDK to a registered client and carries them across a
 * Parcel. Fields are filled through setters and written by writeToParcel. The CREATOR rebuilds an
 * event through the Parcel constructor.
 */
package com.ixvoza.netperform.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.tm.tasks.config.NotificationAction;

/**
 * Bean class that represents event to be broadcast from SDK to
 * registered client
 */
public class NetPerformEvent implements Parcelable {
	
	public static enum Type {
		NOTIFICATION, QUESTIONNAIRE
	}
	
	private String eventId;
	private String title;
	private String category;
	private String message;
	private Type type;
	private boolean required;
	private NotificationAction config;
	private String actionUrl;

	public NetPerformEvent() {
		// Default constructor
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public void setConfig(final NotificationAction config) {
		this.config = config;
	}

	public void setCategory(final String category) {
		this.category = category;
	}

	public void setEventId(final String eventId) {
		this.eventId = eventId;
	}

	public void setTitle(final String title) {
		this.title = title;
	}


	public void setRequired(final boolean required) {
		this.required = required;
	}

	public void setActionUrl(final String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public void setType(final Type type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in a fixed order that the Parcel constructor reads back one for one, so
	 * adding, removing or reordering a field here without the same change there shifts every later
	 * read.
	 */
	@Override
	public void writeToParcel(final Parcel dest, int flags) {
		dest.writeString(this.eventId);
		dest.writeString(this.title);
		dest.writeString(this.category);
		dest.writeString(this.message);
		dest.writeValue(this.type);
		// The boolean is stored as one byte, 1 for true and 0 for false, and the reader turns it
		// back with a nonzero test.
		dest.writeByte((byte) (this.required ? 1 : 0));
		dest.writeParcelable(this.config, flags);
		dest.writeString(this.actionUrl);
	}

	public static final Creator<NetPerformEvent> CREATOR = new Creator<NetPerformEvent>() {
		@Override
		public NetPerformEvent createFromParcel(final Parcel source) {
			return new NetPerformEvent(source);
		}

		@Override
		public NetPerformEvent[] newArray(final int size) {
			return new NetPerformEvent[size];
		}
	};

	public NetPerformEvent(final Parcel in) {
		this.eventId = in.readString();
		this.title = in.readString();
		this.category = in.readString();
		this.message = in.readString();
		// The enum goes through writeValue and readValue, so the result must be cast back to Type,
		// and a null type comes back as null.
		this.type = (Type) in.readValue(Type.class.getClassLoader());
		this.required = in.readByte() != 0;
		this.config = in.readParcelable(NotificationAction.class.getClassLoader());
		this.actionUrl = in.readString();
	}
}
