// Stand-in for the BouncyCastle CryptoServicesRegistrar holder the first commit names y3.d_2:
// `a` holds the current services constraints (none: the served bcprov applies its own).
package y3;

import java.util.concurrent.atomic.AtomicReference;

public final class d_2 {
    public static final AtomicReference<c_2> a = new AtomicReference<>(new c_2());
}
