// Stand-in for the DU ad SDK's exit-scene ad: no ad server here, so load makes an ad ready at once,
// and show puts up a plain AlertDialog in its place, with the exit ad's three buttons. Callbacks
// are posted to the main looper, as the SDK calls back.
package com.duapps.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class ExitSceneAd {
    public interface ExitSceneAdListener {
        void onAdPresent();

        void onAdLoaded();

        void onAdFail(int errCode);

        void onAdClicked();

        void onAdDismissed();

        void onEnterMoreGames();

        void onExit();

        void onCancel();
    }

    private final Activity activity;
    private final int placementId;
    private ExitSceneAdListener listener;
    private boolean ready;
    private AlertDialog dialog;

    public ExitSceneAd(Activity activity, int placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void setAdListener(ExitSceneAdListener adListener) {
        listener = adListener;
    }

    public void fill() {
        System.out.println("ExitSceneAd: fill " + placementId);
    }

    public void load() {
        System.out.println("ExitSceneAd: load " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdLoaded();
        });
    }

    public boolean show() {
        System.out.println("ExitSceneAd: show, ready " + ready);
        if (!ready) {
            return false;
        }
        ready = false;
        dialog = new AlertDialog.Builder(activity)
                .setMessage("Exit ad " + placementId)
                .setPositiveButton("Exit", (d, which) -> listener.onExit())
                .setNeutralButton("More games", (d, which) -> listener.onEnterMoreGames())
                .setNegativeButton("Cancel", (d, which) -> listener.onCancel())
                .setOnDismissListener(d -> listener.onAdDismissed())
                .show();
        listener.onAdPresent();
        return true;
    }

    /** The app closes the ad: the dialog goes without reporting a dismissal. */
    public void close() {
        System.out.println("ExitSceneAd: close");
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
