/*
 * Script builtin that builds a new list: the first argument must be a list, and each later
 * argument is appended after its elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListConcatFunction extends BuiltinFunction {
    // joins the first list with the rest, flattening list arguments
    @Override
    public final ScriptValue<?> evaluate(EvaluationContext context, ScriptValue<?>... args) {
        ResultHelper.checkNotNull(args);
        // No arguments, or a first argument that is not a list, fails these checks before any list
        // is built.
        ResultHelper.checkArgument(args.length > 0);
        ResultHelper.checkArgument(args[0] instanceof ListValue);
        ListValue listValue = (ListValue) args[0];
        ArrayList arrayList = new ArrayList();
        Iterator<ScriptValue<?>> it = listValue.values.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        // Example: ([1, 2], 3, [4]) gives [1, 2, 3, 4]. Only one level is flattened, so a list
        // inside a list argument stays one element.
        for (int i = 1; i < args.length; i++) {
            if (args[i] instanceof ListValue) {
                Iterator<ScriptValue<?>> it2 = ((ListValue) args[i]).values.iterator();
                while (it2.hasNext()) {
                    arrayList.add(it2.next());
                }
            } else {
                arrayList.add(args[i]);
            }
        }
        // Argument lists are only read, never changed; the result wraps the new ArrayList.
        return new ListValue(arrayList);
    }
}
