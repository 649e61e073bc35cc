// Stand-in for the Unity engine's player view: a plain FrameLayout shown where the engine would
// draw. Messages for the game's scripts are printed and kept in messages as "object.method(data)".
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        System.out.println("UnityPlayer: UnitySendMessage " + line);
        messages.add(line);
    }

    /** The engine ends the app: the activity that holds this view finishes. */
    public void quit() {
        System.out.println("UnityPlayer: quit");
        ((Activity) getContext()).finish();
    }
}
