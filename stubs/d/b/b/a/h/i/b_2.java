package d.b.b.a.h.i;

import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing's internal immutable list: q is empty. */
public class b_2 {
    @SuppressWarnings("rawtypes")
    public static final List q = Collections.EMPTY_LIST;
}
