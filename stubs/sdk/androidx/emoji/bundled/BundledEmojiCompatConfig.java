// Stand-in for androidx.emoji-bundled (not served here): the bundled emoji font is not available,
// so this configuration hands on to emoji2's font lookup (see EmojiCompat).
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
        super(context);
    }
}
