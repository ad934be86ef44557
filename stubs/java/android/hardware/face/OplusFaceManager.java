/*
 * Stand-in for the phone maker's framework extension android.hardware.face.OplusFaceManager (not in
 * Android, not served by any registry).
 * - hasEnrolledTemplates(): hands on to the framework's FaceManager (false when the device has no
 *   face service).
 * - hasEnrolledPalms(): palm prints are a vendor biometric with no Android service; read from the
 *   system property "persist.sys.oplus.palmprint.enrolled" (false when unset).
 */
package android.hardware.face;

import android.content.Context;
import android.os.SystemProperties;

public class OplusFaceManager {
    public static final String PROP_PALM_ENROLLED = "persist.sys.oplus.palmprint.enrolled";

    private final Context mContext;

    public OplusFaceManager(Context context) {
        mContext = context;
    }

    public boolean hasEnrolledTemplates() {
        FaceManager faceManager = mContext == null ? null
                : (FaceManager) mContext.getSystemService(Context.FACE_SERVICE);
        return faceManager != null && faceManager.hasEnrolledTemplates();
    }

    public boolean hasEnrolledPalms() {
        return SystemProperties.getBoolean(PROP_PALM_ENROLLED, false);
    }
}
