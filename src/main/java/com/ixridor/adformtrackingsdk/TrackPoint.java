package com.ixridor.adformtrackingsdk;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixridor.adformtrackingsdk.entities.BaseEvent;
import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.entities.Products;
import com.ixridor.adformtrackingsdk.interfaces.FbEventSource;
import com.ixridor.adformtrackingsdk.utils.Logger;
import com.ixridor.adformtrackingsdk.utils.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable and Serializable forms must carry the same fields. The Parcel order is fixed by
 * writeToParcel and TrackPoint(Parcel).
 */
public class TrackPoint extends BaseEvent implements Serializable, FbEventSource, Parcelable, Cloneable {
	@Override
	public String getDisplayName() {
		// REGULAR shows the section name, START shows "Start", and every other type shows
		// parametersName.
		if (getType() == TrackType.START) return "Start";
		else if (getType() == TrackType.REGULAR) return getSectionName();
		else return parametersName;
	}

	public enum TrackType {
		UNDEFINED(-1), REGULAR(0), START(1), DOWNLOAD(2), UPDATE(3);

		int value;

		TrackType(int value) {
			this.value = value;
		}

		/**
		 * Only -1 yields UNDEFINED. Any unlisted value, such as 7, falls back to REGULAR.
		 */
		public static TrackType parseType(int value) {
			switch (value) {
				case -1:
					return UNDEFINED;
				case 0:
					return REGULAR;
				case 1:
					return START;
				case 2:
					return DOWNLOAD;
				case 3:
					return UPDATE;
				default:
					return REGULAR;
			}
		}

		public int getValue() {
			return value;
		}

		/**
		 * Only START, DOWNLOAD and UPDATE have a section name. REGULAR and UNDEFINED return null.
		 */
		public String sectionNameByType() {
			switch (this.value) {
				case 1:
					return "Start";
				case 2:
					return "Download";
				case 3:
					return "Update";
				default:
					return null;
			}
		}
	}

	protected String trackPointId;
	private static final Object storageLock = new Object();
	private static boolean storageDirty = false;

	public static boolean isStorageDirty() {
		return storageDirty;
	}

	/**
	 * Appends the points stored by saveTrackPoints to list. If reading fails, list is left
	 * unchanged. The file is deleted after every attempt, so stored points are handed out at most
	 * once.
	 */
	public static void restoreTrackPoints(Context context, List<TrackPoint> list) {
		if (context == null || list == null)
			return;

		// The shared lock keeps save and restore from running at the same time on the same file.
		synchronized (storageLock) {
			String fileName = "AdformTrackingSdk.info";

			ArrayList<TrackPoint> trackPoints = null;
			ObjectInputStream in = null;
			try {
				in = new ObjectInputStream(context.openFileInput(fileName));
				@SuppressWarnings("unchecked") ArrayList<TrackPoint> restored = (ArrayList<TrackPoint>)in.readObject();
				Logger.debug("Restored: "+restored.size());
				trackPoints = restored;
			}
			catch (FileNotFoundException e) {
				// nothing stored yet
			}
			catch (Exception e) {
				Logger.errorWithThrowable("Got unexpected exception: ", e);
			}
			finally {
				StreamUtils.closeQuietly(in);
				// Deleting in finally also drops an unreadable file, so it cannot fail every later
				// restore.
				context.deleteFile(fileName);
				storageDirty = true;
			}
			if (trackPoints != null) {
				list.addAll(trackPoints);
			}
		}
	}

	private TrackType type = TrackType.REGULAR;
	private String appName;
	private String sectionName;
	private Order order;
	private String parametersName;
	private Products products;

	/**
	 * Leaves trackPointId null, so clone() on such a point always throws.
	 */
	TrackPoint() {
		products = new Products();
	}

	/**
	 * Strips | / < > ; @ & = % ? # and backslash, so "a/b?c" becomes "abc". A string made only of
	 * these characters becomes "".
	 */
	private String sanitize(String s) {
		if(s == null) return null;
		return s.replaceAll("[|/<>;@&=%?#\\\\]", "");
	}

