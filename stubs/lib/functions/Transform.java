// Stand-in for DataStore's suspend transform (kotlin.jvm.functions.Function2, c3.p_2) under the
// name functions.Transform.
package functions;

public interface Transform extends c3.p_2 {
}
