// Stand-in for ML Kit translate (not served here): no translation model can be had here, so a
// client works as on a device without the model. Text already in the target language comes back
// as it is; any other pair fails, both the model download and the translation. Results are
// gms Tasks.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;

import java.util.Locale;

public class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new LocalTranslator(options);
    }

    private static final class LocalTranslator implements Translator {
        private final boolean identity;
        private final String pair;
        private boolean closed;

        LocalTranslator(TranslatorOptions options) {
            identity = options.sourceLanguage.toLowerCase(Locale.ROOT)
                    .equals(options.targetLanguage.toLowerCase(Locale.ROOT));
            pair = options.sourceLanguage + "->" + options.targetLanguage;
        }

        @Override
        public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("Translator is closed"));
            }
            return identity ? Tasks.forResult(null) : Tasks.forException(missingModel());
        }

        @Override
        public Task<String> translate(String text) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("Translator is closed"));
            }
            return identity ? Tasks.forResult(text) : Tasks.forException(missingModel());
        }

        @Override
        public void close() {
            closed = true;
        }

        private MlKitException missingModel() {
            return new MlKitException("No translation model for " + pair + " can be downloaded here",
                    MlKitException.UNAVAILABLE);
        }
    }
}
