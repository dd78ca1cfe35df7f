// Stand-in for the WorkManager request type the first commit names core.Request; it is only cast
// and null-checked, no member is called.
package core;

public final class Request {
}
