// Stand-in for WorkManager's minified Data.fromByteArray the first commit calls as app.tasks.d0_2.t:
// convert.DataConverters.toData under this name.
package app.tasks;

public final class d0_2 {
    private d0_2() {
    }

    public static work.query.k_2 t(byte[] bytes) {
        return convert.DataConverters.toData(bytes);
    }
}
