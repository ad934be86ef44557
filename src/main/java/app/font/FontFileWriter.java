/*
 * Writes a font stream into a font directory and opens up its permissions. createFontDirectory
 * picks the directory from the encryption state and the current user, creating it if absent.
 * writeFontFile then copies the stream into a named file there. changeFilePermission sets mode
 * 775, but only on paths under the two font directory prefixes. Debug and error logs appear only
 * when persist.sys.assert.panic was true at class load.
 */
package app.font;

import android.os.Process;
import android.os.SystemProperties;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

public class FontFileWriter {
    /**
     * Kept as a field so the finally block in writeFontFile can close it after a failure; it is
     * null until the first write opens a file.
     */
    FileOutputStream outputStream;
    private static final boolean assertPanicEnabled = SystemProperties.getBoolean("persist.sys.assert.panic", false);

    public FontFileWriter() {
        this.outputStream = null;
    }

    static void changeFilePermission(File file) {
        if (file == null) {
            return;
        }
        try {
            // The canonical path resolves .. and symbolic links, so /data/system/font/../x fails
            // the prefix test and is left unchanged.
            String filePath = file.getCanonicalPath();
            if (!filePath.startsWith("/data/format_unclear/font/") && !filePath.startsWith("/data/system/font/")) {
                Log.v("Theme_JAR", "changeFilePermission with not safe operation,return.");
                return;
            }
            // Owner and group get rwx and others r-x, which is mode 0775.
            Set<PosixFilePermission> perms = new HashSet<>();
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);
            perms.add(PosixFilePermission.OWNER_EXECUTE);
            perms.add(PosixFilePermission.GROUP_READ);
            perms.add(PosixFilePermission.GROUP_WRITE);
            perms.add(PosixFilePermission.GROUP_EXECUTE);
            perms.add(PosixFilePermission.OTHERS_READ);
            perms.add(PosixFilePermission.OTHERS_EXECUTE);
            Files.setPosixFilePermissions(Paths.get(file.getAbsolutePath()), perms);
        } catch (IOException e) {
            Log.e("Theme_JAR", "Failed to change permissions for " + file.getAbsolutePath() + " ," + e.getMessage());
        }
    }

    private static void logDebug(String message){
        if (assertPanicEnabled) {
            Log.d("Theme_JAR", message);
        }
    }

    private static void logError(String message,Throwable e){
        if (assertPanicEnabled) {
            Log.e("Theme_JAR", message + ":" + e.getMessage(), e);
        }
    }

    /**
     * Replaces any existing file and closes inputStream in every case, so the caller must not
     * reuse it. A failed write is thrown on to the caller.
     */
    public void writeFontFile(File fontDirectory, InputStream inputStream, String fontFileName) throws IOException {
        File outputFile = null;
        try {
            outputFile = new File(fontDirectory, fontFileName);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();

            String outFileName = outputFile.getAbsolutePath();
            this.outputStream = new FileOutputStream(outputFile);
            BufferedOutputStream streamBuffer = new BufferedOutputStream(this.outputStream);
            byte[] data = new byte[1024];
            while (true) {
                // Copies up to 1024 bytes per pass; read returns -1 at end of stream, and a 0
                // result also ends the loop.
                int readCounts = inputStream.read(data);
                if (readCounts <= 0) {
                    break;
                }
                streamBuffer.write(data, 0, readCounts);
            }
            streamBuffer.flush();
            this.outputStream.flush();
            // Closing the buffer also closes outputStream, so the second close in finally has no
            // further effect.
            streamBuffer.close();
        } catch (Exception e) {
            // If the copy failed before any byte reached the file, the empty file is removed so no
            // zero-length font is left behind.
            File destFile = new File(fontDirectory, fontFileName);
            if (destFile.length() == 0) {
                destFile.delete();
            }
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (this.outputStream != null) {
                    this.outputStream.close();
                }
            } catch (IOException e) {
                logError("IOException : ",e);
            }
        }
        // Reached only after a successful copy; an empty input stream leaves no file here, because
        // the zero-length result is deleted.
        changeFilePermission(outputFile);
        File destFile = new File(fontDirectory, fontFileName);
        if (destFile.length() == 0) {
            destFile.delete();
        }
    }

    public File createFontDirectory() {
        File fontFile = null;
        if (FbeStateChecker.isFbeEnabled()) {
            // The user handle's hash code serves as the user id: for 10 the directory is
            // /data/format_unclear/font/10/, and for 0 it is the shared base directory.
            int userId = Process.myUserHandle().hashCode();
            String fbeFontPath = "/data/format_unclear/font/";
            if (userId > 0) {
                fbeFontPath = "/data/format_unclear/font/"+userId+"/";
            }
            fontFile = new File(fbeFontPath);
        } else {
            fontFile = new File("/data/system/font/");
        }
        logDebug("createFontDirectory filePath:" + fontFile.getAbsolutePath());
        if (!fontFile.exists()) {
            // mkdir creates only the last level, so a per-user directory needs the base directory
            // to exist already; permissions change only when this call found the directory
            // missing.
            fontFile.mkdir();
            logDebug("mkdir : " + fontFile);
            changeFilePermission(fontFile);
        }

        return fontFile;
    }
}