	/**
	 * Stores track points for later use.
	 *
	 * @param context android Context instance.
	 * @param list List with track points to store.
	 */
	public static void saveTrackPoints(Context context, List<TrackPoint> list) {
		if (context == null || list == null)
			return;

		synchronized (storageLock) {
			ObjectOutputStream out = null;
			try {
				// This name must match the one in restoreTrackPoints.
				String fileName = "AdformTrackingSdk.info";
				out = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE)));

				// Writing an ArrayList copy makes the stored type match the cast in
				// restoreTrackPoints, whatever List implementation the caller passes.
				out.writeObject(new ArrayList<>(list));
				Logger.debug("Saved trackpoints: " + list);
			}
			catch (Exception e) {
				Logger.errorWithThrowable("Got unexpected exception", e);
			}
			finally {
				// The flag is cleared even when writing failed.
				storageDirty = false;
				StreamUtils.closeQuietly(out);
			}
		}
	}

	private long logTime;
	private String ui;

	@Override
	public long getLogTime() {
		// 0 means unset. In that case every call returns the current time, so the value changes
		// between calls.
		if (logTime == 0) {
			return getCurrentTimeMillis();
		}
		else {
			return logTime;
		}
	}

	@Override
	public String getUi() {
		return ui;
	}

	/**
	 * Works only when trackPointId parses as an int, e.g. "42"; a null or non-numeric id throws.
	 * logTime and ui are not copied, and the order and products are copied through their copy
	 * constructors.
	 */
	@Override
	public TrackPoint clone() throws CloneNotSupportedException {
		int id;
		try {
			id = Integer.parseInt(trackPointId);
		} catch (NumberFormatException ignored) {
			throw new CloneNotSupportedException("Error parsing track point id");
		}
		TrackPoint trackPoint = new TrackPoint(id);
		trackPoint.setAppName(this.appName);
		trackPoint.setParametersName(this.parametersName);
		trackPoint.setSectionName(this.sectionName);
		trackPoint.setOrder(new Order(this.order));
		trackPoint.setProducts(new Products(this.products));
		trackPoint.setType(TrackType.parseType(this.type.getValue()));
		return trackPoint;
	}

	/**
	 * Get custom app name parameter.
	 *
	 * @return appName String value passed to trackpoint or null if no value was set.
	 * @see #setAppName(String)
	 */
	public String getAppName() {
		return appName;
	}

	/**
	 * Get currently set order parameter
	 *
	 * @return order associated with this trackpoint
	 */
	public Order getOrder() {
		return this.order;
	}

	/**
	 * Get currently sset details parameter.
	 *
	 * @return details value to be sent for this trackpoint.
	 */
	public String getParametersName() {
		return parametersName;
	}

	/**
	 * Get currently set products parameter.<br/>
	 * All changes to object returned by this method will be reflected in the internal state of the object.
	 *
	 * @return Instance of Products object or empty instance if none were set.
	 * @see #setProducts(Products)
	 */
	public Products getProducts() {
		return products;
	}

	/**
	 * Get currently set section parameter.
	 *
	 * @return section String value passed to trackpoint or null if no value was set.
	 * @see #setSectionName(String)
	 */
	public String getSectionName() {
		return sectionName;
	}

	/**
	 * Get trackpoint id.
	 *
	 * @return Identifier of the trackpoint.
	 */
	public String getTrackPointId() {
		return trackPointId;
	}

	/**
	 * Get this trackpoint's type.
	 *
	 * @return Value based on TrackType enum.
	 */
	public TrackType getType() {
		return type;
	}

	protected long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	@Override
	public String toString() {
		return "TrackPoint{" +
				"type=" + type +
				", trackPointId='" + trackPointId + '\'' +
				", appName='" + appName + '\'' +
				", sectionName='" + sectionName + '\'' +
				", order=" + this.order +
				", parametersName='" + parametersName + '\'' +
				", products=" + products +
				", logTime=" + logTime +
				", ui='" + ui + '\'' +
				'}';
	}

	/**
	 * Set the app's custom name parameter.<br/>
	 * Setting value as null or empty String will remove the parameter.
	 *
	 * @param appName String value of app name
	 */
	public void setAppName(String appName) {
		// Null or "" clears the value. Any other input is sanitized and may end up as "".
		if (StreamUtils.isNullOrEmpty(appName)) {
			this.appName = null;
		} else {
			this.appName = sanitize(appName);
		}
	}

	public void setOrder(Order order){
		this.order=order;
	}

	/**
	 * Set the details parameter.<br/>
	 * Setting value as null or empty String will remove the parameter.
	 *
	 * @param parametersName String value of details
	 */
	public void setParametersName(String parametersName) {
		if (StreamUtils.isNullOrEmpty(parametersName)) {
			this.parametersName = null;
		} else {
			this.parametersName = sanitize(parametersName);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Each nullable field is written as a 0/1 flag before its value, in the same order
	 * TrackPoint(Parcel) reads them.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		if (trackPointId == null) {
			out.writeInt(0);
		}
		else {
			out.writeInt(1);
			out.writeString(trackPointId);
		}

		if (appName == null) {
			out.writeInt(0);
		}
		else {
			out.writeInt(1);
			out.writeString(appName);
		}

		if (sectionName == null) {
			out.writeInt(0);
		}
		else {
			out.writeInt(1);
			out.writeString(sectionName);
		}


		if (parametersName == null) {
			out.writeInt(0);
		}
		else {
			out.writeInt(1);
			out.writeString(parametersName);
		}

		if (order == null) {
			out.writeInt(0);
		}
		else {
			out.writeInt(1);
			out.writeParcelable(order, flags);
		}

		if (products == null) {
			out.writeInt(0);
		}
		else {
			out.writeInt(1);
			out.writeParcelable(products, flags);
		}

		// The type is written as its int value. On read, parseType maps any unknown value to
		// REGULAR.
		out.writeInt(type.getValue());
	}

	public static final Creator<TrackPoint> CREATOR = new Creator<TrackPoint>() {
		@Override
		public TrackPoint createFromParcel(Parcel in) {
			return new TrackPoint(in);
		}

		@Override
		public TrackPoint[] newArray(int size) {
			return new TrackPoint[size];
		}
	};

	/**
	 * Set the products parameter.<br/>
	 * Passing null value will clear the parameter for this trackpoint.
	 *
	 * @param products Instance of Products object.
	 * @see #getProducts()
	 */
	public void setProducts(Products products) {
		this.products = products;
	}

	/**
	 * Set the section parameter.<br/>
	 * Setting value as null or empty String will remove the parameter.
	 *
	 * @param sectionName String value of section
	 */
	public void setSectionName(String sectionName) {
		if (StreamUtils.isNullOrEmpty(sectionName)) {
			this.sectionName = null;
		} else {
			this.sectionName = sanitize(sectionName);
		}
	}

	protected void setType(TrackType type) {
		this.type = type;
	}

	/**
	 * The id is kept as its decimal string. products starts empty rather than null.
	 */
	public TrackPoint(long number) {
		trackPointId = String.valueOf(number);
		products = new Products();
	}

	/**
	 * Reads must mirror writeToParcel exactly: base fields first, then each nullable field as an
	 * int flag (1 = present) followed by its value, and type last. Reordering either side shifts
	 * every later field.
	 */
	protected TrackPoint(Parcel in) {
		super(in);
		trackPointId = in.readInt() == 1 ? in.readString():null;
		appName = in.readInt() == 1 ? in.readString():null;
		sectionName = in.readInt() == 1 ? in.readString():null;
		parametersName = in.readInt() == 1 ? in.readString():null;
		order = in.readInt() == 1 ? in.readParcelable(Order.class.getClassLoader()):null;
		products = in.readInt() == 1 ? in.readParcelable(Products.class.getClassLoader()):null;
		type = TrackType.parseType(in.readInt());
	}
}
