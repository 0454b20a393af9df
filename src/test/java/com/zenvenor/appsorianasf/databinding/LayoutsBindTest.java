/*
 * Runs under the plain RobolectricTestRunner with a bare Application, so neither the app's own
 * Application nor the backend starts. It lists the class files of the databinding package found on
 * the classpath and keeps the ViewBinding implementations. It inflates each one into a FrameLayout
 * of a fresh host activity and collects every failure before asserting, so a single run reports
 * all broken layouts together.
 */
package com.zenvenor.appsorianasf.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.AppDriver;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Inflates every view-binding class of this package through its own inflate(): a layout that
 * lacks a view the binding names, or holds it under another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsBindTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // The TreeSet drops names that appear in several directories and keeps the failures in
        // alphabetical order.
        Set<String> files = new TreeSet<>();
        // The package can sit in more than one output directory, so every resource URL is scanned.
        // new File(URI) only accepts file: URLs, and requireNonNull turns a directory that cannot
        // be listed into an immediate failure.
        for (URL dir : Collections.list(getClass().getClassLoader().getResources("com/zenvenor/appsorianasf/databinding"))) {
            files.addAll(Arrays.asList(Objects.requireNonNull(new File(dir.toURI()).list())));
        }
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String file : files) {
            // Non-binding class files are skipped here, and so are nested classes such as a name
            // ending in $1.class.
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.zenvenor.appsorianasf.databinding." + file.replace(".class", ""));
            // A class whose name ends in Binding but does not implement ViewBinding is not
            // inflated.
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            // a fresh activity each time: layouts holding a <fragment> add it to the activity
            ActivityController<AppCompatActivity> controller = AppDriver.themedHost();
            AppCompatActivity activity = controller.get();
            LayoutInflater inflater = activity.getLayoutInflater();
            FrameLayout parent = new FrameLayout(activity);
            try {
                ViewBinding binding;
                try {
                    // Three-argument inflate with attachToParent false is tried first. Bindings of
                    // merge-root layouts have only the two-argument form, which attaches to the
                    // parent, so the NoSuchMethodException falls through to that form.
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException mergeLayout) {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, parent);
                }
                assertTrue(type.getSimpleName(), binding.getRoot() != null);
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
            // Each host activity is destroyed before the next binding gets its own.
            controller.destroy();
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // This guards against a scan that finds nothing. With no directories found, bound stays 0
        // and failures stays empty, so the assert above passes and only this one fails.
        assertTrue("no binding class found", bound > 300);
    }
}
