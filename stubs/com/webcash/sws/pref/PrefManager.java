/* Stand-in for the vendor's preference library: another name of the in-process PreferenceCache. */
package com.webcash.sws.pref;

public class PrefManager extends PreferenceCache {
}
