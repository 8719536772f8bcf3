/*
 * Checks ComponentInitializer's dependency order, caching and cycle handling with small components
 * that record each creation in the shared created list. Base has no dependencies, and App depends
 * on Base. Ping depends on Base and Pong, while Pong depends on Ping, which makes a cycle. reset
 * gives every test an empty list and a new singleton, so no cached component leaks from one test
 * into the next.
 */
package app.startup;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ComponentInitializerTest {
    /**
     * Static so every component instance appends here; its order is the creation order, and its
     * size gives the number in each result string.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Component<String> {
        public String create(Context context) {
            created.add(getClass().getSimpleName());
            // The result embeds the count after this creation, so the first Base ever made returns
            // "Base1".
            return getClass().getSimpleName() + created.size();
        }

        public List<Class<? extends Component<?>>> getDependencies() {
            return Collections.emptyList();
        }
    }

    public static class App extends Base {
        public List<Class<? extends Component<?>>> getDependencies() {
            return Collections.singletonList(Base.class);
        }
    }

    public static class Ping extends Base {
        public List<Class<? extends Component<?>>> getDependencies() {
            return Arrays.asList(Base.class, Pong.class);
        }
    }

    public static class Pong extends Base {
        public List<Class<? extends Component<?>>> getDependencies() {
            return Collections.singletonList(Ping.class);
        }
    }

    private ComponentInitializer initializer;

    @Before
    public void reset() {
        created.clear();
        // Clearing the singleton makes getInstance build a new initializer with an empty cache.
        ComponentInitializer.instance = null;
        initializer = ComponentInitializer.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void createsDependenciesFirstAndEachOnce() {
        // Base is created first ("Base1"), then App with a list size of 2, which gives "App2".
        String app = initializer.initializeComponent(App.class, new HashSet<>());
        assertEquals(Arrays.asList("Base", "App"), created);
        assertEquals("App2", app);
        assertSame(initializer, ComponentInitializer.getInstance(RuntimeEnvironment.getApplication()));
        // getInstance ignores its argument once an instance exists, even null, and asking again
        // returns the same cached object without creating anything.
        assertSame(app, ComponentInitializer.getInstance(null).initializeComponent(App.class, new HashSet<>()));
        assertEquals("Base1", initializer.initializeComponent(Base.class, new HashSet<>()));
        // Still 2 entries: the cached Base and App were returned and nothing was created again.
        assertEquals(2, created.size());
    }

    @Test
    public void refusesACycle() {
        try {
            // Ping creates Base first, then starts Pong, which needs Ping again; that cycle must
            // throw.
            initializer.initializeComponent(Ping.class, new HashSet<>());
            fail();
        } catch (StartupException e) {
            // The StartupException may wrap other exceptions, so the loop walks to the innermost
            // cause, which must be the IllegalStateException.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof IllegalStateException);
        }
        assertEquals(Collections.singletonList("Base"), created);
        // What finished before the cycle stays cached: only Base, not Ping or Pong.
        assertTrue(initializer.components.containsKey(Base.class));
        assertEquals(1, initializer.components.size());
    }
}
