package com.dalmevex.photopencilpro;

import android.content.Context;
import android.content.Intent;

import com.dalmevex.photopencilpro.ui.dialog.RecommendDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * Ads by placement ("s" splash, "p" recommend). No ad service is reached here: loading marks the
 * placement's ad ready, and showing uses that ad up and opens RecommendDialog, the screen that
 * shows it, so each show needs a new load.
 */
public class AdMedia {
    private static final Set<String> loaded = new HashSet<>();

    public static synchronized void loadAd(Context context, String placement) {
        loaded.add(placement);
    }

    public static synchronized void showAd(Context context, String placement) {
        if (loaded.remove(placement)) {
            context.startActivity(new Intent(context, RecommendDialog.class));
        }
    }
}
