// Stand-in for a crash reporter's session data (passed through only).
package session;

public class SessionData {
}
