// Stand-in for the OmegaIntentBuilder library (no registry here serves it).
// It holds only what this app calls: from(Context).share().
package com.omega_r.libs.omegaintentbuilder;

import android.content.Context;

import com.omega_r.libs.omegaintentbuilder.builders.share.ShareIntentBuilder;

public class OmegaIntentBuilder {

    private final Context context;

    private OmegaIntentBuilder(Context context) {
        this.context = context;
    }

    public static OmegaIntentBuilder from(Context context) {
        return new OmegaIntentBuilder(context);
    }

    public ShareIntentBuilder share() {
        return new ShareIntentBuilder(context);
    }
}
