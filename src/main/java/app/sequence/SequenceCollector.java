package app.sequence;

import java.util.Iterator;

import oe.B_2;

public abstract class SequenceCollector {

    public abstract Object emit(Object value, se.f_2 continuation);

    public final Object collectAll(SourceIterable source, se.f_2 continuation) {
        Object collectResult = this.collectFrom(source.iterator(), continuation);
        // Returns the collectFrom result only when it equals te.b_2.c(); otherwise returns B_2.a.
        return collectResult == te.b_2.c() ? collectResult : B_2.a;
    }

    public abstract Object collectFrom(Iterator iterator, se.f_2 continuation);
}
