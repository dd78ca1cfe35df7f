// Stand-in for BouncyCastle's rfc8032 Ed25519 PointAffine (x in first, y in second, field elements
// as int[10]), which the first commit names app.data.ObjectPair.
package app.data;

public final class ObjectPair {
    public Object first = new int[10];
    public Object second = new int[10];
}
