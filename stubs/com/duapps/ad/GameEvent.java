// Stand-in for the DU ad SDK's game events: no offer wall or ad screens here, so each call is
// printed and kept in calls as its name and arguments.
package com.duapps.ad;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GameEvent {
    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        System.out.println("GameEvent: " + call);
        calls.add(call);
    }

    public static void onEnterSimpleOfferWall(Activity activity, int from) {
        record("onEnterSimpleOfferWall(" + from + ")");
    }

    public static void onEnterOfferWall(Activity activity, int from) {
        record("onEnterOfferWall(" + from + ")");
    }

    public static void onEnterMoreGames(Activity activity) {
        record("onEnterMoreGames()");
    }

    public static void onStartGame(Activity activity) {
        record("onStartGame()");
    }

    public static void onGameEnd(Activity activity, boolean finished) {
        record("onGameEnd(" + finished + ")");
    }

    public static void onEnterSetting(Activity activity) {
        record("onEnterSetting()");
    }

    public static void onExitGame(Activity activity) {
        record("onExitGame()");
    }
}
