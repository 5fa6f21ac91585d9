/*
 * Stand-in for Unity's player (the engine is not rebuilt here): logs each message that Unity would
 * deliver to a game object.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(\"" + message + "\")");
    }
}
