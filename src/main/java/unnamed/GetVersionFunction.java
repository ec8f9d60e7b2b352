/*
 * Defines a script function named getVersion that ignores its arguments and always returns the
 * number 0.0.
 */
package unnamed;

import java.util.List;

public final class GetVersionFunction extends NamedFunction {
    public GetVersionFunction() {
        super("getVersion");
    }

    @Override
    public final ScriptValue evaluate(Interpreter interpreter, List args) {
        return new NumberValue(Double.valueOf(0.0d));
    }
}
