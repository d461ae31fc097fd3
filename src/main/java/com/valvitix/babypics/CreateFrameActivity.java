package com.valvitix.babypics;

/** Only the flag MainActivity.refreshPages reads to reload the frames page; nothing sets it. */
public class CreateFrameActivity {
    public static boolean shouldRefresh;
}
