/*
 * Callback an adapter invokes with a view id and a payment flag.
 */
package com.nh.bizcard.adapter;

public interface AdapterCallback {
	public void onMethodCallback(int viewId, boolean payment);
}
