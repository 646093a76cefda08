// Stand-in for a crash reporter's native component.
package nativecrash;

import session.SessionData;

public interface NativeComponent {
    void prepareSession(String sessionId, String generator, long startedAtSeconds, SessionData sessionData);
}
