/*
 * Filters a Wi-Fi SSID against configured prefixes. After trimming and removing surrounding
 * quotes, the SSID is kept only if it starts with one of the prefixes, and a nonempty replacement
 * then takes its place.
 */
package com.tm.wifi;

import com.tm.configuration.ConfigurationSettings;
import com.tm.monitoring.Monitor;

public class WifiSsidFilter {
	
	public static String filterSsid(String ssid) {
		
		ConfigurationSettings config = (ConfigurationSettings) Monitor.getConfiguration();
		return filter(ssid, config.getPrefixes(), config.getReplacement());
	}

	/**
	 * Example: " \"Lab-1\" " with prefixes {"Lab"} and replacement "X" gives "X". With no
	 * replacement it gives Lab-1. A null or empty SSID, no prefixes, or no match gives an empty
	 * string.
	 */
	static String filter(String ssid, String[] prefixes, String replacement) {
		
		if (ssid == null || ssid.length() < 1)
			return "";
		
		String filteredSsid = "";

		ssid = ssid.trim();
		ssid = stripQuotes(ssid);
		
		if (prefixes != null && prefixes.length > 0) {
			
			for (String prefix: prefixes) {
				
				if (ssid.startsWith(prefix)) {
					
					filteredSsid = ssid;
					break;
				}
			}
		}

		if (replacement != null && replacement.length() > 0 && filteredSsid.length() > 0)
			filteredSsid = replacement;

		return filteredSsid;
	}

	/**
	 * Strips leading and trailing quotes.
	 */
	private static String stripQuotes (String ssid) {

		if (ssid.startsWith("\""))
			ssid = ssid.substring(1);
		
		if (ssid.endsWith("\""))
			ssid = ssid.substring(0, ssid.length() - 1);

		return ssid;
	}
}
