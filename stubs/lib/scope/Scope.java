// Stand-in for the minified library type the first commit names scope.Scope: the owner that the
// metadata form of app.data.SessionHolder keeps. Nothing in the tree builds that form or reads the
// owner back, so only the type is declared.
package scope;

public interface Scope {
}
