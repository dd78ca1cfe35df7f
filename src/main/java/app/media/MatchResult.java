package app.media;

/** How a recording matched the screened calls near its timestamp. */
public interface MatchResult {
}
