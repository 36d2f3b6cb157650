package com.nh.bizcard.constants;

public class PushKeys {
    /**
     * Public, non-final statics, so any class can reassign these values.
     */
    public static String pushReceiveAction = "PUSH_RECEIVE";
    // Signature permission (manifest) a sender of the push action must hold, so other apps cannot send it
    public static String pushReceivePermission = "com.nh.bizcard.permission.PUSH_RECEIVE";
    public static String classSuffix = "_c";
    public static String dataSuffix = "_d";
}
