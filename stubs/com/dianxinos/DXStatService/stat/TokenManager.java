// Stand-in for the DU statistics SDK's install token: a random UUID made once and kept in the
// app's SharedPreferences, the same on later calls.
package com.dianxinos.DXStatService.stat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class TokenManager {
    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dx_stat", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        System.out.println("TokenManager: getToken " + token);
        return token;
    }
}
