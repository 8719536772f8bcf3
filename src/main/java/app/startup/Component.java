package app.startup;

import android.content.Context;

import java.util.List;

/** A component that ComponentInitializer creates after its dependencies. */
public interface Component<T> {
    T create(Context context);

    List<Class<? extends Component<?>>> getDependencies();
}
