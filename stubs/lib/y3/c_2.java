// Stand-in for BouncyCastle's CryptoServicesConstraints object, which the first commit names y3.c_2;
// the first commit only null-checks it.
package y3;

public final class c_2 {
}
