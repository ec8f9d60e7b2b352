/*
 * Writes a value by building a TemplateEvaluator from the config's indent, separator, escaping and
 * options. It writes the value, finishes the evaluator and flushes its writer. Any Throwable is
 * rethrown as is, without being wrapped.
 */
package unnamed;

import java.io.Writer;

public class TemplateWriter implements Writable
{
    public final TemplateConfig config;

    public TemplateWriter( TemplateConfig config )
    {
        this.config = config;
    }

    public void write( Object value, Writer writer )
    {
        try
        {
            TemplateEvaluator evaluator = new TemplateEvaluator( writer, config.indent, config.separator, config.escaping, config.options );
            evaluator.writeValue( value, false );
            // finish runs before flush, so output written while finishing also reaches the writer.
            evaluator.finish();
            evaluator.writer.flush();
        }
        catch ( Throwable thrown )
        {
            // sneakyThrow always throws, so no RuntimeException is ever created; the throw here
            // only satisfies the compiler, and the caller gets the original exception.
            throw sneakyThrow( thrown );
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        throw (T) thrown;
    }
}
