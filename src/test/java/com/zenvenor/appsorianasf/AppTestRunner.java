package com.zenvenor.appsorianasf;

import com.zenvenor.backend.BackendServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Robolectric as a device with its network starts the app: the backend stand-in is already
 * listening on its port (one per JVM, shared by the app and the test: its classes are not
 * reloaded in Robolectric's sandbox), and the manifest's content providers are installed before the
 * Application's onCreate (Facebook's SDK start, androidx.startup, the FileProvider). Tests and the
 * start command that run the app's own Application use this runner.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static BackendServer backend;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The backend stand-in, started on first use. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in", e);
            }
        }
        return backend;
    }

    /**
     * The JVM reports itself as the device's VM: libraries that pick their Android behaviour by it
     * (Retrofit delivers its callbacks on the main thread) do so as on a device. Spinners run the
     * framework's own selection, which tells the listener only of a change.
     */
    public static void asDevice() {
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Each test starts on a freshly installed app, against a backend back at its seed: the Facebook SDK, which keeps the application
     * context in static fields of the sandbox (Local reads it), starts again with the new
     * Application, and the one-tap guard forgets the last tap.
     */
    private static void freshDevice(Sandbox sandbox) throws Exception {
        Class<?> facebookSdk = sandbox.getRobolectricClassLoader().loadClass("com.facebook.FacebookSdk");
        java.lang.reflect.Field initialized = facebookSdk.getDeclaredField("sdkInitialized");
        initialized.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) initialized.get(null)).set(false);
        // a new process: the last tap is not the one of the test before, whose clock ran on from the same start
        java.lang.reflect.Field lastClick = sandbox.getRobolectricClassLoader()
                .loadClass("com.zenvenor.appsorianasf.core.utils.OnSingleClickListener").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // nor is a sheet of the test before still open: these keep their shown instance in a static field until dismissed
        for (String sheet : new String[]{"feature_checkout.presentation.shipment.AddAddressCheckoutBottomSheetFragment",
                "feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment",
                "feature_checkout.presentation.shipment.SelectDeliveryDateBottomSheetDialogFragment"}) {
            Class<?> type = sandbox.getRobolectricClassLoader().loadClass("com.zenvenor.appsorianasf." + sheet);
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.zenvenor.backend")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(AppTestRunner.class)
                .build();
    }

    /** Each test runs against the backend at its seed: nothing one test did shows in the next. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        asDevice();
        backend().store().reset();
        freshDevice(sandbox);
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
