// Stand-in for the OmegaIntentBuilder library (no registry here serves it).
// It holds only what this app calls: chooserTitle(String).startActivity(), which opens a
// chooser for the built intent.
package com.omega_r.libs.omegaintentbuilder.handlers;

import android.content.Context;
import android.content.Intent;

public class ContextIntentHandler {

    private final Context context;
    private final Intent intent;
    private String chooserTitle;

    public ContextIntentHandler(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public ContextIntentHandler chooserTitle(String chooserTitle) {
        this.chooserTitle = chooserTitle;
        return this;
    }

    public void startActivity() {
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
