/*
 * Lazily creates and caches component objects through one process-wide instance. Each component
 * class is built with its no-argument constructor, and the classes it lists as dependencies are
 * created first. The object returned by its create call is then stored in the components map, so a
 * second request returns the cached object. All of this runs under the single static lock, and the
 * caller's initializing set records the classes currently being built so that a dependency cycle
 * is rejected.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentInitializer {
  public static final Object lock = new Object();
  /**
   * Volatile so that the unlocked null check in getInstance sees a fully constructed object
   * published by another thread.
   */
  public static volatile ComponentInitializer instance;

  public final Context context;
  public final Set<Class<? extends Component<?>>> pendingClasses;

  public final Map<Class<?>, Object> components;

  /**
   * Double-checked locking: only the first caller's context is used, and later callers get the
   * same instance whatever context they pass.
   */
  public static ComponentInitializer getInstance(Context context) {
    if (ComponentInitializer.instance == null) {
      synchronized (ComponentInitializer.lock) {
        if (ComponentInitializer.instance == null) {
          ComponentInitializer.instance = new ComponentInitializer(context);
        }
      }
    }
    return ComponentInitializer.instance;
  }

  public <T> T initializeComponent(
      Class<? extends Component<?>> component, Set<Class<?>> initializing) {
    T result;
    synchronized (ComponentInitializer.lock) {
      boolean traceEnabled = androidx.tracing.Trace.isEnabled();
      try {
        if (traceEnabled) {
          Trace.beginSection(component.getSimpleName());
        }
        // Example: A depends on B and B depends on A. A is added, B is added, and then A is
        // requested again while still in the set, so this throws.
        if (initializing.contains(component)) {
          throw new IllegalStateException(String.format(
                  "Cannot initialize %s. Cycle detected.", component.getName()));
        }
        if (!components.containsKey(component)) {
          Object componentInstance;
          initializing.add(component);
          try {
            componentInstance = component.getDeclaredConstructor().newInstance();
            Component<?> instance = (Component<?>) componentInstance;

            List<Class<? extends Component<?>>> dependencies = instance.getDependencies();
            if (!dependencies.isEmpty()) {
              for (Class<? extends Component<?>> cls : dependencies) {
                if (!components.containsKey(cls)) {
                  // Recursion happens while the lock is already held, which Java monitors allow,
                  // and the same initializing set is passed down. A failure here, including a
                  // cycle, is wrapped in StartupException by the catch below.
                  initializeComponent(cls, initializing);
                }
              }
            }
            result = (T) instance.create(context);
            // Removal only happens after create succeeds.
            initializing.remove(component);
            components.put(component, result);
          } catch (Throwable ex) {
            throw new StartupException(ex);
          }
        } else {
          result = (T) components.get(component);
        }
      } finally {
        Trace.endSection();
      }
    }
    return result;
  }

  public ComponentInitializer(Context context) {
    // Keeps the application context rather than the passed context, because the singleton lives
    // for the whole process.
    this.context = context.getApplicationContext();
    pendingClasses = new HashSet<>();
    components = new HashMap<>();
  }
}
