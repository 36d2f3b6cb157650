/*
 * Shared action strings plus two mutable static flags, one for demo mode and one for a pending
 * reload.
 */
package com.nh.bizcard.constants;

public class ActionKeys {
    public static String demoAction = "DEMOZ",reloadAction="RELOAD_CARD_RESUME";
    public static boolean demoMode = false;
    public static boolean reloadPending=false;
}
