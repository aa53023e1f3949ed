package app.sequence;

import java.util.Iterator;

import kotlin.Unit;

public abstract class SequenceCollector {

    public abstract Object emit(Object value, se.f_2 continuation);

    public final Object collectAll(SourceIterable source, se.f_2 continuation) {
        Object collectResult = this.collectFrom(source.iterator(), continuation);
        // Returns the collectFrom result only when it equals te.b_2.c(); otherwise returns Unit.INSTANCE.
        return collectResult == te.b_2.c() ? collectResult : Unit.INSTANCE;
    }

    public abstract Object collectFrom(Iterator iterator, se.f_2 continuation);
}
