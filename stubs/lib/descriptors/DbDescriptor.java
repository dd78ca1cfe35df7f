// Stand-in for the minified library type the first commit names descriptors.DbDescriptor; only
// its name is used (a DatabaseHolder constructor parameter).
package descriptors;

public class DbDescriptor {
}
