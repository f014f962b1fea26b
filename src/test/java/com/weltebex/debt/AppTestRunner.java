/*
 * Runs tests under Robolectric but lists every class in the ObjectBox jars as not to be acquired,
 * so the sandbox class loader leaves them to its parent. For each test method it starts from the
 * default instrumentation configuration. It then scans the jar holding BoxStore and the jar
 * holding Entity, and adds each class entry by its binary name.
 */
package com.weltebex.debt;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;

/**
 * ObjectBox loads its native library into one class loader per JVM: its classes are kept out of
 * Robolectric's sandbox so that every test shares them.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(org.junit.runners.model.FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        for (Class<?> inJar : new Class<?>[]{BoxStore.class, Entity.class}) {
            // Opens the jar the class was loaded from; try-with-resources closes it once the scan
            // is done.
            try (JarFile jar = new JarFile(inJar.getProtectionDomain().getCodeSource().getLocation().toURI().getPath())) {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    if (name.endsWith(".class") && !name.contains("module-info")) {
                        // Turns an entry path into a class name: "io/objectbox/BoxStore.class"
                        // loses its six-character ".class" suffix and becomes
                        // "io.objectbox.BoxStore", and nested classes keep their "$" binary names.
                        builder.doNotAcquireClass(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            } catch (IOException | URISyntaxException e) {
                // A jar that cannot be located or read stops the run instead of leaving a partial
                // exclusion list.
                throw new IllegalStateException(e);
            }
        }
        return builder.build();
    }
}
