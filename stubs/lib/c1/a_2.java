// Stand-in for WorkManager's minified BackoffPolicy enum the first commit types as c1.a_2.
package c1;

public enum a_2 {
    EXPONENTIAL,
    LINEAR
}
