/*
 * Stand-in for com.google.android.setupcompat.util.WizardManagerHelper of the setup-wizard support
 * library (not served by any registry here), written from its callers. The setup wizard manager
 * runs the wizard script: a step tells it that it is done by starting the "next" action with its
 * result code and the wizard extras it was started with (the same extras WizardManagerWrapper
 * stores and restores).
 */
package com.google.android.setupcompat.util;

import android.content.Intent;
import android.os.Bundle;

public class WizardManagerHelper {
    public static final String ACTION_NEXT = "com.android.wizard.NEXT";
    public static final String EXTRA_RESULT_CODE = "com.android.setupwizard.ResultCode";
    public static final String EXTRA_WIZARD_BUNDLE = "wizardBundle";
    public static final String EXTRA_SCRIPT_URI = "scriptUri";
    public static final String EXTRA_ACTION_ID = "actionId";
    public static final String EXTRA_THEME = "theme";
    public static final String EXTRA_IS_FIRST_RUN = "firstRun";
    public static final String EXTRA_IS_DEFERRED_SETUP = "deferredSetup";
    public static final String EXTRA_IS_PRE_DEFERRED_SETUP = "preDeferredSetup";
    public static final String EXTRA_IS_SETUP_FLOW = "isSetupFlow";

    private static final String[] STRING_EXTRAS = {EXTRA_SCRIPT_URI, EXTRA_ACTION_ID, EXTRA_THEME};
    private static final String[] BOOLEAN_EXTRAS = {
            EXTRA_IS_FIRST_RUN, EXTRA_IS_DEFERRED_SETUP, EXTRA_IS_PRE_DEFERRED_SETUP, EXTRA_IS_SETUP_FLOW
    };

    private WizardManagerHelper() {
    }

    /**
     * The intent that hands the wizard manager this step's result and lets it start the next step.
     * The wizard extras of original (which may be null) are carried over.
     */
    public static Intent getNextIntent(Intent original, int resultCode) {
        Intent intent = new Intent(ACTION_NEXT);
        copyWizardManagerExtras(original, intent);
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        return intent;
    }

    /**
     * Copies the wizard extras present in src to dst. Nothing happens when either is null.
     */
    public static void copyWizardManagerExtras(Intent src, Intent dst) {
        if (src == null || dst == null) {
            return;
        }
        Bundle wizardBundle = src.getBundleExtra(EXTRA_WIZARD_BUNDLE);
        if (wizardBundle != null) {
            dst.putExtra(EXTRA_WIZARD_BUNDLE, new Bundle(wizardBundle));
        }
        for (String key : STRING_EXTRAS) {
            if (src.hasExtra(key)) {
                dst.putExtra(key, src.getStringExtra(key));
            }
        }
        for (String key : BOOLEAN_EXTRAS) {
            if (src.hasExtra(key)) {
                dst.putExtra(key, src.getBooleanExtra(key, false));
            }
        }
    }
}
