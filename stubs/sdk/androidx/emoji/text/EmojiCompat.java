// Stand-in for androidx.emoji (1.x, not served here): hands on to emoji2, which finds an emoji font
// through the device's font provider. Where there is none, emoji2 stays unconfigured and text shows
// with the system font.
package androidx.emoji.text;

import android.content.Context;

public class EmojiCompat {
    private static volatile EmojiCompat instance;

    private EmojiCompat() {
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            androidx.emoji2.text.EmojiCompat.init(config.context);
            instance = new EmojiCompat();
        }
        return instance;
    }

    public abstract static class Config {
        final Context context;

        protected Config(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
