/*
 * Visitor with one method per descriptor-like kind. Each method takes the visited object plus a
 * caller-supplied value of type D and returns a result of type R. An implementation supplies
 * separate behaviour for every kind listed.
 */
package unnamed;

/**
 * D carries context into each visit and R is what the visit yields. Either can be Void when
 * unused.
 */
public interface ResultVisitor<R, D> {
    R visitClassDescriptor(ClassDescriptor2 thing, D data);
    R visitFunctionDescriptor(FunctionDescriptor featureQuery, D data);
    R visitConstructorDescriptor(ConstructorDescriptor classConstructor, D data);
    R visitPropertyDescriptor(PropertyDescriptor serviceLoadingOptions, D data);
    R visitViewStateSource(ViewStateSource packageEntry, D data);
    R visitDigestStateSource(DigestStateSource index, D data);
    R visitTypeParameterDescriptor(TypeParameterDescriptor typeParameter, D data);
    R visitModuleDescriptor(ModuleDescriptor content, D data);
    R visitPackageDescriptor(PackageDescriptor recordComponent, D data);
    R visitScriptDescriptor(ScriptDescriptor typeUsage, D data);
    R visitValueParameterDescriptor(ValueParameterDescriptor path, D data);
    R visitReturnType(ReturnType method, D data);
    R visitTypeAliasDescriptor(TypeAliasDescriptor interfaceName, D data);
}
