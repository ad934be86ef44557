package app.font;

import android.content.Context;

/**
 * Makes running apps pick up a newly written font file: the refresh pushes a configuration with a
 * new flip-font value, on which every process reloads its typefaces. FontManager.applyFont runs it
 * on a background thread; finish releases the context.
 */
class FontRefresher {
    private Context context;

    FontRefresher(Context context) {
        this.context = context;
    }

    void refresh(Context ctx) {
        FontManager.refreshConfiguration(ctx != null ? ctx : context);
    }

    void finish() {
        context = null;
    }
}
